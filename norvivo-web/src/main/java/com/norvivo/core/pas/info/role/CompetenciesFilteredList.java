/*
 * Loads competencies for a status and labels each one Active or Expired from its dates before
 * publishing the list. execute normalizes the status criterion and calls
 * CompetenciesServiceHelper.searchForCompetencies. It then rewrites the status of each returned
 * CompetenciesInfo and passes the whole list to addAll.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.info.CompetenciesList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.Map;

public class CompetenciesFilteredList extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		
		try {
			String status = (String) initialDomainCriteria.get("status");
			// A missing status searches for ACTIVE, and any other value is upper-cased, so active
			// and Active run the same search.
			if (status == null){
				status = "ACTIVE";
			}else{
				status = status.toUpperCase();
			}
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			CompetenciesList list = sh.searchForCompetencies(status);

			
			//Add status to CompetenciesInfo list
			CompetenciesInfo info = null;
			StandardCalendar effective = null;
			StandardCalendar expiration = null;
			StandardCalendar today = null;
			String effectiveStatus = null;
			if (list != null){
				for (int i = 0; i < list.size(); i++) {
					info = (CompetenciesInfo)list.get(i);
					effective = info.getEffectiveDate();
					expiration = info.getExpirationDate();
					// today is taken fresh for each row, at the moment that row is checked.
					today = new StandardCalendar();
					
					//Determine status (active or expired)
					effectiveStatus = "Expired";
					if (expiration == null && effective != null ){
						//effective with no expiration date
						effectiveStatus = "Active";
						
					}else if (expiration != null && effective != null && expiration.after(effective) && expiration.after(today)){
						//expiration is after effective and still in the future
						effectiveStatus = "Active";
					}	
					// This overwrites whatever status the service returned, so the status shown on
					// a row follows its dates, not the status that was searched for.
					info.setStatus(effectiveStatus);
				}
			}
			
			
			addAll(list);
					
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		} 
	}
}
