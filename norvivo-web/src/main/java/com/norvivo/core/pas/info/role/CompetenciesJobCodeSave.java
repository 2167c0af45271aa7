/*
 * Saves a batch of competency-to-job-code associations and publishes the saved records. execute
 * reads the list stored under jobCodeCompList and turns each map in it into a
 * CompetencyJobcdAssnsInfo. Each one is saved through
 * CompetenciesServiceHelper.saveCompetencyJobcdAssns, one row at a time, and all the returned
 * records are added together at the end.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CompetenciesJobCodeSave extends FilteredDomainList{

	@Override
	protected void execute(Map initialDomainCriteria) throws ApplicationException {
		try {
			List jobCodeCompetencyList = (List)initialDomainCriteria.get("jobCodeCompList");
			
			List list = new ArrayList();
			// A null or empty list skips the loop and publishes an empty result.
			if (jobCodeCompetencyList != null && jobCodeCompetencyList.size() > 0){
			    	for (int i=0; i<jobCodeCompetencyList.size();i++){
			    		Map jobCodeCompMap = (Map)jobCodeCompetencyList.get(i);
			    		Integer associationId = (Integer)jobCodeCompMap.get("associationId");
			    		Integer competencyId = (Integer)jobCodeCompMap.get("competencyId");
			    		Integer competencyLevelId = (Integer)jobCodeCompMap.get("competencyLevelId");
			    		// The row maps use the keys effDate, expDate and jobCode, unlike the
			    		// single-record save classes.
			    		Date effectiveDate = (Date)jobCodeCompMap.get("effDate");
			    		Date expirationDate = (Date)jobCodeCompMap.get("expDate");
			    		String jobcode = (String)jobCodeCompMap.get("jobCode");

			    		CompetencyJobcdAssnsInfo info = new CompetencyJobcdAssnsInfo();
			    		info.setAssociationId(associationId);
			    		info.setCompetencyId(competencyId);
			    		info.setCompetencyLevelId(competencyLevelId);
			    		info.setJobcode(jobcode);
				    	if (expirationDate!=null){
							info.setExpirationDate(new StandardCalendar(expirationDate));
						}
						if (effectiveDate!=null){
							info.setEffectiveDate(new StandardCalendar(effectiveDate));
						}
						
						
						// Each row is saved by its own call. If row three fails, rows one and two
						// have already gone to the service, the exception leaves the loop, and
						// nothing is added to this list.
						CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
						CompetencyJobcdAssnsInfo newInfo = sh.saveCompetencyJobcdAssns(info);
					    list.add(newInfo);
			    	}
			}
			addAll(list);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			throw new ApplicationException(e.getMessage());
		}
	}

}
