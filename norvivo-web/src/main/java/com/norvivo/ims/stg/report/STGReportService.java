/*
 * Report helpers. They read a facility's JLOCAT alternate id, form a rule key from its facility
 * id, and pack that key and a list into a map that names filter classes as strings. The class
 * holds no state, and each lookup creates its own OrganizationServiceHelper.
 */
package com.norvivo.ims.stg.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.inmate.info.STGList;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class STGReportService {
	
	public String getFacilityJlocat(Integer facilityId) throws ApplicationException {
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationInfo org = orgSH.getOrganization(facilityId);
		CorePartyAltIdInfo jlocatId = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		// Returns null when the organization has no alternate id of that type.
		if (jlocatId != null) {
			return (jlocatId.getAltIdValue());
		}
		return null;
	}
	
	public String getWorkProgramsAssignmentRuleKey(CoreOrganizationInfo facility) {
		CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		StringBuffer sb = new StringBuffer("Work/Programs Assignment Rule - ");
		// stripEnd treats "00" as a set of characters, so it removes every trailing '0': "1200"
		// gives "12" and "1000" gives "1". The facility must carry this alternate id, or the call
		// fails.
		sb.append(StringUtils.stripEnd(facId.getAltIdValue(), "00"));
		return sb.toString();
	}
	
	public Map buildWorkProgramsAssignmentRuleMap(String ruleKey, STGList stgList) throws ApplicationException {
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", "com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName", "com.norvivo.ims.inmate.info.FilterConfigSTGAssignments");
		filterInfo.put("exportExcelClassName", "com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
		filterInfo.put("filterRuleName", ruleKey);
		
		Map listParamsMap = new HashMap();
		// The list travels as the "theList" entry of the nested "listParams" map, next to the rule
		// name and the class names given as strings.
		listParamsMap.put("theList", stgList);
		filterInfo.put("listParams", listParamsMap);
		return filterInfo;
	}

}
