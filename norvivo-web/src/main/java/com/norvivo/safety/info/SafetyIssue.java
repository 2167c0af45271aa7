package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRoleInfo;

import org.apache.commons.lang.StringUtils;

/**
 * The Class SafetyIssue.
 */
public class SafetyIssue extends CoreInfo {

	public static final String STATUS_SUBMITTED = "Submitted";
	
	private String description;
	private Integer issueStatusId;
	private Integer issueId;
	private Long employeeErpNbr;
	private CorePartyRoleInfo employerRole;
	private EmployeeMaster employee;
	
	private ErpHRServiceHelper erpHRSH;	

	/**
	 * Starts the employer role and employee as empty objects so that getEmployerRoleId and
	 * setEmployerRoleId do not hit a null role on a new instance.
	 */
	private void initFields() {
		employerRole = new CorePartyRoleInfo();
		employee = new EmployeeMaster();
	}
	
	private ErpHRServiceHelper getErpHRSH() {
		if (erpHRSH == null) {
			erpHRSH = new ErpHRServiceHelper();
		}
		return erpHRSH;
	}
	
	public SafetyIssue() {
		initFields();
		// A new issue starts with the status id looked up for "Submitted"; if the lookup finds
		// nothing, the id stays as the lookup returned it.
		this.setIssueStatusDesc(SafetyIssue.STATUS_SUBMITTED);
	}
	
	/**
	 * Gets the display description.
	 * 
	 * @return the display description
	 */
	public String getDisplayDescription() {
		// A null status id yields a null display description, which StringBuffer rejects, so the
		// status must resolve before this is called.
		StringBuffer desc = new StringBuffer(getIssueStatusDisplayDesc());
		desc.append(" - ");
		// Only the first 40 characters of the description are kept, and "..." is always appended,
		// even when the text is shorter or null.
		desc.append(StringUtils.substring(this.getDescription(), 0, 40));
		desc.append("...");
		return desc.toString();
	}	
	
	/**
	 * Gets the session key.
	 * 
	 * @return the session key
	 */
	public static String getSessionKey() {
		return SafetyIssue.class.getName();
	}	

	/**
	 * @return the issueId
	 */
	public Integer getIssueId() {
		return issueId;
	}

	/**
	 * @param issueId the issueId to set
	 */
	public void setIssueId(Integer issueId) {
		this.issueId = issueId;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// Whitespace is trimmed on the way in, so a blank description is stored as an empty
		// string, not null.
		if (description != null) {
			description = description.trim();
		}
		this.description = description;
	}

	/**
	 * @return the issueStatusId
	 */
	public Integer getIssueStatusId() {
		return issueStatusId;
	}

	/**
	 * @param issueStatusId the issueStatusId to set
	 */
	public void setIssueStatusId(Integer issueStatusId) {
		this.issueStatusId = issueStatusId;
	}

	/**
	 * @return the issueStatusDesc
	 */
	public String getIssueStatusDesc() {
		// Zero is treated the same as null and means no status, so no lookup is made.
		if(this.getIssueStatusId()!=null && this.getIssueStatusId().intValue()!=0){
			return LookUpTables.getLookUpDescriptionUnfiltered("SafetyIssueStatus", this.getIssueStatusId() );
		}
		return null;
	}

	/**
	 * @param issueStatusDesc the issueStatusDesc to set
	 */
	public void setIssueStatusDesc(String issueStatusDesc) {
    	// A null or blank description leaves the current status id unchanged instead of clearing
    	// it.
    	if (issueStatusDesc != null && issueStatusDesc.trim().length() > 0) {
    		this.setIssueStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("SafetyIssueStatus", issueStatusDesc.trim()));
    	}
	}

	/**
	 * Gets the issue status display description.
	 * 
	 * @return the issue status display description
	 */
	public String getIssueStatusDisplayDesc() {
		if(this.getIssueStatusId()!=null && this.getIssueStatusId().intValue()!=0){
			return LookUpTables .getLookUpDisplayDescriptionUnfiltered("SafetyIssueStatus", this.getIssueStatusId() );
		}
		return null;
	}

	/**
	 * @return the employeeErpNbr
	 */
	public Long getEmployeeErpNbr() {
		return employeeErpNbr;
	}

	/**
	 * @param employeeErpNbr the employeeErpNbr to set
	 */
	public void setEmployeeErpNbr(Long employeeErpNbr) {
		this.employeeErpNbr = employeeErpNbr;
	}

	/**
	 * Gets the employer role id.
	 * 
	 * @return the employer role id
	 */
	public Integer getEmployerRoleId() {
		// Throws NullPointerException if setEmployerRole was given null.
		return this.getEmployerRole().getPartyRoleId();
	}

	/**
	 * Sets the employer role id.
	 * 
	 * @param employerRoleId the new employer role id
	 */
	public void setEmployerRoleId(Integer employerRoleId) {
		this.getEmployerRole().setPartyRoleId(employerRoleId);
	}	
	
	/**
	 * Sets the employer role.
	 * 
	 * @param employerRole the new employer role
	 */
	public void setEmployerRole(CorePartyRoleInfo employerRole) {
		this.employerRole = employerRole;
	}

	/**
	 * Gets the employer role.
	 * 
	 * @return the employer role
	 */
	public CorePartyRoleInfo getEmployerRole() {
		return employerRole;
	}
	

	/**
	 * Sets the employee.
	 * 
	 * @param employee the employee to set
	 */
	public void setEmployee(EmployeeMaster employee) {
		this.employee = employee;
	}

	/**
	 * Gets the employee.
	 * 
	 * @return the employee
	 */
	public EmployeeMaster getEmployee() {
		// With no ERP number the cached employee is replaced by an empty one, so an employee set
		// through setEmployee is discarded here.
		if (getEmployeeErpNbr() == null) {
			this.employee = new EmployeeMaster();
			return this.employee;
		}
		
		// Reloads only when the cached employee's address number differs from the ERP number, so
		// repeated calls for the same number make one service call.
		if (this.employee == null || !getEmployeeErpNbr().equals(employee.getAddressNumber())) {
			try {
				EmployeeMasterKey empMstKey = new EmployeeMasterKey();
				empMstKey.setAddressNumber(getEmployeeErpNbr());				
				this.employee = getErpHRSH().getEmployeeMaster(empMstKey);
				if (this.employee == null) {
					this.employee = new EmployeeMaster();
				}
				setEmployeeErpNbr(this.employee.getAddressNumber());
			}
			catch (Exception e) {
				// The ERP number is kept so that a failed lookup is retried on the next call.
				employee = new EmployeeMaster();
			}
		}
		return this.employee;
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Accepts the same class or a subclass of this object's class, so equality can differ
		// depending on which side is the receiver.
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyIssue otherInfo = (SafetyIssue) other;
		//-- Compare primary key
		boolean isEqual = true;
		// Equality rests on the issue id alone; two unsaved issues with null ids count as equal.
		isEqual &= (this.getIssueId() == null ? otherInfo.getIssueId() == null : this.getIssueId().equals(
				otherInfo.getIssueId()));
		return isEqual;
	}	

}
