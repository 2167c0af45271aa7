/*
 * Loads the behaviors for a competency and level and publishes them. execute reads competencyId,
 * competencyLevelId and status from the criteria and passes them to
 * CompetenciesServiceHelper.getCompetencyRatingsBehavior. It adds the returned list unchanged.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.List;
import java.util.Map;

public class CompetencyBehaviorFilteredList extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		
		try {
			String status = (String) initialDomainCriteria.get("status");
			// A missing status is sent as an empty string rather than null, while the two ids are
			// passed on even when they are null.
			if (status == null){
				status = "";
			}
			Integer competencyId = (Integer) initialDomainCriteria.get("competencyId");
			Integer competencyLevelId = (Integer) initialDomainCriteria.get("competencyLevelId");
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			List behaviorList = sh.getCompetencyRatingsBehavior(competencyId, competencyLevelId,status);
			addAll(behaviorList);

		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		} 
	}
}
