package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

/**
 * Meeting participant identified by employee ERP number.
 */
public class SafetyMeetingParticipant extends CoreInfo {

	// maintainable attributes
	private Integer meetingId;
	private Long employeeErpNbr;
	// composite/reference attributes
	private EmployeeMaster employee;
	// helpers
	private ErpHRServiceHelper erpHRSH;

	private void initFields() {
		this.employee = new EmployeeMaster();
	}

	private ErpHRServiceHelper getErpHRSH() {
		if (this.erpHRSH == null) {
			this.erpHRSH = new ErpHRServiceHelper();
		}
		return this.erpHRSH;
	}

	// regular attributes
	public Integer getMeetingId() {
		return this.meetingId;
	}
	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}
	public Long getEmployeeErpNbr() {
		return this.employeeErpNbr;
	}
	public void setEmployeeErpNbr(Long employeeErpNbr) {
		this.employeeErpNbr = employeeErpNbr;
	}
	// composite/reference attributes
	public void setEmployee(EmployeeMaster employee) {
		this.employee = employee;
	}
	/**
	 * Reloads the employee when the cached addressNumber differs from employeeErpNbr; the number
	 * is then taken from the result, and kept when the lookup throws.
	 */
	public EmployeeMaster getEmployee() {
		if (getEmployeeErpNbr() == null) {
			this.employee = new EmployeeMaster();
		} else if (this.employee == null || !getEmployeeErpNbr().equals(this.employee.getAddressNumber())) {
			// insures data consistency by always assigning reference info to
			// search object
			try {
				EmployeeMasterKey empMstKey = new EmployeeMasterKey();
				empMstKey.setAddressNumber(this.getEmployeeErpNbr());
				this.employee = getErpHRSH().getEmployeeMaster(empMstKey);
				if (this.employee == null) {
					this.employee = new EmployeeMaster();
				}
				//ensure always accurate
				this.setEmployeeErpNbr(this.employee.getAddressNumber());
			} catch (Exception e) {
				this.employee = new EmployeeMaster();
			}
		}
		return this.employee;
	}
	/**
	 * Participants are considered the same if they have the same employee
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyMeetingParticipant otherInfo = (SafetyMeetingParticipant) other;
		boolean isEqual = true;
		isEqual &= this.getEmployeeErpNbr() == null ? otherInfo.getEmployeeErpNbr() == null : this.getEmployeeErpNbr().equals(otherInfo.getEmployeeErpNbr());
		return isEqual;		
	}

	public SafetyMeetingParticipant() {
		this.initFields();
	}



}
