/*
 * Runs two batch jobs that pull ERP HR data into the core party, person and security model.
 * importEmployees goes through internal employers, their business units and the employees
 * currently in those cost centres. It matches each employee to a core person by ERP address number
 * first and by SSN second, and creates the person if neither matches. It then merges in ERP
 * addresses and phones through ErpToCoreTransformer and saves only changed records.
 * addEmployeesToGroups finds current employees by job code, looks up their user profiles through
 * the employee-number list, and adds any missing members to each requested group.
 */
package com.norvivo.core.erp.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.info.AddressByDateList;
import com.norvivo.core.erp.info.AddressByDateSearch;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.erp.info.BusinessUnitMasterSearch;
import com.norvivo.core.erp.info.ContactPhoneNumberList;
import com.norvivo.core.erp.info.ContactPhoneNumberSearch;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.norvivo.core.person.sh.PersonServiceHelper;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import java.util.Iterator;
import java.util.List;

public class ErpToCoreInterchange {
	
	/**
	 * Written as createdBy on new persons and as editedBy on matched ones, and also passed to the
	 * transformer.
	 */
	public static final String systemUser = "ErpToCoreBatch"; 

	/**
	 * A null or empty employer list means "all internal employers". A null or empty job code list
	 * means "no job filter".
	 */
	public void importEmployees(CorePartyRoleList internalEmployerList, List jobCodeList) throws SystemException, ApplicationException {
		
		// All helpers are created per call, so nothing is shared between runs. Creating the
		// foundation handler can throw SystemException if its DAO lookup fails.
		PartyServiceHelper partySH = new PartyServiceHelper();
		PersonServiceHelper personSH = new PersonServiceHelper();
		ErpFoundationBusinessHandler erpFoundationBH = new ErpFoundationBusinessHandler();
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		ErpToCoreTransformer erpToCoreTrans = new ErpToCoreTransformer();

		// Falls back to every party role of type employer whose internal indicator is "Y".
		if (internalEmployerList == null || internalEmployerList.size() == 0) {
			CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
			internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
			internalEmployerSearch.setPartyInternalInd("Y");
			internalEmployerList = partySH.searchForPartyRole(internalEmployerSearch);
		}
		
		// Returns quietly when no employer can be found, even after the fallback search.
		if (internalEmployerList == null || internalEmployerList.size() == 0) {
			return;
		}
		
		Iterator interalEmpIT = internalEmployerList.iterator();
		
		while (interalEmpIT.hasNext()) {
			CorePartyRoleInfo employerRole = (CorePartyRoleInfo) interalEmpIT.next();
			
			// An employer without an ERP address book number cannot be linked to business units,
			// so it is skipped.
			if (employerRole.getErpAddressBookNbr() == null) {
				continue;
			}
			
			// get all the business unit belonging to this employer
			BusinessUnitMasterSearch buSearch = new BusinessUnitMasterSearch();
			buSearch.setAddressNumber(employerRole.getErpAddressBookNbr());
			BusinessUnitMasterList buList = erpFoundationBH.searchBusinessUnitMaster(buSearch);
			
			if (buList == null || buList.size() == 0) {
				continue;
			}
			
			// search all person from ERP under this employer that are employed as of today
			EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
			// A new StandardCalendar is assumed to stand for the current moment, which limits the
			// search to employees employed as of today.
			erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
			// The business units' cost centres become the home cost centre filter. That is how
			// employees are tied to this employer.
			erpEmpSearch.setHomeCostCenterList(buList.getCostCenterList());
			// The job code filter is optional here, unlike in addEmployeesToGroups.
			if (jobCodeList != null && jobCodeList.size() > 0) {
				erpEmpSearch.setJobCodeList(jobCodeList);	
			}
			EmployeeMasterList erpEmpList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
			
			if (erpEmpList == null || erpEmpList.size() == 0) {
				continue;
			}
				
			Iterator erpEmpIT = erpEmpList.iterator();
			
			while (erpEmpIT.hasNext()) {
				EmployeeMaster erpEmp = (EmployeeMaster) erpEmpIT.next();
				
				CorePersonInfo corePerson = null;
				
				// see if a corePerson employee record with this address number can be found
				CorePersonSearchInfo corePersonSearch = new CorePersonSearchInfo();
				// Restricts the search to people holding an employee role that carries this ERP
				// address number.
				corePersonSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
				corePersonSearch.getPartySearch().getPartyRoleSearch().setErpAddressBookNbr(erpEmp.getAddressNumber());
				CorePersonList corePersonList = personSH.searchForPerson(corePersonSearch);
				if (corePersonList != null && corePersonList.size() > 0) {
					// When several people match, only the first one returned is used.
					corePerson = (CorePersonInfo)corePersonList.get(0);
				}
			
				// if record not found by address number, then try to match up on SSN
				if (corePerson == null) {
					corePersonSearch = new CorePersonSearchInfo();
					// Fallback match on the ERP employee tax ID against the core SSN. It runs only
					// when the address-number search found nobody.
					corePersonSearch.setSSN(erpEmp.getEmployeeTaxId());
					corePersonList = personSH.searchForPerson(corePersonSearch);
					if (corePersonList != null && corePersonList.size() > 0) {
						corePerson = (CorePersonInfo)corePersonList.get(0);
					}					
				}
				
				// if record not found by either address number or SSN, then create a new record
				if (corePerson == null) {
					// A new person is marked with createdBy, and a matched one with editedBy.
					corePerson = new CorePersonInfo();
					corePerson.setCreatedBy(ErpToCoreInterchange.systemUser);
				} else {
					corePerson.setEditedBy(ErpToCoreInterchange.systemUser);
				}
				// get all the address information associated with the person
				AddressByDateSearch erpAddrSearch = new AddressByDateSearch();
				erpAddrSearch.setAddressNumber(erpEmp.getAddressNumber());
				AddressByDateList erpAddrList = erpFoundationBH.searchAddressByDate(erpAddrSearch);
				
				// get all the phone information associated
				ContactPhoneNumberSearch erpPhoneSearch = new ContactPhoneNumberSearch();
				erpPhoneSearch.setAddressNumber(erpEmp.getAddressNumber());
				ContactPhoneNumberList erpPhoneList = erpFoundationBH.searchContactPhoneNumber(erpPhoneSearch);
				
				// transform all the information into the corePerson record
				corePerson = erpToCoreTrans.transformEmployeeToPerson(ErpToCoreInterchange.systemUser, employerRole, corePerson, erpEmp, erpAddrList, erpPhoneList); 
				
				// save the corePerson record if it has changed
				if (corePerson.isDirty()) {
					personSH.savePerson(corePerson);
				}
			}
		}
		
		return;
	}

	
	/**
	 * 
	 * @param groupIdList
	 * @param jobCodeList
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public void addEmployeesToGroups(List groupIdList, List jobCodeList) throws SystemException, ApplicationException {
		// Exits early, and without saving anything, when no groups match, when the job code list
		// is null or empty, or when no current employee or user is found.
		ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
		SecurityServiceHelper securitySH = new SecurityServiceHelper();

		UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
		
		UserGroupSearchInfo groupSearch = new UserGroupSearchInfo();
		groupSearch.setGroupIdList(groupIdList);
		UserGroupList groupList = securitySH.searchForGroup(groupSearch, null);
				
		
		if (groupList == null || groupList.size() == 0) {
			return;
		}
		
		// Unlike importEmployees, a missing job code list stops the run here instead of meaning
		// "all jobs".
		if (jobCodeList == null || jobCodeList.size() <= 0) {
			return;
		}
		
		// search for all the employees that has matching job code and still currently employed.
		EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
		// Selects employees employed today in any of the given job codes, across all cost centres.
		erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
		erpEmpSearch.setJobCodeList(jobCodeList);
		EmployeeMasterList erpEmpList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
		
		if (erpEmpList == null || erpEmpList.size() <= 0) {
			return;
		}
		
		Iterator erpEmpIT = erpEmpList.iterator();
		while (erpEmpIT.hasNext()) {
			EmployeeMaster erpEmp = (EmployeeMaster)erpEmpIT.next();
			// The ERP address number, turned into a string, serves as the employee number that
			// links an ERP employee to a user profile.
			userSearch.getEmployeeNbrList().add(erpEmp.getAddressNumber().toString());
		}
		
		UserProfileList userList = securitySH.searchForUser(userSearch, null);
		if (userList == null || userList.size() == 0) {
			return;
		}
		
		// compare and associate all users to each groups in groupList
		boolean groupChanged = false;
		Iterator groupIt = groupList.iterator();
		while (groupIt.hasNext()) {
			// Reset for each group, so only the groups that actually gained a member get saved.
			groupChanged = false;
			UserGroupInfo group = (UserGroupInfo)groupIt.next();
			Iterator userIt = userList.iterator();
			
			
			while (userIt.hasNext()) {
				UserProfileInfo user = (UserProfileInfo)userIt.next();
				// For example, with three users where one is already in group A and all three are
				// in group B, group A gets two assignUser calls and is saved, while group B is
				// left unsaved.
				if (!user.isMember(group.getGroupId())) {
					group.assignUser(user);
					groupChanged = true;
				}
			}
			
			if (groupChanged) {
				securitySH.saveUserGroup(group, null);
			}
		}
		
		return;
	}
}
