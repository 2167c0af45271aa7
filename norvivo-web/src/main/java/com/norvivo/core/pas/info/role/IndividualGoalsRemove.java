/*
 * Deletes an individual goal when "individualGoalId" is present in the criteria, then passes an
 * empty list to addAll. A missing id skips the delete without error, and any exception is printed
 * and rethrown as an ApplicationException with its message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.goals.sh.IndividualGoalServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndividualGoalsRemove extends FilteredDomainList{

	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		try {
			Integer individualGoalId = (Integer)initialDomainCriteria.get("individualGoalId");
			if (individualGoalId != null) {
				IndividualGoalServiceHelper sh = new IndividualGoalServiceHelper();
				sh.deleteIndividualGoal(individualGoalId);
			}
			
			List list = new ArrayList();			    
		    addAll(list);			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
		
	}

}
