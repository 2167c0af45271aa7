/*
 * Builds an IndividualGoalMethodsInfo from the criteria map, saves it through
 * IndividualGoalServiceHelper and publishes the object the helper returns as the only element of
 * this list. Every field is copied as given, so an absent key reaches its setter as null. Only
 * methodTypeId is converted, and it accepts either an Integer or a numeric String. Casts, parsing
 * and the save all run in one try block, so any failure surfaces as an ApplicationException with
 * the original message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalMethodsInfo;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class IndividualGoalsMethodSave extends FilteredDomainList{

	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		try {
			// Each value is cast directly, so a key whose value has another type throws
			// ClassCastException, which the catch turns into an ApplicationException.
			Integer individualGoalId = (Integer)initialDomainCriteria.get("individualGoalId");
			Integer methodId = (Integer)initialDomainCriteria.get("methodId");
			Integer methodSequenceId = (Integer)initialDomainCriteria.get("methodSequenceId");
			Integer methodParentId = (Integer)initialDomainCriteria.get("methodParentId");
			Integer percentComplete = (Integer)initialDomainCriteria.get("percentComplete");
			String title = (String)initialDomainCriteria.get("title");
			String description = (String)initialDomainCriteria.get("description");
			Date targetStartDate = (Date)initialDomainCriteria.get("targetStartDate");
			Date targetCompleteDate = (Date)initialDomainCriteria.get("targetCompleteDate");
			Date actualStartDate = (Date)initialDomainCriteria.get("actualStartDate");
			Date actualCompleteDate = (Date)initialDomainCriteria.get("actualCompleteDate");
			
			// methodTypeId may arrive as an Integer, or as a String such as "3", which is parsed
			// to 3. Null or any other type leaves it null, and a non-numeric String throws
			// NumberFormatException.
			Integer methodTypeId = null;
			Object typeId = initialDomainCriteria.get("methodTypeId");
	    	if (typeId != null && typeId instanceof Integer) {
	      		methodTypeId = (Integer)typeId;
	    	}
	    	else if (typeId != null && typeId instanceof String){
	        	methodTypeId = new Integer((String)typeId);
	    	}
			
	    	
	    	IndividualGoalMethodsInfo info = new IndividualGoalMethodsInfo();
	    	info.setIndividualGoalId(individualGoalId);
	    	info.setMethodId(methodId);
	    	info.setMethodSequenceId(methodSequenceId);
	    	info.setMethodParentId(methodParentId);
	    	info.setMethodTypeId(methodTypeId);
	    	info.setPercentComplete(percentComplete);
	    	info.setTitle(title);
	    	info.setDescription(description);
	    	info.setTargetStartDate(targetStartDate);
	    	info.setTargetCompleteDate(targetCompleteDate);
	    	info.setActualStartDate(actualStartDate);
	    	info.setActualCompleteDate(actualCompleteDate);
	    	
	    	IndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
	    	// The info returned by the helper, not the one built here, is what goes into the list,
	    	// so the caller sees whatever the save hands back.
	    	IndividualGoalMethodsInfo newInfo = sh.saveIndividualGoalMethod(info);			
			
	    	List <IndividualGoalMethodsInfo> list = new ArrayList<IndividualGoalMethodsInfo>();
		    list.add(newInfo);
		    addAll(list);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
		
	}

}
