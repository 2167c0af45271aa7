package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.person.info.CorePersonInfo;

/**
 * Provider Individual class.
 */
public class HSProvIndividualInfo extends CoreInfo {

	/**
	 * Only held here; nothing in this class reads it when resolving the employee, which goes
	 * through the person's role list instead.
	 */
	private Integer                          m_providerId;

	/**
	 * Review flags start as "N" on a new record; the search criteria class leaves its copies null
	 * so an unset flag does not filter.
	 */
	private String peerReviewReqFlag = "N";

	private String credReviewReqFlag = "N";

	private String utilizationReviewProviderFlag = "N";

	private CorePartyRoleInfo 	 m_partyRole;

	private CorePersonInfo 	     m_person;

	private HSProvIndvSpecialtyCertificateList 	m_specialtyCertificateList;

	private HSProvIndvPeerReviewList  m_peerReviewList;

	private HSProvIndvLiabilityInsList  m_liabilityInsList;

	private HSProvIndvContinuedEduList  m_continuedEduList;

	private HSProvIndvEducationList     m_educationList;

	private HSProvIndvWorkHistList   m_workHistList;

	private HSProvIndvPrivilegeList   m_privilegeList;

	private HSProvIndvCredReviewList   m_credReviewList;

	/**
	 * Every child object and list is created up front so callers can chain getters without null
	 * checks; the setters below may still put null back.
	 */
	public HSProvIndividualInfo(){
		super();
		m_partyRole = new CorePartyRoleInfo();
		m_person = new CorePersonInfo();
		m_specialtyCertificateList = new HSProvIndvSpecialtyCertificateList();
		m_peerReviewList = new HSProvIndvPeerReviewList();
		m_liabilityInsList = new HSProvIndvLiabilityInsList();
		m_continuedEduList = new HSProvIndvContinuedEduList();
		m_educationList = new HSProvIndvEducationList();
		m_workHistList = new HSProvIndvWorkHistList();
		m_privilegeList = new HSProvIndvPrivilegeList();
		m_credReviewList = new HSProvIndvCredReviewList();
	   // Registers converters for the child types before this instance is populated from strings.
	   register();
	}

	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}

	public void setPartyRole(CorePartyRoleInfo partyRole){
		 m_partyRole = partyRole;
	}

	public CorePartyRoleInfo getPartyRole(){
		return m_partyRole;
	}

	public void setPerson(CorePersonInfo newValue){
		 m_person = newValue;
	}

	public CorePersonInfo getPerson(){
		return m_person;
	}

	public void setSpecialtyCertificateList(HSProvIndvSpecialtyCertificateList newValue){
		 m_specialtyCertificateList = newValue;
	}

	public HSProvIndvSpecialtyCertificateList getSpecialtyCertificateList(){
		return m_specialtyCertificateList;
	}

	public void setPeerReviewList(HSProvIndvPeerReviewList newValue){
		m_peerReviewList = newValue;
	}

	public HSProvIndvPeerReviewList getPeerReviewList(){
		return m_peerReviewList;
	}

	public void setLiabilityInsList(HSProvIndvLiabilityInsList newValue){
		m_liabilityInsList = newValue;
	}

	public HSProvIndvLiabilityInsList getLiabilityInsList(){
		return m_liabilityInsList;
	}

	public void setContinuedEduList(HSProvIndvContinuedEduList newValue){
		m_continuedEduList = newValue;
	}

	public HSProvIndvContinuedEduList getContinuedEduList(){
		return m_continuedEduList;
	}

	public void setEducationList(HSProvIndvEducationList newValue){
		m_educationList = newValue;
	}

	public HSProvIndvEducationList getEducationList(){
		return m_educationList;
	}

	public void setWorkHistList(HSProvIndvWorkHistList newValue){
		m_workHistList = newValue;
	}

	public HSProvIndvWorkHistList getWorkHistList(){
		return m_workHistList;
	}

	public void setPrivilegeList(HSProvIndvPrivilegeList newValue){
		m_privilegeList = newValue;
	}

	public HSProvIndvPrivilegeList getPrivilegeList(){
		return m_privilegeList;
	}

	public void setCredReviewList(HSProvIndvCredReviewList newValue){
		m_credReviewList = newValue;
	}

	public HSProvIndvCredReviewList getCredReviewList(){
		return m_credReviewList;
	}

	/**
	 * Used to register String Converters for Enums and "id classes"
	 */
	public void register() {
		if(CoreConvertUtils.lookup(CorePersonInfo.class) == null){
			CoreConvertUtils.register(new CoreConverter(), CorePersonInfo.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvSpecialtyCertificateList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvSpecialtyCertificateList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvPeerReviewList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvPeerReviewList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvLiabilityInsList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvLiabilityInsList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvContinuedEduList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvContinuedEduList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvEducationList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvEducationList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvWorkHistList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvWorkHistList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvPrivilegeList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvPrivilegeList.class);
	     }
		if(CoreConvertUtils.lookup(HSProvIndvCredReviewList.class) == null){
			CoreConvertUtils.register(new CoreConverter(), HSProvIndvCredReviewList.class);
	     }
	}

	public void setPeerReviewReqFlag(String peerReviewReqFlag) {
		 this.peerReviewReqFlag = peerReviewReqFlag;
	}

	public String getPeerReviewReqFlag() {
		return peerReviewReqFlag;
	}

	public void setCredReviewReqFlag(String credReviewReqFlag) {
		 this.credReviewReqFlag = credReviewReqFlag;
	}

	public String getCredReviewReqFlag() {
		return credReviewReqFlag;
	}

	public void setUtilizationReviewProviderFlag(String utilizationReviewProviderFlag) {
		 this.utilizationReviewProviderFlag = utilizationReviewProviderFlag;
	}

	public String getUtilizationReviewProviderFlag() {
		return utilizationReviewProviderFlag;
	}
	
	/**
	 * Return the Employee role associated with the person.
	 * 
	 * @return Employee role associated with the person
	 */
	private  CorePartyRoleInfo getEmployeeRole() {
		// A person with no role list has no employee role; null is returned rather than a new list
		// being created.
		if(getPerson().getRoleList() == null){
			return null;
		}
		// Only the first match by role type description is used if the list holds more than one.
		return getPerson().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
	}
	
	/**
	 * Get the ERP address book number for the employee associated with this person
	 * 
	 * @return  ERP address book number for the employee associated with this person
	 */
	public Long getEmployeeNumber() {
		CorePartyRoleInfo employeeRole = getEmployeeRole();
		if (employeeRole == null) {
			return null;
		}
		return employeeRole.getErpAddressBookNbr();
	}
	
	
	/**
	 * Set the ERP address book number for the employee associated with this person.  
	 * A null or non-positive value is ignored.
	 * 
	 * @param employeeNumber ERP address book number to associate with this person.
	 */
	public void setEmployeeNumber(Long employeeNumber) {
		// Zero and negative numbers are treated like null, so clearing the number through this
		// setter is never possible; the existing role keeps its old value.
		if ((employeeNumber == null)||(employeeNumber.longValue() <= 0)) {
			return;
		}
		CorePartyRoleInfo employeeRole = getEmployeeRole();
		if (employeeRole == null) {
			// The role list is created lazily here, the only place this class adds to it.
			if(getPerson().getRoleList() == null){
				getPerson().setRoleList(new CorePartyRoleList());
			}
			employeeRole = new CorePartyRoleInfo();
			// The new role takes the person's current party id; if the person is replaced later
			// the role does not follow.
			employeeRole.setPartyId(getPerson().getPartyId());
			employeeRole.setRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Employee);
			employeeRole.setErpAddressBookNbr(employeeNumber);
			// no employee role yet, so add one to the person
			getPerson().getRoleList().add(employeeRole);
		} else {
			employeeRole.setErpAddressBookNbr(employeeNumber);
		}
	}  // end setEmployeeNumber


	/**
	 * Cached copy of the ERP employee record; getEmployee reloads it whenever its address number
	 * stops matching the employee number.
	 */
	private EmployeeMaster employee;
	
	/**
	 * Set the Employee Master information to be associated with this provider.
	 * @param newValue Employee Master Information to be set.
	 */
	public void setEmployee(EmployeeMaster newValue){
		employee = newValue;
	}

	/**
	 * Get the Employee Master information for this provider's employee number,
	 * loading it when not yet loaded or when the number has changed.
	 * @return Employee Master information, empty if there is none.
	 */
	public EmployeeMaster getEmployee(){
		// With no employee number a fresh empty record is stored and returned on every call,
		// discarding any record set earlier.
		if (getEmployeeNumber() == null) {
			employee = new EmployeeMaster();
			return employee;
		}
		if ((employee == null)                                  // if no employee info is set yet 
            || (!getEmployeeNumber().equals(employee.getAddressNumber()))) { // or if address number does not match
			try {
				EmployeeMasterKey empMstKey = new EmployeeMasterKey();
				empMstKey.setAddressNumber(getEmployeeNumber());;
				ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
				employee = erpHRSH.getEmployeeMaster(empMstKey);
				// Writes the loaded record's number back to the role; a null or non-positive
				// number is ignored by setEmployeeNumber.
				setEmployeeNumber(employee.getAddressNumber());  // back fill address number if missing		
			} catch (Exception e) {
				// Any lookup failure yields an empty record, and the setEmployeeNumber(null) call
				// leaves the role number as it was because null is ignored.
				employee = new EmployeeMaster();
				setEmployeeNumber(null);
			}
		}
		return employee; 
	}

}
