/*
 * Saves a note attached to an individual goal and method: it reads ids, order and text from the
 * criteria map, stamps the created and edited dates with one date, calls saveIndividualGoalNote
 * and publishes the returned note as the only list element. Failures are printed and rethrown as
 * an ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalNotesInfo;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class IndividualGoalsNoteSave extends FilteredDomainList{

	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		try {
			Integer individualGoalId = (Integer)initialDomainCriteria.get("individualGoalId");
			Integer noteId = (Integer)initialDomainCriteria.get("noteId");
			Integer methodId = (Integer)initialDomainCriteria.get("methodId");
			Integer noteOrder = (Integer)initialDomainCriteria.get("noteOrder");
			String note = (String)initialDomainCriteria.get("note");
			// The date is read from the "editedDate.time" key, and the current time is used when
			// that key is absent. The same value fills both the created and edited dates, so every
			// save sets both.
			Date commentDate = (Date)initialDomainCriteria.get("editedDate.time");
			if (commentDate==null)commentDate=new Date();
		
			
	    	IndividualGoalNotesInfo info = new IndividualGoalNotesInfo();
	    	info.setIndividualGoalId(individualGoalId);
	    	info.setNoteId(noteId);
	    	info.setMethodId(methodId);
	    	info.setNoteOrder(noteOrder);
	    	info.setNote(note);
	    	info.setCreatedDate(new StandardCalendar(commentDate));
	    	info.setEditedDate(new StandardCalendar(commentDate));
	    	
	    	IndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
	    	IndividualGoalNotesInfo newInfo = sh.saveIndividualGoalNote(info);			
			
	    	List <IndividualGoalNotesInfo> list = new ArrayList<IndividualGoalNotesInfo>();
		    list.add(newInfo);
		    addAll(list);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
		
	}

}
