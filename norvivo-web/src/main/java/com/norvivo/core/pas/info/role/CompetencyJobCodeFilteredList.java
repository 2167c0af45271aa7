/*
 * Loads the competency associations for one job code and publishes them. execute reads jobCode
 * from the criteria, passes it to CompetenciesServiceHelper.getCompetenciesJobAssociations, and
 * adds the returned list unchanged.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.List;
import java.util.Map;

public class CompetencyJobCodeFilteredList extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		
		try {
			String jobCode = (String) initialDomainCriteria.get("jobCode");
			String status = (String) initialDomainCriteria.get("status");
			if (status == null){
				status = "";
			}
			
			CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
			// A null jobCode is passed to the service as it is.
			List competencyJobCodeList = sh.getCompetenciesJobAssociations(jobCode);
			addAll(competencyJobCodeList);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		} 
	}
}
