/*
 * Saves one competency level from the request criteria and publishes the saved record. execute
 * copies competencyLevelId, title, description and the two dates into a CompetencyLevelsInfo. It
 * calls CompetenciesServiceHelper.saveCompetencyLevels and adds the returned object as a
 * one-element list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyLevelsInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompetenciesLevelSave extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria) throws ApplicationException {
		try {

			Integer competencyLevelId = (Integer)initialDomainCriteria.get("competencyLevelId");
			String ratingName = (String)initialDomainCriteria.get("title");
			String ratingDesc = (String)initialDomainCriteria.get("description");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			
			CompetencyLevelsInfo info = new CompetencyLevelsInfo();
			info.setCompetencyLevelId(competencyLevelId);
			info.setTitle(ratingName);
			info.setDescription(ratingDesc);
			// Each date becomes a StandardCalendar only when it is present; a missing date stays
			// unset on the info.
			if (effectiveDate!=null){
				info.setEffectiveDate(new StandardCalendar(effectiveDate));
			}
			if (expirationDate!=null){
				info.setExpirationDate(new StandardCalendar(expirationDate));
			}
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			CompetencyLevelsInfo newInfo = sh.saveCompetencyLevels(info);
			
			List list = new ArrayList();
			list.add(newInfo);
			addAll(list);
			
		} catch (Exception e) {
			// Failures, including criteria values of the wrong type, are printed and then rethrown
			// as an ApplicationException that carries only the message.
			e.printStackTrace();
			
			throw new ApplicationException(e.getMessage());
		}
	}

}
