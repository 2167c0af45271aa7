package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;

/**
 * Criteria class related to searching for Safety Issues: the employer, the employee, the issue
 * status and a part of the description, plus the created dates of CoreSearchInfo.
 */
public class SafetyIssueSearch extends CoreSearchInfo {

	private Integer issueStatusId;
	private String description;
	private CorePartyRoleSearchInfo employerRoleSearch;
	private EmployeeMasterSearch employeeSearch;

	/**
	 * Sets contained objects to new empty search instances.
	 */
	private void initFields() {
		// After construction the nested searches are never null; only a setter given null can make
		// them so, so readers of a new instance need no null checks.
		this.employerRoleSearch = new CorePartyRoleSearchInfo();
		this.employeeSearch = new EmployeeMasterSearch();
	}

	/**
	 * Returns the session object key.
	 * @return String - the session object key.
	 */
	public static String getSessionKey() {
		// The key is the fully qualified class name, so it is the same for every instance of this
		// class.
		return SafetyIssueSearch.class.getName();
	}

	public Integer getIssueStatusId() {
		return issueStatusId;
	}

	public void setIssueStatusId(Integer issueStatusId) {
		this.issueStatusId = issueStatusId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public CorePartyRoleSearchInfo getEmployerRoleSearch() {
		return employerRoleSearch;
	}

	public void setEmployerRoleSearch(CorePartyRoleSearchInfo employerRoleSearch) {
		this.employerRoleSearch = employerRoleSearch;
	}

	public EmployeeMasterSearch getEmployeeSearch() {
		return employeeSearch;
	}

	public void setEmployeeSearch(EmployeeMasterSearch employeeSearch) {
		this.employeeSearch = employeeSearch;
	}

	/**
	 * Simple constructor of an empty SafetyIssueSearch instance.
	 */
	public SafetyIssueSearch() {
		super();
		// initFields runs after super(), so the nested searches are set whatever the parent
		// constructor left.
		initFields();
	}
}
