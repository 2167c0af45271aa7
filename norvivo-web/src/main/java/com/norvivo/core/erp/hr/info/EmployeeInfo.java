package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.person.info.CorePersonInfo;

/**
 * EmployeeInfo class to provide a common interface to employee information in the CCANet archictecture
 */
public class EmployeeInfo extends CoreInfo {

	private EmployeeMaster employee;
	private CorePersonInfo person;

	/**
	 * @param corePersonInfo
	 */
	public EmployeeInfo(CorePersonInfo corePersonInfo) {
		person = corePersonInfo;
	}

	/**
	 * @param employee The employee to set.
	 */
	public void setEmployee(EmployeeMaster employee) {
		this.employee = employee;
	}
	
	/**
	 * @return Returns a EmployeeMaster object from the ERP HR service
	 */
	public EmployeeMaster getEmployee() {
		// Without an employee role there is no number to look up, so a blank EmployeeMaster is
		// cached and returned.
		if (getEmployeeNumber() == null) {
			employee = new EmployeeMaster();
			return employee;
		}
		
		// Cached until the role's number no longer matches the cached employee's address number,
		// then loaded again.
		if (employee == null || !getEmployeeNumber().equals(employee.getAddressNumber())) {
			try {
				EmployeeMasterKey empMstKey = new EmployeeMasterKey();
			    empMstKey.setAddressNumber(getEmployeeNumber());
			    
			    ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
			    employee = erpHRSH.getEmployeeMaster(empMstKey);
			    // Writes back the number actually loaded, so the cache check above matches on the
			    // next call.
			    setEmployeeNumber(employee.getAddressNumber());
				
			} catch (Exception e) {
				//Not found
				employee = new EmployeeMaster();
				// Null is ignored by setEmployeeNumber, so the role keeps its number and the
				// lookup is tried again on every call.
				setEmployeeNumber(null);
			}
		}
		return employee;
	}

	private CorePartyRoleInfo getEmployeeRole() {
		// Throws NullPointerException when the person passed to the constructor was null.
		if (getPerson().getRoleList() == null) {
			return null;
		}
		
		return getPerson().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
	}
	
	/**
	 * @return the employeeNumber
	 */
	public Long getEmployeeNumber() {
		
	    CorePartyRoleInfo employeeRole = getEmployeeRole();
	    if (employeeRole == null) {
	    	return null;
	    }
	    
	    return employeeRole.getErpAddressBookNbr();
	}

	/**
	 * @param employeeNumber the employeeNumber to set
	 */
	public void setEmployeeNumber(Long employeeNumber) {
		// Null, zero and negative numbers are ignored, and no role is created or changed.
		if (employeeNumber != null && employeeNumber > 0){

		    CorePartyRoleInfo employeeRole = getEmployeeRole();
		    // An employee role is created and attached to the person's role list, building the
		    // list first if it is absent.
		    if (employeeRole == null) {
		    	//There is no employee role available for this person, create it
		        if (getPerson().getRoleList() == null) {
		    		getPerson().setRoleList(new CorePartyRoleList());
		    	}
		        employeeRole = new CorePartyRoleInfo();
		        employeeRole.setPartyId(getPerson().getPartyId());
		        employeeRole.setRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
		        employeeRole.setErpAddressBookNbr(employeeNumber);
	        
		        getPerson().getRoleList().add(employeeRole);
		    } else {
		        employeeRole.setErpAddressBookNbr(employeeNumber);
		    }
		}
	}

	public CorePersonInfo getPerson(){
		return person;
	}
	
}
