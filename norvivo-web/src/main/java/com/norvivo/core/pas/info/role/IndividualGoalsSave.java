/*
 * Creates or updates an individual goal: it reads fields from the criteria map into an
 * IndividualGoalsInfo, saves it via saveIndividualGoal and publishes the returned goal as the only
 * list element. Most keys are cast straight to their type. percentComplete, categoryId and
 * reasonId accept an Integer or a numeric String, and employeeId also accepts a Long. Any cast,
 * parse or save failure is printed and rethrown as an ApplicationException with the original
 * message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.info.IndividualGoalsInfo;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class IndividualGoalsSave extends FilteredDomainList{

	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		try {
			Integer individualGoalId = (Integer)initialDomainCriteria.get("individualGoalId");
			Integer goalParentId = (Integer)initialDomainCriteria.get("goalParentId");
			// interactionId must be a Long, unlike the Integer ids around it, so an Integer value
			// here throws ClassCastException.
			Long interactionId = (Long)initialDomainCriteria.get("interactionId");
			String title = (String)initialDomainCriteria.get("title");
			String description = (String)initialDomainCriteria.get("description");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			Integer orgGoalId = (Integer)initialDomainCriteria.get("orgGoalId");
			Integer competencyId = (Integer)initialDomainCriteria.get("competencyId");
			
			// For percentComplete, categoryId and reasonId, an Integer is used as is and a String
			// such as "40" is parsed to 40. Null or any other type leaves the field null, and a
			// non-numeric String throws NumberFormatException.
			Integer percentComplete = null;
			Object percent = initialDomainCriteria.get("percentComplete");
	    	if (percent != null && percent instanceof Integer) {
	    		percentComplete = (Integer)percent;
	    	}
	    	else if (percent != null && percent instanceof String){
	    		percentComplete = new Integer((String)percent);
	    	}
			
			Integer categoryId = null;
			Object catId = initialDomainCriteria.get("categoryId");
	    	if (catId != null && catId instanceof Integer) {
	    		categoryId = (Integer)catId;
	    	}
	    	else if (catId != null && catId instanceof String){
	        	categoryId = new Integer((String)catId);
	    	}

			Integer reasonId = null;
			Object reaId = initialDomainCriteria.get("reasonId");
	    	if (reaId != null && reaId instanceof Integer) {
	    		reasonId = (Integer)reaId;
	    	}
	    	else if (reaId != null && reaId instanceof String){
	        	reasonId = new Integer((String)reaId);
	    	}
	    	
			// employeeId also accepts a Long, narrowed with intValue, so a Long beyond the int
			// range keeps only its low 32 bits instead of failing.
			Integer employeeId = null;
			Object personId = initialDomainCriteria.get("employeeId");
	    	if (personId != null && personId instanceof Integer) {
	    		employeeId = (Integer)initialDomainCriteria.get("employeeId");
	    	}
	    	else if (personId != null && personId instanceof Long){
	        	employeeId = new Integer(((Long)personId).intValue());
	    	}
	    	else if (personId != null && personId instanceof String){
	        	employeeId = new Integer((String)personId);
	    	}
			
	    	IndividualGoalsInfo info = new IndividualGoalsInfo();
	    	info.setIndividualGoalId(individualGoalId);
	    	info.setGoalParentId(goalParentId);
	    	info.setInteractionId(interactionId);
	    	info.setCategoryId(categoryId);
	    	info.setReasonId(reasonId);
	    	info.setEmployeeId(employeeId);
	    	info.setTitle(title);
	    	info.setDescription(description);
	    	info.setPercentComplete(percentComplete);
	    	info.setOrgGoalId(orgGoalId);
	    	info.setCompetencyId(competencyId);
	    	// The dates are set only when present, so a missing date leaves whatever
	    	// IndividualGoalsInfo already holds rather than passing null.
	    	if (effectiveDate!=null) info.setEffectiveDate(effectiveDate);
	    	if (expirationDate!=null) info.setExpirationDate(expirationDate);
	    	
	    	IndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
	    	IndividualGoalsInfo newInfo = sh.saveIndividualGoal(info);			
			
	    	List <IndividualGoalsInfo> list = new ArrayList<IndividualGoalsInfo>();
		    list.add(newInfo);
		    addAll(list);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
		
	}

}
