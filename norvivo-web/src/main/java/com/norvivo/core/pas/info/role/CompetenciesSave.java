/*
 * Saves one competency from the request criteria and publishes the saved record. execute copies
 * the id, title, description, category, target rating and dates into a CompetenciesInfo. It calls
 * CompetenciesServiceHelper.saveCompetencies and adds the returned object as a one-element list.
 * Its keys match the fields declared by CompetenciesFilterConfig.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompetenciesSave extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria) throws ApplicationException {
		try {

			// targetRating and categoryId are cast straight to Integer, so a caller must send
			// numbers, not strings; a string here ends in an ApplicationException.
			Integer targetRating = (Integer)initialDomainCriteria.get("targetRating");
			Integer competencyId = (Integer)initialDomainCriteria.get("competencyId");
			String compentencyName = (String)initialDomainCriteria.get("title");
			String compentencyDesc = (String)initialDomainCriteria.get("description");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			Integer categoryId = (Integer)initialDomainCriteria.get("categoryId");
			String categoryIdDescription = (String)initialDomainCriteria.get("categoryIdDescription");
			
			CompetenciesInfo info = new CompetenciesInfo();
			info.setCompetencyId(competencyId);
			info.setTitle(compentencyName);
			info.setDescription(compentencyDesc);
			info.setCategoryId(categoryId);
			info.setCategoryIdDescription(categoryIdDescription);
			info.setTargetRating(targetRating);
			
			// Dates are set only when they are present, so a missing date leaves that date on the
			// info unset.
			if (effectiveDate!=null){
				info.setEffectiveDate(new StandardCalendar(effectiveDate));
			}
			if (expirationDate!=null){
				info.setExpirationDate(new StandardCalendar(expirationDate));
			}
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			CompetenciesInfo newInfo = sh.saveCompetencies(info);
			
			// The one saved record is wrapped in a list because results are published through
			// addAll.
			List list = new ArrayList();
			list.add(newInfo);
			addAll(list);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			throw new ApplicationException(e.getMessage());
		}
	}

}
