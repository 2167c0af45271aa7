/*
 * Backs the incident report search page by holding the criteria, the results and the display
 * switches, and passes option lists and organization lookups to the injected IncidentReportSVC.
 * Any non-null criteria set through the setter is capped at 500 results. getIncidentRptFilterMap
 * builds the settings for the filter builder. Its rule key comes from getIncidentRptFilterKey,
 * which uses rptToolFilterType, the selected organization and buildRuleKey. The service must be
 * set before the view-option getters, isShowSearchButton or a non-simple filter key are used,
 * because each of them calls it directly.
 */
package com.norvivo.edoc.policy51.form;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.AccessControlFilterList;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.info.FilterConfigIncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncidentReportSearchForm extends CoreActionForm {

	private static Log m_logger = LogFactory.getLog(IncidentReportSearchForm.class);
	/**
	 * Set through setReportSVC; it supplies the option lists, the organization list and the user
	 * profile read by isShowSearchButton.
	 */
	private IncidentReportSVC reportSVC;
	
	private IncidentRptSearch searchCriteria;
	private InvolvedPersonSearch involvedPersonSearch;
	private String selectedInvolvedSuggest;
	/**
	 * Stays null until a search stores a list, and getIncidentRptFilterMap passes this field on
	 * exactly as it is.
	 */
	private IncidentRptList searchResults;
	
	private boolean advancedSearch;
	private boolean createNotifyOnly;
	private boolean myIncidentMode;
	private String resultDisplay;
	/**
	 * SIMPLE selects one shared filter rule key; any other value makes the key depend on the
	 * selected facility.
	 */
	private String rptToolFilterType;
	
	/**
	 * Starting state used by the constructor: results shown as a grid, the simple filter key,
	 * every mode flag off and an empty involved person search.
	 */
	private void initDefaults() {
		involvedPersonSearch = new InvolvedPersonSearch();
		advancedSearch = false;
		createNotifyOnly = false;
		myIncidentMode = false;
		resultDisplay = "GRID";
		rptToolFilterType = "SIMPLE";
	}

	public IncidentReportSearchForm() {
		initDefaults();
		// Goes through the setter so the new criteria also gets the 500-result cap.
		setSearchCriteria(new IncidentRptSearch());
	}
    
	/**
	 * Nothing is cleared here, so results, flags and the involved person search also carry over
	 * while this form instance is reused.
	 */
	@Override
    public void reset() {
        // intentionally does not reset the search criteria
    }
    
    /**
     * @param searchCriteria The searchCriteria to set.
     */
    public void setSearchCriteria(IncidentRptSearch searchCriteria) {
    	this.searchCriteria = searchCriteria;
		// A null criteria is stored as is and receives no cap.
		if (this.searchCriteria != null) {
			this.searchCriteria.setMaxResults(new Integer(500));
		}
    }
    /**
     * @return Returns the searchCriteria.
     */
    public IncidentRptSearch getSearchCriteria() {
    	return this.searchCriteria;
    }
    
	/**
	 * @param searchResults The searchResults to set.
	 */
	public void setSearchResults(IncidentRptList searchResults) {
		this.searchResults = searchResults;
	}
	/**
	 * @return Returns the searchResults.
	 */
	public IncidentRptList getSearchResults() {
		return this.searchResults;
	}
	
	/**
	 * @param advancedSearch The advancedSearch to set.
	 */
	public void setAdvancedSearch(boolean advancedSearch) {
		this.advancedSearch = advancedSearch;
	}
	/**
	 * @return Returns the advancedSearch.
	 */
	public boolean isAdvancedSearch() {
		return this.advancedSearch;
	}
	
	/**
	 * @param createNotifyOnly The createNotifyOnly to set.
	 */
	public void setCreateNotifyOnly(boolean createNotifyOnly) {
		this.createNotifyOnly = createNotifyOnly;
	}
	/**
	 * @return Returns the createNotifyOnly.
	 */
	public boolean isCreateNotifyOnly() {
		return this.createNotifyOnly;
	}
	
	/**
	 * @param reportSVC The reportSVC to set.
	 */
	public void setReportSVC(IncidentReportSVC reportSVC) {
		this.reportSVC = reportSVC;
	}
	/**
	 * @return Returns the reportSVC.
	 */
	public IncidentReportSVC getReportSVC() {
		return this.reportSVC;
	}
	
	public void setMyIncidentMode(boolean myIncidentMode) {
		this.myIncidentMode = myIncidentMode;
	}
	public boolean isMyIncidentMode() {
		return myIncidentMode;
	}
	
	/**
	 * Each view-option getter hands the current criteria to the service, so the choices offered
	 * follow what is already selected.
	 */
	public ArrayList getViewDivisionOptions() throws ApplicationException {
		return reportSVC.getViewDivisionOptions(getSearchCriteria());
	}
	
	public CoreOrganizationList getViewIncidentOrgList() throws ApplicationException {
	    return reportSVC.getViewIncidentOrgList(getSearchCriteria());
	}
	
	public ArrayList getViewTypeOptions() throws ApplicationException {
		return reportSVC.getViewTypeOptions(getSearchCriteria());		
	}
	
	public ArrayList getViewStatusOptions() throws ApplicationException {
		return reportSVC.getViewStatusOptions(getSearchCriteria());				
	}
	
	public boolean isShowSearchButton() {
		boolean showSearch = false;
		
		// The view access control entry for incident data and its filter list are used without a
		// null check.
		AccessControlInfo ac = getReportSVC().getWorkflowWrapper().getUserProfile()
			.findAccessControl("51Incident.data", "view");
		
		AccessControlFilterList theFilterList = ac.getAccessControlFilterList();
		// The button shows when the view filter grants every facility or a facility is already
		// chosen. For example, a user limited to one facility sees it only after picking an
		// organization.
		if (theFilterList.isListContainsValue("facilityId=*") || 
		    this.getSearchCriteria().getConfigurationSearch().getOrganizationId() != null) {
			showSearch = true;
		} else {
			showSearch = false;
		}
		
		return showSearch;
	}

	public void setInvolvedPersonSearch(InvolvedPersonSearch involvedPersonSearch) {
		this.involvedPersonSearch = involvedPersonSearch;
	}

	public InvolvedPersonSearch getInvolvedPersonSearch() {
		return involvedPersonSearch;
	}

	public void setSelectedInvolvedSuggest(String selectedInvolvedSuggest) {
		this.selectedInvolvedSuggest = selectedInvolvedSuggest;
	}

	public String getSelectedInvolvedSuggest() {
		return selectedInvolvedSuggest;
	}

	public void setResultDisplay(String resultDisplay) {
		this.resultDisplay = resultDisplay;
	}

	public String getResultDisplay() {
		return resultDisplay;
	}

	
	public void setRptToolFilterType(String rptToolFilterType) {
		this.rptToolFilterType = rptToolFilterType;
	}

	public String getRptToolFilterType() {
		return rptToolFilterType;
	}
	
	public String getIncidentRptFilterKey() throws ApplicationException {
		// Simple mode always yields the fixed key "Incident Report", whatever is selected.
		if ("SIMPLE".equals(getRptToolFilterType())) {
			return "Incident Report";
		} else {
			Integer selectedOrgId = this.getSearchCriteria()
										.getConfigurationSearch().getOrganizationId();
			// The chosen id is looked up in the same organization list the view offers. If that
			// lookup yields null, buildRuleKey still gives the ALL key.
			if (selectedOrgId != null) {
				return buildRuleKey("Incident Rpt",
						this.getViewIncidentOrgList().findByPartyId(selectedOrgId));
			} else {
				// No facility chosen gives "Incident Rpt - ALL".
				return buildRuleKey("Incident Rpt", null);
			}
		}
	}
	
	public Map getIncidentRptFilterMap() throws ApplicationException {
		Map filterInfo = new java.util.HashMap();
		// Class names are passed as strings rather than instances, together with the rule name and
		// the list parameters.
		filterInfo.put("listClassName", CoreFilteredDomainList.class.getName());
		filterInfo.put("configClassName", FilterConfigIncidentRpt.class.getName());
		filterInfo.put("exportExcelClassName", FilterPrintUtil.class.getName());
		
		
		filterInfo.put("filterRuleName", this.getIncidentRptFilterKey());
		Map listParamsMap = new java.util.HashMap();
		// The list handed over is the current searchResults, so the last stored search is the one
		// used.
		listParamsMap.put("theList", getSearchResults());
		filterInfo.put("listParams", listParamsMap);
		
		return filterInfo;
    }
	
	
	
	/**
	 * 
	 * 
	 * @param rulePrefix
	 * @param facility - pass null if no filter is to be applied
	 * @return String representation of rule key
	 */
	public String buildRuleKey(String rulePrefix, CoreOrganizationInfo facility) {
		// The key is the prefix, " - ", then ALL, NONE or the facility's trimmed alt id.
		StringBuffer sb = new StringBuffer(rulePrefix);
		sb.append(" - ");
		
		if (facility == null) {
			sb.append("ALL");
		} else {
			// A facility with no FDM facility alt id gives "NONE".
			CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(
					CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
			// stripEnd treats "00" as a set of characters, so it removes every trailing '0' and
			// not just pairs. For example, "12300" and "1230" both become "123", which gives
			// "Incident Rpt - 123".
			sb.append(facId == null ? "NONE" : StringUtils.stripEnd(facId.getAltIdValue(), "00"));
		}
		
		return sb.toString();
	}
	
}
