/*
 * Wraps employee, facility and login lookups by forwarding them to other modules' service helpers:
 * ErpHRServiceHelper for employee master data, OrganizationServiceHelper for facility names and
 * SecurityServiceHelper for user profiles. No state is kept between calls. Each method builds the
 * helper it needs on every call, so the methods can be called in any order.
 */
package com.norvivo.core.pas.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

public class EmployeeServiceHelper implements IServiceHelper{
	
	public Status validateInfo(IInfo aInfo) {
		return null;
	}

	/**
	 * Lists a facility's employees by matching facilityId against the employer address number,
	 * employed as of the date held by a newly constructed StandardCalendar.
	 */
	public EmployeeMasterList getEmployeeListByFacility (Long facilityId) throws ApplicationException {
		
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
		
		// Setting the search criteria
		erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
		erpEmpSearch.setEmployerAddressNumber(facilityId);
		// Asks for at most 2000 results, so a facility with more employees than that can get back
		// a partial list.
		erpEmpSearch.setMaxResults(2000);
		
		EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);

		return empList;
	
	}

	/**
	 * The caller's search is passed through untouched, so every filter and result limit comes from
	 * the caller.
	 */
	public EmployeeMasterList searchEmployees(EmployeeMasterSearch search) throws ApplicationException {
		
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		
		// Searching for the employees from ERP.
		EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(search);

		return empList;
	}

	public EmployeeMaster getEmployeeMaster(EmployeeMasterKey key) throws ApplicationException {
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		
		return erpHRSH.getEmployeeMaster(key);
	}
	
	/**
	 * Builds a key with only the address number set, for callers that hold an address number
	 * rather than a full EmployeeMasterKey.
	 */
	public EmployeeMaster getEmployeeMasterByAddrNbr(Long empAddressNbr) throws ApplicationException {
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		EmployeeMasterKey key = new EmployeeMasterKey();
		
		key.setAddressNumber( empAddressNbr );
		
		return erpHRSH.getEmployeeMaster(key);
	}
	
	/**
	 * Finds a facility's name by searching for organizations whose party role is the employer
	 * type, whose internal indicator is "Y" and whose ERP address book number equals facilityId.
	 */
	public String getFacilityName(Long facilityId) throws ApplicationException {
		
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		
		//Setting parameters for the search
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
		orgSearch.getPartySearch().getPartyRoleSearch().setErpAddressBookNbr(facilityId);
		// The 2000-row cap is requested even though only the first match is read; when there are
		// several matches, which name wins depends on the order the search returns.
		orgSearch.setMaxResults(2000);
		
		CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
		String facilityName = null;
		// Returns null when the search gives back no list or an empty list.
		if(orgList != null && !orgList.isEmpty()) {
			CoreOrganizationInfo coreOrganizationInfo = (CoreOrganizationInfo)orgList.get(0);
			facilityName = coreOrganizationInfo.getName();
		}
		
		return facilityName;
	}

	/**
	 * Passes loginName with null as the second argument and returns the profile unchanged, with no
	 * null check.
	 */
	public UserProfileInfo getEmployeeByLoginName(String loginName) throws ApplicationException {
		
		SecurityServiceHelper securitySH = new SecurityServiceHelper();
		//Calling the method to search the User Profile information.
		UserProfileInfo upi = securitySH.getUserProfile(loginName, null);
		
		return upi;
	}
}
