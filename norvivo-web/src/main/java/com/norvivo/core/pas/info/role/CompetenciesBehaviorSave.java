/*
 * Saves one competency behavior record from the request criteria and publishes the saved record as
 * the list result. execute reads seven keys from the criteria map and copies them into a
 * CompetencyBehaviorInfo. It passes that object to
 * CompetenciesServiceHelper.saveCompetencyBehavior and adds the returned object to this
 * FilteredDomainList through addAll.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyBehaviorInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompetenciesBehaviorSave extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria) throws ApplicationException {
		try {

			Integer competencyBehaviorId = (Integer)initialDomainCriteria.get("competencyBehaviorId");
			Integer competencyRatingId = (Integer)initialDomainCriteria.get("competencyRatingId");
			Integer competencyId = (Integer)initialDomainCriteria.get("competencyId");
			Integer competencyLevelId = (Integer)initialDomainCriteria.get("competencyLevelId");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			String behavior = (String)initialDomainCriteria.get("behavior");
			
			
			CompetencyBehaviorInfo info = new CompetencyBehaviorInfo();
			info.setCompetencyBehaviorId(competencyBehaviorId);
			// The criteria keys do not match the setter names one to one: competencyRatingId goes
			// to the rate id, and competencyLevelId goes to the category id.
			info.setCompetencyRateId(competencyRatingId);
			info.setCompetenciesId(competencyId);
			info.setCompetencyCatgId(competencyLevelId);
			info.setBehavior(behavior);
			
			
			// A date is converted to StandardCalendar only when it is present, so a missing date
			// leaves that property unset instead of wrapping null.
			if (expirationDate!=null){
				info.setExpirationDate(new StandardCalendar(expirationDate));
			}
			if (effectiveDate!=null){
				info.setEffectiveDate(new StandardCalendar(effectiveDate));
			}
			
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			CompetencyBehaviorInfo newInfo = sh.saveCompetencyBehavior(info);
			
			
			// The one saved record is wrapped in a one-element list because results are published
			// through addAll.
			List list = new ArrayList();
			list.add(newInfo);

			addAll(list);
			
		} catch (Exception e) {
			// Any failure, including a ClassCastException from a criteria value of the wrong type,
			// is printed and then rethrown as an ApplicationException that carries only the
			// message.
			e.printStackTrace();
			
			throw new ApplicationException(e.getMessage());
		}
	}

}
