package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.sh.ErpFoundationServiceHelper;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.facility.util.AllActiveCCAFacilityLookUpList;
import com.norvivo.core.lookup.util.LookUpList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserProfileInfo extends CoreInfo {
    private static Log m_logger = LogFactory.getLog(UserProfileInfo.class);
    /**
     * SimpleDateFormat is not thread-safe, and this single instance is shared by every profile.
     */
    protected static final SimpleDateFormat ldapDateFormatter = new SimpleDateFormat("MM/dd/yyyy");
  

	/**
	 * The 'cn' attribute in LDAP.
	 */
    protected String m_commonName;
	/**
	 * The 'userPassword' attribute in LDAP.
	 */
    protected String m_password;
    /**
     * Password converted to clear text.  Null if conversion fails.
     */
    private String clearTextPassword;
    /**
     * The Distinguished Name of the user.
     */
    protected String m_dn;

    /**
     * The 'sn' attribute in LDAP.
     */
    protected String m_lastName;
    
    /**
     * The 'givenName' attribute in LDAP.
     */
    protected String m_firstName;
    
    /**
     * The 'initials' attribute in LDAP.
     */
    protected String m_initials;

    /**
     * The 'mail' attribute in LDAP.
     */
    protected String m_email;

    /**
     * The 'ccaMobilePhone' attribute in LDAP.
     */
    protected String m_mobile;
    
    /**
     * The 'employeeNumber' attribute in LDAP.
     */
    protected String m_employeeNbr;

    /**
     * The 'ccaBirthDate' attribute in LDAP.
     */
    protected StandardCalendar m_dateOfBirth;

    /**
     * The 'ccaEffectiveEndDate' attribute in LDAP.
     */
    protected StandardCalendar m_effEndDate;

    /**
     * The 'ccaEffectiveStartDate' attribute in LDAP.
     */
    protected StandardCalendar m_effStartDate;

    /**
     * The 'telephoneNumber' attribute in LDAP.
     */
    protected String m_businessPhone;
    
    /**
     * The 'ccaClientPhone' attribute in LDAP.
     */
    protected String m_homePhone;
    
    /**
     * The 'photograph' attribute in LDAP.
     */
    protected Byte[] m_photograph;

    /**
     * The 'ccaStatus' attribute of LDAP.
     */
    protected boolean m_status;

    /**
     * The 'uid' attribute in LDAP.
     */
    protected String m_loginName;

    /**
     * Flag indicating whether or not the memberUserGroups have been loaded.
     */
    protected boolean m_memberUserGroupsLoaded;
    
    /**
     * List of member groups for this LDAP user.
     */
    protected UserGroupList m_memberUserGroups;

    /**
     * Flag indicating whether or not the access control list has been loaded.
     */
    protected boolean m_accessControlListLoaded;
    
    /**
     * List of access controls for this LDAP user.
     */
    protected AccessControlList m_accessControlList;

    /**
     * The public access control list.
     */
    protected AccessControlList m_publicAccessControlList;
    
    /**
     * True if this user created her own password. False if administrator 
     * created it for her.
     */
    protected boolean m_changedPassword;
    /**
     * The html client's ip address.
     */
    private String clientIPAddress;
    
    /**
     * The employee with the employee number
     */
    protected EmployeeMaster employee;

    /**
     * Map of facility address book numbers with facility ids as keys.
     */
    private Map facilityAddressNumberMap;

    /**
     * Map of Org Ids to facilityIds as keys.
     */
    private Map facilityOrgIdMap; 
    
    /**
     * User ACF value specific substitutions.
     */
    private Map acfValueSubstitutions;
    
    /**
     * The user's home facility.
     */
    private String homeFacilityId;
    
    /**
     * The user's home department address number.
     */
    private String homeDepartmentId;
    
    /**
     * The user's home department name.
     */
    private String homeDepartmentName;
    
  
  
    private void initFields() {
		
		m_commonName = null;
		m_password = null;
		m_dn = null;
		m_lastName = null;
		m_firstName = null;
		m_initials = null;
		m_email = null;
		m_mobile = null;
		m_employeeNbr = null;
		m_dateOfBirth = null;
		m_effEndDate = null;
		m_effStartDate = null;
		m_businessPhone = null;
		m_homePhone = null;
		m_photograph = null;
		m_status = true;
		m_loginName = null;
		m_memberUserGroupsLoaded = false;
		m_memberUserGroups = null;
		m_accessControlListLoaded = false;
		// The access control list starts empty but not null. Group and public lists start null,
		// which keeps the load flags meaningful.
		m_accessControlList = new AccessControlList();
		m_publicAccessControlList = null;
		m_changedPassword = false;
		employee = new EmployeeMaster();
		facilityOrgIdMap = new HashMap();
    }
    
    public UserProfileInfo()
    {
    	initFields();
    }

    public static String getSessionKey() 
    {
        return UserProfileInfo.class.getName();
    }

    /**
	 * @return The 'ccaPrivileges' attribute of LDAP.
	 */
    public AccessControlList getAccessControlList() {
        return m_accessControlList;
    }

    public String getBusinessPhone() {
    	return m_businessPhone;
    }
    
    public void setBusinessPhone(String busPhone) {
    	this.m_businessPhone = busPhone;
    }

    /**
	 * @return The 'cn' attribute of LDAP.
	 */
    public String getCommonName() {
        return m_commonName;
    }

    /**
     * @return The Distinguished Name of the 'user'.
     */
    public String getDn() {
        return m_dn;
    }

    /**
	 * @return The 'ccaBirthDate' attribute of LDAP.
	 */
    public StandardCalendar getDateOfBirth() {
        return m_dateOfBirth;
    }

    /**
     * @return The 'ccaEffectiveEndDate' attribute of LDAP.
     */
    public StandardCalendar getEffEndDate() {
        return m_effEndDate;
    }

    /**
	 * @return The 'ccaEffectiveStartDate' attribute of LDAP.
	 */
    public StandardCalendar getEffStartDate() {
        return m_effStartDate;
    }

    /**
     * @return The 'mail' attribute of LDAP.
     */
    public String getEmail() {
        return m_email;
    }

    /**
     * @return The 'givenName' attribute of LDAP.
     */
	public String getFirstName() {
        return m_firstName;
    }

	/**
	 *@return List of member groups for this LDAP user.
	 */
    public UserGroupList getMemberUserGroups() {
        return m_memberUserGroups;
    }

    /**
	 * @return The 'initials' attribute of LDAP.
	 */
    public String getInitials() {
        return m_initials;
    }

    /**
	 * @return The 'sn' attribute of LDAP.
	 */
    public String getLastName() {
        return m_lastName;
    }

	public String getMobile() {
        return m_mobile;
    }

    /**
     * @see CoreInfo#getName()
     */
    public String getName()
    {
        return m_commonName;
    }

    /**
	 * @return The 'userPassword' attribute of LDAP.
	 */
    public String getPassword() {
        return m_password;
    }

    /**
	 * @return The 'uid' attribute of LDAP.
	 */
    public String getLoginName() {
        return m_loginName;
    }

    /**
     * @return True if this user's ldap 'ccaStatus' attribute equals <code>ACTIVE</code>.
     */
    boolean hasValidStatus() {
        return m_status;
    }

    /**
     * @see #hasValidStatus()
     */
    public boolean isActive() {
        return m_status;
    }

    /**
     * @return True if this user created her own password. False if administrator 
     * created it for her.
     */
    public boolean isChangedPassword() {
        return m_changedPassword;
    }

    /**
	 * @param aGroupName The group name to test for
	 * @return True if this user is in the 'memberUserGroups'.
	 */
    public boolean isMember(String aGroupName) {
        boolean isMemberStatus = false;
        
        if (m_memberUserGroups != null && aGroupName != null && m_memberUserGroups.findByGroupId(aGroupName) != null) {
            isMemberStatus = true;
        }
            
        return isMemberStatus;
    }

    /**
     * Return all flattened user's member groups
     * @return UserGroupList - flattened member groups list
     */
    public UserGroupList getFlattenedMemberUserGroups()
    {
        UserGroupList flattenedGroupList = new UserGroupList();

        try {
            flattenedGroupList.addAll(CoreUtil.flatten( m_memberUserGroups,
                                                        UserGroupList.class,
                                                        null,
                                                        "getMemberUserGroups",
                                                        null));
        }
        catch(Exception e) {
            m_logger.error("Get of all flattened member user groups failed", e);
        }
        
        return flattenedGroupList;
    }

    /**
	 * @param aAccessControlList The 'ccaPrivileges' attribute of LDAP.
	 */
	public void setAccessControlList(AccessControlList aAccessControlList) {
        m_accessControlList = aAccessControlList;
    }

    /**
     * @param aStatus If <code>true</code> then sets the user's status to ACTIVE,
     * else sets it to INACTIVE.
     */
    public void setActiveStatus(boolean aStatus) {
        m_status = aStatus;
    }
    
    /**
     * @param aYesOrNo Set to <code>true</code> if the user created thier own password.
     */
    public void setChangedPassword(boolean aYesOrNo) {
        m_changedPassword = aYesOrNo;
    }

    /**
     * @param aCommonName The 'cn' attribute of LDAP.
     */
    public void setCommonName(String aCommonName) {
        m_commonName = aCommonName;
    }

    /**
     * @param aDistinguishedName The Distinguished Name of the user.
     */
    public void setDN(String aDistinguishedName) {
        m_dn = aDistinguishedName;
    }

    /**
     * @param aDate The 'ccaBirthDate' attribute of LDAP.
     */
    public void setDateOfBirth(StandardCalendar aDate) {
        m_dateOfBirth = aDate;
    }

    /**
     * @param aEffEndDate The 'ccaEffectiveEndDate' attribute of LDAP.
     */
    public void setEffEndDate(StandardCalendar aEffEndDate) {
        m_effEndDate = aEffEndDate;
    }

    /**
     * @param aEffStartDate The 'ccaEffectiveStartDate' attribute of LDAP.
     */
    public void setEffStartDate(StandardCalendar aEffStartDate) {
        m_effStartDate = aEffStartDate;
    }

    /**
     * @param aEmail The 'mail' attribute of LDAP.
     */
    public void setEmail(String aEmail) {
        m_email = aEmail;
    }

    /**
     * @param aFirstName The 'givenName' attribute of LDAP.
     */
    public void setFirstName(String aFirstName) {
        m_firstName = aFirstName;
    }

    /**
     * @param memberUserGroups The 'ccaMemberUserGroups' attribute of LDAP.
     */
    public void setMemberUserGroups(UserGroupList memberUserGroups) {
        m_memberUserGroups = memberUserGroups;
    }

    /**
     * @param aInitials The 'initials' attribute of LDAP.
     */
    public void setInitials(String aInitials) {
        m_initials = aInitials;
    }

    /**
     * @param aLastName The 'sn' attribute of LDAP.
     */
    public void setLastName(String aLastName) {
        m_lastName = aLastName;
    }

    /**
   	 * @param aMobile The 'ccaMobilePhone' attribute of LDAP.
   	 */
    public void setMobile(String aMobile) {
		m_mobile = aMobile;
	}

	/**
     * @param aPassword The 'userPassword' attribute of LDAP.
     */
    public void setPassword(String aPassword) {
        m_password = aPassword;
    }

    /**
     * @param aHomePhone The 'ccaClientPhone' attribute of LDAP.
     */
    public void setHomePhone(String aHomePhone) {
        m_homePhone = aHomePhone;
    }
    
    /**
     * @return The 'ccaClientPhone' attribute of LDAP.
     */
    public String getHomePhone() {
        return m_homePhone;
    }
    
    /**
     * @param aLoginName The 'uid' attribute of LDAP.
     */
    public void setLoginName(String aLoginName) {
        m_loginName = aLoginName;
    }

    /**
     * Determine if user's effective date has expired.
     * @return <code>true</code> if the current date is after the user's effective end date.
     */
    public boolean isEffectiveDateExpired() {

        if (getEffEndDate() == null) {
            m_logger.warn("No effective date found for user " + getLoginName() +
                            ", assuming user is not out of date by default.");
            return false;
        }

        return StandardCalendar.isAfter(
                new StandardCalendar(),
                getEffEndDate());
    }
    
    /**
     * @param clientIPAddress The clientIPAddress to set.
     */
    public void setClientIPAddress(String clientIPAddress) {
        this.clientIPAddress = clientIPAddress;
    }
    
    /**
     * @return Returns the clientIPAddress.
     */
    public String getClientIPAddress() {
        return clientIPAddress;
    }
    
    /**
     * @return String that has the instance name of the current server.
     */
    public String getServerInstance() {
        // The OC4J instance name is checked first, then the GlassFish one. This returns null on
        // any other server.
        String serverInstance = System.getProperty("oracle.oc4j.instancename");  
        
        if (serverInstance == null) {
            serverInstance = System.getProperty("com.sun.aas.instanceName"); 
        }
        
        return serverInstance;
    }
    
    public String toString()
    {
        String newline = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        buf.append(
                  "User Profile attributes:"
                  + "   DN: " + getDn() + newline
                  + "   First Name: " + getFirstName() + newline
                  + "   Last Name: " + getLastName() + newline
                  + "   Initials: " + getInitials() + newline
                  + "   Common Name: " + getCommonName() + newline
                  + "   Login Name: " + getLoginName() + newline
                  + "   Password: " 
                  + ((getPassword() == null)?("is null"):("is non-null")) + newline
                  + "   Business Phone: " + getBusinessPhone() + newline
                  + "   Email: " + getEmail() + newline
                  + "   Mobile: " + getMobile() + newline
                  + "   Eff Start Date: " + getEffStartDate() + newline
                  + "   Eff End Date: " + getEffEndDate() + newline
                  + "   Created By: " + getCreatedBy() + newline
                  + "   Created Date: " + getCreatedDate() + newline
                  + "   Last Edited By: " + getEditedBy() + newline
                  + "   Last Edited Date: " + getEditedDate() + newline
                  + "   Status: " + (isActive()?"active":"inactive") + newline
                  + "   Changed Password: " + (isChangedPassword()?"true":"false") + newline);
                  
        if (getMemberUserGroups() != null) {
            UserGroupInfo ug = null;
            buf.append("   Group Names:" + newline);
            
            for (Iterator it = getMemberUserGroups().iterator(); it.hasNext(); ) {
                ug = (UserGroupInfo) it.next();
                buf.append("      " + ug.getGroupId() + newline);
            }
        }
        
        if (getAccessControlList() != null) {
            AccessControlInfo ac = null;
            buf.append("   Access Control List:" + newline);
            
            for (Iterator it = getAccessControlList().iterator(); it.hasNext(); ) {
                ac = (AccessControlInfo) it.next();
                buf.append("      " + ac.getAccessControlId() + newline);
            }
        }

        return buf.toString();
    }

    /**
     * @param memberUserGroupsLoaded The memberUserGroupsLoaded to set.
     */
    public void setMemberUserGroupsLoaded(boolean memberUserGroupsLoaded)
    {
        m_memberUserGroupsLoaded = memberUserGroupsLoaded;
    }

    /**
     * @return Returns the memberUserGroupsLoaded.
     */
    public boolean isMemberUserGroupsLoaded()
    {
        return m_memberUserGroupsLoaded;
    }

    /**
     * @param accessControlListLoaded The accessControlListLoaded to set.
     */
    public void setAccessControlListLoaded(boolean accessControlListLoaded)
    {
        m_accessControlListLoaded = accessControlListLoaded;
    }

    /**
     * @return Returns the accessControlListLoaded.
     */
    public boolean isAccessControlListLoaded()
    {
        return m_accessControlListLoaded;
    }

    /**
     * @param group Add member group to a copy of the member groups list.
     */
    public void addMemberGroup(UserGroupInfo group)
    {
        // The group is added to a copy that replaces the list, so holders of the old list do not
        // see the change. Nothing happens when groups were never loaded, meaning the list is null.
        if (m_memberUserGroups != null) {
            UserGroupList newMemberGroups = new UserGroupList(m_memberUserGroups);
            
            if (newMemberGroups.findByGroupId(group.getGroupId()) == null) {
                newMemberGroups.add(group);
                setMemberUserGroups(newMemberGroups);
            }
        }
    }

    /**
     * @param group Remove member group from new member groups list.
     */
    public void removeMemberGroup(UserGroupInfo group)
    {
        if (m_memberUserGroups != null) {
            UserGroupList newMemberGroups = new UserGroupList(m_memberUserGroups);
            
            if (newMemberGroups.findByGroupId(group.getGroupId()) != null) {
                // Whether the group is present is tested by group id, but remove relies on the
                // list's own equality. The copy still replaces the old list even if nothing was
                // actually removed.
                newMemberGroups.remove(group);
                setMemberUserGroups(newMemberGroups);
            }
        }
    }

    /**
     * @return Returns the public access control list.
     */
    public AccessControlList getPublicAccessControlList()
    {
        return m_publicAccessControlList;
    }

    /**
     * @param publicACL The public access control list.
     */
    public void setPublicAccessControlList(AccessControlList publicACL)
    {
        m_publicAccessControlList = publicACL;
    }

    public Byte[] getPhotograph() {
        return m_photograph;
    }

    public void setPhotograph(Byte[] photograph) {
        m_photograph = photograph;
    }
    
    public boolean equals(Object other) {
    	if (other == null) return false;
        // Only the login name is compared. Because the check is one-directional, a subclass
        // instance can equal a base instance but not the reverse. hashCode uses the login name
        // to match.
        if (!this.getClass().isAssignableFrom(other.getClass())) return false;
        
    	UserProfileInfo otherInfo = (UserProfileInfo)other;
    	boolean isEqual = true;
    	isEqual &= this.getLoginName() == null ? otherInfo.getLoginName() == null : this.getLoginName().equals( otherInfo.getLoginName());
    	return isEqual;
	}

    public int hashCode() {
        return getLoginName() == null ? 0 : getLoginName().hashCode();
    }

	/**
	 * @param employeeNbr the employeeNbr to set
	 */
	public void setEmployeeNbr(String employeeNbr) {
		m_employeeNbr = employeeNbr;
	}

	/**
	 * @return the employeeNbr
	 */
	public String getEmployeeNbr() {
		return m_employeeNbr;
	}

	/**
	 * @param employee The employee to set.
	 */
	public void setEmployee(EmployeeMaster employee) {
		this.employee = employee;
	}

	/**
	 * @return Returns the employee.
	 */
	public EmployeeMaster getEmployee() {
	    
        // With no employee number, any previously set employee is discarded and an empty record is
        // returned.
        if (this.getEmployeeNbr() == null) {
            employee = new EmployeeMaster();
            return employee;
        }
        
	    // The employee is reloaded only when the cached record's address number differs from the
	    // employee number. A non-numeric employee number throws NumberFormatException here,
	    // outside the try block.
	    if (employee == null || !( new Long( this.getEmployeeNbr())).equals(employee.getAddressNumber())) {

            try {
                ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
                EmployeeMasterKey empMstKey = new EmployeeMasterKey();
                empMstKey.setAddressNumber( new Long( this.getEmployeeNbr()));
                employee = erpHRSH.getEmployeeMaster( empMstKey);
                
                if (employee != null) {
                    this.setEmployeeNbr(employee.getAddressNumber().toString());
                } else {
                    employee = new EmployeeMaster();
                }
                
            } catch (Exception e) {
                // On a lookup failure the employee number is cleared, so later home facility and
                // department getters stop trying to derive values.
                employee = new EmployeeMaster();
                this.setEmployeeNbr(null);
            }   
        }
	    
		return employee;
	}

    /**
     * @param homeFacilityId The homeFacilityId to set.
     */
    public void setHomeFacilityId(String homeFacilityId) {
        this.homeFacilityId = homeFacilityId;
    }

	/**
	 * @return Returns the homeFacilityId or try to calculate it from employee.homeCostCenterAddrNbr. 
	 */
	public String getHomeFacilityId() {
	    
	    if (homeFacilityId == null &&
	            this.getEmployeeNbr() != null) {
	       //try to calculate the homeFacilityId 
	        EmployeeMaster theEmp = this.getEmployee();
	        
	        if (theEmp != null &&
	                theEmp.getHomeCostCenterAddrNbr() != null) {
	           String myCostCenter = 
	               Long.toString(this.getEmployee().
	                       getHomeCostCenterAddrNbr().longValue());
	           // The address book value is suffixed with "00" to form the facility id, for example
	           // "123" becomes "12300". If the cost center is not in the map, this yields the
	           // string "null00". A map that failed to load is empty and behaves the same way.
	           homeFacilityId = (String)getFacilityAddressNumberMap().get(
	                   myCostCenter) + "00";
	        }
	    }
		return homeFacilityId;
	} 

	/**
	 * @param homeDepartmentId The homeDepartmentId to set.
	 */
	public void setHomeDepartmentId(String homeDepartmentId) {
		this.homeDepartmentId = homeDepartmentId;
	}

	/**
	 * @return Returns the homeDepartmentId.
	 */
	public String getHomeDepartmentId() {
	    
	    if (homeDepartmentId == null &&
	            this.getEmployeeNbr() != null) {
	        homeDepartmentId = this.getEmployee().getHomeCostCenter();
	     }
	    
		return homeDepartmentId;
	}

    /**
     * @param homeDepartmentName The homeDepartmentName to set.
     */
    public void setHomeDepartmentName( String homeDepartmentName) {
        this.homeDepartmentName = homeDepartmentName;
    }

    /**
     * @return Returns the homeDepartmentName.
     */
    public String getHomeDepartmentName() {
        
        if (homeDepartmentName == null &&
                this.getEmployeeNbr() != null) {
            homeDepartmentName = StringUtils.trimToNull( this.getEmployee().getHomeCostCenterDesc());
         }
        
        return homeDepartmentName;
    }

    /**
     * @return The full name of the user. (first + last name)
     */
    public String getFullName() {
        // A null first or last name is treated as an empty string.
        // getFormattedName does the same.
        StringBuffer formattedName = new StringBuffer(StringUtils.defaultString(getFirstName()));
        formattedName.append(" ");
        formattedName.append(StringUtils.defaultString(getLastName()));
        return formattedName.toString();
    }
    
    /**
     * Return the formatted name of the user.
     * @return The formatted name of the user. (last name + ", " + first name)
     */
    public String getFormattedName()
    {
        StringBuffer name = new StringBuffer(StringUtils.defaultString(getLastName()));
        name.append(", ");
        name.append(StringUtils.defaultString(getFirstName()));

        return name.toString();
    }

    public String getSuggestString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getFormattedName());
        sb.append(" ...");
        sb.append("[LoginName=");
        sb.append(getLoginName());
        sb.append("] ");
        if (this.getEmployeeNbr() != null) {
            sb.append("[EmpNbr=");
            sb.append(getEmployeeNbr());
            sb.append("]");
        }
        if (getEmail() != null) {
            sb.append("[Email=");
            sb.append(getEmail());
            sb.append("]");
        }
        return sb.toString();
    }

    /**
     * iterate through the user's ACF and return the division list.
     * @param theFilterList
     * @return the user's divisionList 
     */
    public ArrayList getDivisionFilterValueList(
            AccessControlFilterList theFilterList) throws ApplicationException {

        ArrayList filterValues = new ArrayList();

        //get the divisionList
        filterValues = theFilterList.getFilterValues(
                PrivilegeFilterInfo.FILTER_TYPE_DIVISION, "=");

        //resolve * wild card to all divisions
        int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
        // Only the first "*" is removed before the fixed division codes are appended. Any explicit
        // codes already listed stay, so a code can appear twice.
        if (indexWild > -1) {
            filterValues.remove(indexWild);
            filterValues.add("01");
            filterValues.add("02");
            filterValues.add("03");
            filterValues.add("04");
            filterValues.add("05");
            filterValues.add("06");
            filterValues.add("90");
        }
        return filterValues;
    }

    /**
     * iterate through the user's ACF and return the facilityIdList.
     * @param theFilterList
     * @return the user's facilityIdList 
     */
    public ArrayList getFacilityIdFilterValueList(
            AccessControlFilterList theFilterList) throws ApplicationException {

        ArrayList filterValues = new ArrayList();

        //get the facilityIdList
        filterValues = theFilterList.getFilterValues(
                PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID, "=");

        //resolve * wild card to all facilities
        int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
        // "*" is replaced by every known facility address value with "00" appended, for example
        // "123" becomes "12300". If the address map failed to load, it is empty and no
        // facilities are added.
        if (indexWild > -1) {
            filterValues.remove(indexWild);
            Iterator it = getFacilityAddressNumberMap().values().iterator();
            while (it.hasNext()) {
                String value = (String) it.next();
                filterValues.add(value + "00");
            }
        }
        
        //resolve $user_facility_id to the user's home facility 
        int indexOfHomeFacilty = filterValues.indexOf(
                AccessControlFilterInfo.FILTER_VALUE_USER_FACILITY_ID);
        // Only the first $user_facility_id occurrence is replaced, and it becomes null when no
        // home facility can be derived.
        if (indexOfHomeFacilty > -1) {
            filterValues.set(
                    indexOfHomeFacilty, getHomeFacilityId());
        }
        
        return filterValues;
    }

    /**
     * Return the list of all facilities that a user can access to given a security policy.
     * @param securityTarget
     * @param securityPrivilege
     * @return the user's facilityList from his ACF
     */
    public FacilityList getSecureFacilityList(
            String securityTarget, 
            String securityPrivilege) 
    throws ApplicationException {

        FacilityList returnList = new FacilityList();
        
        //find the ACF for the secure target and privilege for the user
        AccessControlInfo userAc = 
            this.findAccessControl(
                    securityTarget,
                    securityPrivilege);
        if (userAc == null) {
            return returnList;
        }
        
        // get the user's ACLFilterList for the given secure target and privilege
        // Filter it with the default Access privilege getting the distinct filter types and values.
        // merge the filter values and get a new ACF which is returned and used throughout this method
        AccessControlFilterList theFilterList 
            = userAc.getAccessControlFilterList()
                        .getMergedACFilterList();
        
        // get the division list from the filter
        ArrayList divisionFilterValues =  
            getDivisionFilterValueList(theFilterList);
        
        // get the facilityIdList
        ArrayList facilityIdFilterValues =
            getFacilityIdFilterValueList(theFilterList);
        // An empty facility list returns an empty result instead of querying without a facility
        // restriction. An empty division list does not short-circuit.
        if (facilityIdFilterValues.size() == 0) {
            return returnList;
        }              

        // use the service helper to get the facilty list     
        FacilityServiceHelper sh = new FacilityServiceHelper();
        try {
            returnList =
                sh.getList(facilityIdFilterValues, divisionFilterValues);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
        
        return returnList;               
    }

    /**
     * Return all the secured party roles for the target and privilege.
     * @param roleTypeDesc
     * @param securityTarget
     * @param securityPrivilege
     * @return the secured list of party roles
     * @throws ApplicationException
     */
    public CorePartyRoleList getSecurePartyRoleList(
            String roleTypeDesc,
            String securityTarget,
            String securityPrivilege) 
    throws ApplicationException {

        //get access control for the target and privilege for the user
        try {
            AccessControlInfo ac = findAccessControl( 
                    securityTarget, 
                    securityPrivilege);
            
            if ( ac == null) {
                return new CorePartyRoleList();
            }
            
            CorePartyRoleSearchInfo partyRoleSearch =
                new CorePartyRoleSearchInfo();
            partyRoleSearch.setPartyRoleTypeDesc( roleTypeDesc);
            partyRoleSearch.setPartyInternalInd( "Y");
            
            //restrict to the user's secure facilities unless the privilege
            //has a facility filter and the user has * for it
            if (ac.getPrivilege().getPrivilegeFilterList().find(
                    PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID) == null ||
                    !this.hasAccess( securityTarget, 
                            securityPrivilege, 
                            PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + 
                            "=*")) {
                FacilityList facilities = 
                    getSecureFacilityList( securityTarget, securityPrivilege);
                partyRoleSearch.setErpAddressBookNbrList( 
                        facilities.getErpAddressBookNbrList());
            }
            
            PartyServiceHelper partySH = new PartyServiceHelper();
            return partySH.searchForPartyRole(partyRoleSearch);  
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }    

    /**
     * Return all organizations for the user's access control list.  Return
     * all organization types in the users access control list ( based on 
     * securePolicy) using organization type and sub types. This method makes use of
     * getSecureOrganizationList().  Facility Ids and divisions are secured.
     * 
     * @param securityPolicy
     * @return
     */
    public CoreOrganizationList getSecureOrganizationList(String securityPolicy) 
    throws ApplicationException {
        return getSecureOrganizationList(
                extractTargetFromPolicy(securityPolicy),
                extractPrivilegeFromPolicy(securityPolicy));
    }    

    /**
     * Return all organizations in the users access control list that are part 
     * of the securityTarget.targetName and securityPrivilege.privilegeType. 
     * Uses the AccessControlFilterList for the given target and privilege
     * holding the facilityId.  The facilityId is in the filter or privilege.
     * This allows for the filter type to default to security
     * modelled with just a target and a privilege. Facility Ids and
     * divisions are secured.
     * 
     * @param securityTarget
     * @param securityPrivilege
     * @return
     */
    public CoreOrganizationList getSecureOrganizationList(
            String securityTarget, 
            String securityPrivilege) 
    throws ApplicationException {

        //get access control for the target and privilege for the user
        try {
            AccessControlInfo userAc = 
                this.findAccessControl(
                        securityTarget, 
                        securityPrivilege);
            
            if (userAc == null) {
                return new CoreOrganizationList();
            }
            
            // get the user's ACLFilterList for the given secure target and privilege
            // Filter it with the default Access privilege getting the distinct filter types and values.
            // merge the filter values and get a new ACF which is returned and used throughout this method
            AccessControlFilterList theFilterList 
                = userAc.getAccessControlFilterList()
                            .getMergedACFilterList();
            
            return getSecureOrganizationList(theFilterList);
        }catch (Exception e) {
            throw new ApplicationException(e);
        }
    }    

    /**
     * Return all internal employer organizations whose FDM facility ids and
     * divisions are allowed by the given access control filter list.
     * 
     * @param theFilterList
     * @return
     */
    public CoreOrganizationList getSecureOrganizationList(
            AccessControlFilterList theFilterList)
    throws ApplicationException {

        try {
            // get the division list from the filter
            ArrayList divisionFilterValues =  
                getDivisionFilterValueList(theFilterList);
    
            // get the facilityIdList
            ArrayList facilityIdFilterValues =
                getFacilityIdFilterValueList(theFilterList);        
            if (facilityIdFilterValues.size() == 0) {
                return new CoreOrganizationList();
            }
            
            CoreOrganizationList userOrgList = new CoreOrganizationList();
            
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            
            /*
             * Search for internal employer organizations by their FDM
             * facility ids and divisions.
             */
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(
                    CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd(
                    "Y");
            orgSearch.getPartySearch().setPartyAltIdTypeDesc( 
                    CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
            orgSearch.getPartySearch().setPartyAltIdValueList( facilityIdFilterValues);
            orgSearch.setDivisionList(divisionFilterValues);
            
            userOrgList = orgSH.searchForOrganization( orgSearch);
            
            return userOrgList;

        }catch (Exception e) {
            throw new ApplicationException(e);
        }
    }    

    /**
     * Find the first occurrence of access control for the specified target 
     * and privilege type hierarchically starting with the user, then the 
     * flattened user groups, and finally the public.
     * 
     * @param targetName Unique target name.
     * @param privilegeType Unique privilege type name.
     * @return First occurrence of the access control or null if not found.
     */
    public AccessControlInfo findAccessControl(String targetName, String privilegeType) {
        AccessControlInfo ac = null;
        AccessControlList acl = null;
        
        // user
        if (ac == null) {
            acl = getAccessControlList();
        
            if (acl != null && acl.size() > 0) {
                ac = acl.findByTargetNameAndPrivilegeType(targetName, privilegeType);
            }
        }
        
        // user groups
        if (ac == null) {
            UserGroupList allMemberGroups = getFlattenedMemberUserGroups();
            UserGroupInfo memberGroup = null;
            
            for (Iterator itGroup = allMemberGroups.iterator(); itGroup.hasNext(); ) {
                memberGroup = (UserGroupInfo) itGroup.next();
                acl = memberGroup.getAccessControlList();
            
                if (acl != null && acl.size() > 0) {
                    ac = acl.findByTargetNameAndPrivilegeType(targetName, privilegeType);
                    
                    if (ac != null) {
                        break;
                    }
                }
            }
        }
        
        // public
        if (ac == null) {
            acl = getPublicAccessControlList();
            
            if (acl != null && acl.size() > 0) {
                ac = acl.findByTargetNameAndPrivilegeType(targetName, privilegeType);
            }
        }

        return ac;
    }

    /**
     * Tests whether this user has access to resources specified 
     * by the security policy.
     * 
     * Access is true if:
     *   There exists an access control to the specified resource
     *   specified by the policy, and if the
     *   filter element was defined, all the filters are accessible.
     * 
     * Security Policy Syntax 
     *      Uses [] to separate elements else parsing problems
     *      occur with certain privileges contaning "." e.g. 
     *   (acf.facilityId.user, acf.facilityId.accessFor.accessAgainst, acf.division.user, acf.division.accessFor.accessAgainst)
     *      
     *      {Target}{Privilege}{Filter}
     *      target[xxx]privilege[yyy]
     *      target[xxx]privilege[yyy]filter[xxx]
     *      e.g.
     *          target[CP:*]privilege[execute.saveVehicleRequest]
     *          target[CP:ManagePlan]privilege[execute.saveVehicleRequest]filter[=@xxx@,=?yyy]
     *          target[CP:ManagePlan]privilege[manage.demo]filter[acf.facilityId.manage.demo=zzz]
     *          
     * @param policy The security policy String that ACF's the resource to test against.
     * @return true if this user has access to the resource specified in the policy.
     */
    public boolean hasAccess(String policy) {
        String target = extractTargetFromPolicy(policy);
        String privilege = extractPrivilegeFromPolicy(policy);
        String filter = extractFiltersFromPolicy(policy);
        
        // When the policy has no filter[...] part, the check uses the target and privilege only. A
        // present but blank filter goes the other way and is denied by the three-argument
        // overload.
        if (filter == null) {
            return hasAccess(target,privilege);
        }
        return hasAccess(target,privilege,filter);
    }

    /**
     * Extract target from the security policy.
     * @param policy Security policy string.
     * @return Target from the security policy.
     */
    private String extractTargetFromPolicy(String policy) {
        // StringUtils.substringBetween returns null when the policy is null or the markers are
        // missing. The first "]" ends the element, so a value cannot contain "]".
        String target = StringUtils.substringBetween(policy, "target[", "]");
        
        return target;
    }

    /**
     * Extract privilege from the security policy.
     * @param policy Security policy string.
     * @return Privilege from the security policy.
     */
    private String extractPrivilegeFromPolicy(String policy) {
        String privilege = StringUtils.substringBetween(policy, "privilege[", "]");
        
        return privilege;
    }

    /**
     * Extract filter from the security policy.
     * @param policy Security policy string.
     * @return Filter from the security policy.
     */
    private String extractFiltersFromPolicy(String policy) {
        String filter = StringUtils.substringBetween(policy, "filter[", "]");
        
        return filter;
    }
    
    /**
     * Determine whether this user has access to resource specified by uniquely
     * identifying security resources; this security target and privilege. 
     * 
     * Access is true if:
     *   There exists an access control to the specified resource
     *   specified by the policy, and if the privilege is not disabled.
     * 
     * @param targetName A target name (assumed to uniquely identify the resource).
     * @param privilegeType A privilege type (assumed to uniquely identify the action against the resource).
     * @return true if this user has access to the target and privilege.
     */
    public boolean hasAccess(String targetName, String privilegeType) {
        boolean access = false;
        AccessControlInfo ac = findAccessControl(targetName, privilegeType);

        // This throws NullPointerException if a found access control has a null privilege status.
        // Any status other than the disabled one, compared case-insensitively, counts as enabled.
        if (ac != null && !ac.getPrivilege().getPrivilegeStatus().equalsIgnoreCase(
                PrivilegeInfo.PRIVILEGE_STATUS_DISABLED)) {
            access = true;
        }

        return access;
    }
    
    /**
     * Determine if this user has access to the resource specified by the 
     * unique target, privilege and filter.
     * Some filter data is provided substituted by the User like my loginName
     * and my employeeNbr. The user substitutes for a wildcard filter
     * 
     * Access is true if:
     *   There exists an access control to the specified resource
     *   as defined by the target and privilege, and if the
     *   filter is accessible.
     *      
     * @param targetName Unique indicator of a resource e.g. ncp_xxx.
     * @param privilegeType Unique indicator of the security operation e.g. execute.Save.
     * @param filter Unique indicator of security restrictions using 
     * attribute restrictions e.g. acf.duty.execute.Save=manager or acf.duty.execute.Save=*
     * @return <code>true</code> if the user has access to the resource restricted by the unique filter,
     * else <code>false</code>.
     */
    public boolean hasAccess(String targetName, String privilegeType, String filter) {
        String[]  filters = null;

        if (filter == null || filter.trim().length() == 0) {
            filters = new String[0];
        } else {
            filters = StringUtils.split(filter,",");
        }

        return hasAccess(targetName, privilegeType, filters);
    }
    
    
    /**
     * Determine if this user has access to the resource specified by the 
     * unique target, privilege and filter.  Substitute some filter data for
     * the User like my loginName and my employeeNbr.
     * 
     * Access is true if:
     *   There exists an access control to the specified resource
     *   as defined by the target and privilege, and if the
     *   filter is accessible.
     *      
     * @param targetName Unique indicator of a resource e.g. ncp_xxx.
     * @param privilegeType Unique indicator of the security operation e.g. execute.Save.
     * @param filters Unique indicators of security restrictions using 
     * attribute restrictions e.g. acf.duty.execute.Save=*
     * @return <code>true</code> if the user has access to the resource restricted by the unique filter,
     * else <code>false</code>.
     */
    private boolean hasAccess(String targetName, String privilegeType, String[] filters) {
        boolean access = false;
        AccessControlInfo ac = findAccessControl(targetName, privilegeType);
        
        if (ac != null && !ac.getPrivilege().getPrivilegeStatus().equalsIgnoreCase( PrivilegeInfo.PRIVILEGE_STATUS_DISABLED)) {
            if (filters != null && filters.length > 0) {
                //test for any filters that match myLoginName and myEmployeeNbr
                List newFilters = new ArrayList();
                String filter = null;
                String filterName = null;
                String filterValue = null;
                for (int i=0; i < filters.length; i++) 
                {
                    filter = filters[i];
                    filterName = AccessControlFilterList.extractFilterName(filter, "=");
                    filterValue = AccessControlFilterList.extractValue(filter, "=");
                    
                    if ("myLoginName".equalsIgnoreCase(
                            filterName)) {
                        if (filterValue != null &&
                                this.getLoginName().equalsIgnoreCase(filterValue)) {
                            access = true;
                        }
                    } else if ("myEmployeeNbr".equalsIgnoreCase(
                        filterName)) {
                        if (filterValue != null &&
                                this.getEmployeeNbr() != null &&
                                this.getEmployeeNbr().equals(filterValue)) {
                            access = true;
                        }
                    } else {
                        //track filters not used compare 
                        newFilters.add(filter);
                    }
                }
                
                //leave access as is unless the filter list is emptied
                filters = (String[])newFilters.toArray(
                        new String[newFilters.size()]);
                if (filters.length > 0) {
                    access = hasFilterAccess( ac, filters);
                }
            } else {
                // This branch is reached only with no filters, and hasFilterAccess returns false
                // for an empty array. A target and privilege passed with an empty filter string
                // are therefore denied, unlike the two-argument hasAccess.
                access = hasFilterAccess( ac, filters);
            }
        }
        return access;
    }
    
    /**
     * Looks through the filters to see if user has access to the 
     * AccessControlFilterList.
     * @param ac The ACF for this resource.
     * @param filters The security filters to determine if a user has access.
     * @return True if this user has access to the filters. If filters is
     * null or empty, returns false.
     */
    private boolean hasFilterAccess(AccessControlInfo ac, String[] filters) 
    {
        boolean access = false;
        
        if (filters != null && filters.length > 0) {
            String filter = null;
            
            for (int i=0; i < filters.length; i++) {
                filter = filters[i];
                if (!hasFilterAccess( ac, filter)) {
                    access = false;
                    return access;
                }
            }
            
            access = true;
        }
        return access;
    }

    /**
     * Tests whether the user has access to the FilterType for this resource.
     * @param ac The ACL for this resource.
     * @param filter {filterType}{operator}{filterValue}.
     * @return True if this user has access to the filters.
     */
    private boolean hasFilterAccess(AccessControlInfo ac, String filter) 
    {
        AccessControlFilterList acfl = ac.getAccessControlFilterList();
        String filterOperator = "=";
        String filterType    = AccessControlFilterList.extractFilterName(filter, filterOperator);
        String filterValue   = AccessControlFilterList.extractValue(filter, filterOperator);
        
        if (acfl == null || acfl.size() == 0) {
            return false;
        }

        /*
         * The following three translations are very application
         * specific.
         * Modify the filterType and filterValue for certain filterTypes. 
         */
        
        // get the client ip address
        if (PrivilegeFilterInfo.FILTER_TYPE_CLIENT_IP_ADDR.equals(filterType)) {
            // The value supplied in the policy is ignored and replaced with this session's client
            // IP. If the address was never set, the value is null.
            filterValue = this.getClientIPAddress();
        }
                        
        /*
         * Resolve a facility id from the facility's 
         * erp address book numbers.
         */ 
        if ("facilityCostCenter".equalsIgnoreCase(filterType) &&
                filterValue != null &&
                getFacilityAddressNumberMap().containsKey(filterValue)) {
            
            // The filter is rewritten to a facility id only when the cost center is a known
            // address number. An unknown cost center is left as facilityCostCenter and is matched
            // against that type as is.
            filterType = PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID;
            
            // 2 zeros added to compare to the facilityId
            filterValue = (String) getFacilityAddressNumberMap().get(filterValue) +
                "00";
        }

        /*
         * Resolve a facility id from the facility's organization Id.
         * Use a cached collection of 1) OrgId and 2) Facility Id and 
         * modify the value of the Filter value to the Facility Id (pv.name).
         */ 
        if ("facilityOrgId".equalsIgnoreCase(filterType)) {
            
            //do we need to lookup the Org Id and persist the facility id
            if (!facilityOrgIdMap.containsKey( filterValue)) {
                
                try {
                    OrganizationServiceHelper sh = new OrganizationServiceHelper();
                    CoreOrganizationInfo org1 = sh.getOrganization( new Integer( filterValue));
                    if (org1 != null) {
                        /*
                         * Provide the facility id given a facility org id.  
                         */
                        CorePartyAltIdInfo fdmAltId = org1.getAltIdList().findByAltIdTypeDesc(
                                CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
    
                        if (fdmAltId != null) {
                            facilityOrgIdMap.put( org1.getPartyId(), fdmAltId.getAltIdValue()); 
                        }
                    }
                } catch (Exception e) {
                    m_logger.error(e);
                }
            }
            
            //Org Id entered explicitly or Org Id translated to Facility ID           
            if (filterValue != null && facilityOrgIdMap.containsKey( new Integer( filterValue))) {
                filterType = PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID;                
                filterValue = (String) facilityOrgIdMap.get( new Integer( filterValue));
            }
        }

        // return true if user has access of any kind
        if (acfl.find( filterType, filterOperator, "*") != null) {
            return true;
        } 
        
        // return true if user has access to the specific filter
        if (filterType.equals(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM)) {
            /*
             * 1) Filter value must match at least one custom ACF value
             * 2) Filter value must match all pieces of one of the 
             * custom ACLFilterValues(). Minimum 1 match in ACLFilterValue's
             * 2.1) The ACLFilterValue() must have a single value or a 
             * unique sub set with a single value and the requested FilterValue()
             * 2.2) Either the ACLFilterValue and requested FilterValue are equal or
             * it includes at least two values where the user has a unique
             * sub set not also starting with the single ACLFilterValue
             * that matched the requested FilterValue()
             * So ACLFilterValue() has single ({..=..}) or at least two {},{}
             * values ordered by the most specific sub group. The user must
             * have all the ACLFilterValues() or its sub group in most specific
             * first group order to gain access along with the associated operator.
             */
            //must return true if any one of the matches pass. 
            //Otherwise return false
            AccessControlFilterList customList = 
                acfl.getListByType( PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
            if (customList.size() == 0) {
                return false;
            }

            // break requested custom filter into its subgroup of custom lists.
            AccessControlFilterList requestedFilterList = 
                AccessControlFilterList.explodeCustomFilterList( filterValue);

            boolean hasCustomAccess = false;
            // The loop stops at the first user custom filter that satisfies every requested piece.
            // Any one such filter is enough to grant access.
            for (Iterator it = customList.iterator();
                    it.hasNext() && hasCustomAccess == false;) {
                
                AccessControlFilterInfo customFilter = (AccessControlFilterInfo)it.next();
                
                // break user's custom filter into its subgroup of custom lists.
                AccessControlFilterList custAcfl = 
                    AccessControlFilterList.explodeCustomFilterList( customFilter.getFilterValue());
                
                Iterator reqFilterIT = requestedFilterList.iterator();
                while (reqFilterIT.hasNext()) {
                    AccessControlFilterInfo reqFilter = (AccessControlFilterInfo) reqFilterIT.next();
                    // Access for this user filter is assumed until a requested piece fails. It
                    // stays true only if every piece of the requested custom filter passes the
                    // wildcard or the value check. An empty requested list leaves it true, which
                    // grants access on the first user filter.
                    hasCustomAccess = true;
                    if (custAcfl.find(
                            reqFilter.getPrivilegeFilter().getPrivilegeFilterType(), 
                            reqFilter.getFilterOperator(), 
                            "*") == null && 
                        !custAcfl.hasFilterAccess(
                            reqFilter.getPrivilegeFilter().getPrivilegeFilterType(),
                            reqFilter.getFilterOperator(), 
                            reqFilter.getFilterValue(), 
                            getACFValueSubstitutions())) {
                        hasCustomAccess = false;
                        break;
                    }
                }
            }

            if (hasCustomAccess) {
                return true;
            }
            
            return false;
        }
        
        return acfl.hasFilterAccess(filterType, filterOperator, 
                filterValue, getACFValueSubstitutions());
    }

    /**
     * @return Returns the facilityAddressNumberMap.
     */
    private Map getFacilityAddressNumberMap() {
        if (facilityAddressNumberMap == null) {

            try {
                ErpFoundationServiceHelper sh = new ErpFoundationServiceHelper();
                
                /*
                 * Lookup the ERP Facilities for the given facilityIds
                 */
                LookUpList facLookUpList = new AllActiveCCAFacilityLookUpList();
                List facIdList = facLookUpList.getDescriptionsAsList();
                // "101" is looked up in addition to the active facility descriptions. On failure
                // the map stays null and is retried on the next call, and an empty map is
                // returned.
                facIdList.add("101");
                facilityAddressNumberMap =
                    sh.getFacilityAddressNumberMap(facIdList);
            } catch (Exception e) {
                m_logger.error(e);
                return new HashMap();
            }
        }
        return facilityAddressNumberMap;
    }

    private Map getACFValueSubstitutions() {
        if (acfValueSubstitutions == null) {
            acfValueSubstitutions = new HashMap();
            // The substitution is computed once. A home facility set or derived later is not
            // reflected until this map is cleared.
            acfValueSubstitutions.put( 
                AccessControlFilterInfo.FILTER_VALUE_USER_FACILITY_ID, this.getHomeFacilityId());
        }
        return acfValueSubstitutions;
    }

    /**
     * @param clearTextPassword the clearTextPassword to set
     */
    public void setClearTextPassword(String clearTextPassword) {
        this.clearTextPassword = clearTextPassword;
    }

    /**
     * @return the clearTextPassword
     */
    public String getClearTextPassword() {
        return clearTextPassword;
    }

}
