/*
 * Saves one competency rating from the request criteria and publishes the saved record. execute
 * reads the id, title, description, dates, numeric range and color fields and copies them into a
 * CompetencyRatingsInfo. It calls CompetenciesServiceHelper.saveCompetencyRatings and adds the
 * returned object as a one-element list. The range bounds are the only values parsed here; all the
 * others are cast directly.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyRatingsInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompetenciesRatingSave extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria) throws ApplicationException {
		try {

			Integer competencyRatingId = (Integer)initialDomainCriteria.get("competencyRatingId");
			String ratingName = (String)initialDomainCriteria.get("title");
			String ratingDesc = (String)initialDomainCriteria.get("description");
			Date expirationDate = (Date)initialDomainCriteria.get("expirationDate");
			Date effectiveDate = (Date)initialDomainCriteria.get("effectiveDate");
			
			// range bounds may arrive as Integer or String; default to 0
			Integer rangeLow = new Integer(0);
			// An Integer is taken as it is; anything else is cast to String and parsed, and any
			// failure in that step keeps 0. Example: "12" gives 12, "abc" gives 0, and a Long also
			// gives 0 because its cast to String fails inside the inner try.
			if (initialDomainCriteria.get("rangeLow") != null){
				if( initialDomainCriteria.get("rangeLow") instanceof Integer){
					rangeLow= (Integer)initialDomainCriteria.get("rangeLow");
				}else{
					try {
						rangeLow = new Integer( (String)initialDomainCriteria.get("rangeLow"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			
			// rangeHigh follows the same rules on its own, and the two bounds are never compared,
			// so a low of 5 and a high of 2 are saved as given.
			Integer rangeHigh = new Integer(0);
			if (initialDomainCriteria.get("rangeHigh") != null){
				if( initialDomainCriteria.get("rangeHigh") instanceof Integer){
					rangeHigh= (Integer)initialDomainCriteria.get("rangeHigh");
				}else{
					try {
						rangeHigh = new Integer( (String)initialDomainCriteria.get("rangeHigh"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			// The color fields are plain casts, so a value that is not a String here fails the
			// whole save.
			String colorRGBValue = (String)initialDomainCriteria.get("colorRGBValue");
			String colorLabel = (String)initialDomainCriteria.get("colorLabel");
			
			CompetencyRatingsInfo info = new CompetencyRatingsInfo();
			info.setCompetencyRatingId(competencyRatingId);
			info.setTitle(ratingName);
			info.setDescription(ratingDesc);
			info.setRangeLow(rangeLow);
			info.setRangeHigh(rangeHigh);
			info.setColorLabel(colorLabel);
			info.setColorRGBValue(colorRGBValue);
			
			if (effectiveDate!=null){
				info.setEffectiveDate(new StandardCalendar(effectiveDate));
			}
			if (expirationDate!=null){
				info.setExpirationDate(new StandardCalendar(expirationDate));
			}
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			CompetencyRatingsInfo newInfo = sh.saveCompetencyRatings(info);
			
			List list = new ArrayList();
			list.add(newInfo);
			addAll(list);
			
		} catch (Exception e) {
			// Failures outside the range parsing, such as an id that is not an Integer, are
			// printed and then rethrown as an ApplicationException that carries only the message.
			e.printStackTrace();
			
			throw new ApplicationException(e.getMessage());
		}
	}

}
