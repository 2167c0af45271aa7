/*
 * Collects the criteria for a user profile search: names, login name and list, employee number and
 * list, birth and effective dates, email, status, a four-part phone number and a nested access
 * control search. Each has* method reports whether one criterion is present. Text counts when
 * non-blank, dates when valid, and lists when non-empty. hasSearchCriteria combines these checks
 * to tell whether anything was entered. The two lists and the nested search are created up front,
 * so their getters are not null after construction.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * User Profile Search Criteria info bean
 *
 */
public class UserProfileSearchInfo extends CoreSearchInfo {

    /**
     * Two search type values; the class stores the chosen one in m_searchType, but none of its own
     * methods reads it.
     */
    public static final String SEARCH_TYPE_SELECT_USERPROFILE = "selectUser";

    public static final String SEARCH_TYPE_ASSIGN_USERPROFILES = "assignUsers";

    private String m_searchType;

    /**
     * Dates count as criteria only when StandardCalendar.isValid reports true, so a non-null but
     * invalid date is ignored by the has* checks.
     */
    private StandardCalendar m_dateOfBirth;

    private String m_lastName;

    private String m_firstName;

    private String m_loginName;
    
    private List loginNameList;
    
    private String employeeNbr;
    
    private List employeeNbrList;

    /**
     * The phone number is kept as four separate parts, and the has* methods test each part on its
     * own.
     */
    private String m_PhoneAreaCode;

    private String m_PhonePrefix;

    private String m_PhoneSuffix;

    private String m_PhoneExt;

    private StandardCalendar m_effEndDate;
    
    private StandardCalendar m_effStartDate;
    
    private String m_email;
    
    private String m_status;
    
    /**
     * The key is the fully qualified class name, so every instance of this class shares one
     * session key.
     */
    public static String getSessionKey() {
       return UserProfileSearchInfo.class.getName();
    }
    
    public String getSearchType() {
        return m_searchType;
    }

    public void setSearchType(String type) {
        m_searchType = type;
    }
    
    public StandardCalendar getDateOfBirth() {
        return m_dateOfBirth;
    }

    public void setDateOfBirth(StandardCalendar dateOfBirth) {
        m_dateOfBirth = dateOfBirth;
    }

    public String getFirstName() {
        return m_firstName;
    }

    public void setFirstName(String firstName) {
        m_firstName = firstName;
    }

    public String getLastName() {
        return m_lastName;
    }

    public void setLastName(String lastName) {
        m_lastName = lastName;
    }

    public String getLoginName() {
        return m_loginName;
    }

    public void setLoginName(String loginName) {
        m_loginName = loginName;
    }

    public StandardCalendar getEffEndDate() {
        return m_effEndDate;
    }

    public void setEffEndDate(StandardCalendar date) {
        m_effEndDate = date;
    }
    
    public StandardCalendar getEffStartDate() {
        return m_effStartDate;
    }

    public void setEffStartDate(StandardCalendar date) {
        m_effStartDate = date;
    }
    
    public String getStatus() {
        return m_status;
    }

    public void setStatus(String activeStatus) {
        m_status = activeStatus;
    }
    
    public String getEmail() {
        return m_email;
    }

    public void setEmail(String email) {
        m_email = email;
    }
    
    public String getPhoneAreaCode() {
        return m_PhoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        m_PhoneAreaCode = phoneAreaCode;
    }

    public String getPhonePrefix() {
        return m_PhonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        m_PhonePrefix = phonePrefix;
    }

    public String getPhoneSuffix() {
        return m_PhoneSuffix;
    }

    public void setPhoneSuffix(String phoneSuffix) {
        m_PhoneSuffix = phoneSuffix;
    }

    public String getPhoneExt() {
        return m_PhoneExt;
    }

    public void setPhoneExt(String phoneExt) {
        m_PhoneExt = phoneExt;
    }

    /**
     * Joins area code, prefix and suffix with no separators, so 555, 123 and 4567 give 5551234567.
     * The extension is left out, and a null part is appended as the text null.
     */
    public String getPhoneNumber() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getPhoneAreaCode());
        buffer.append(getPhonePrefix());
        buffer.append(getPhoneSuffix());
        return buffer.toString();
    }
    
    public boolean hasDateOfBirth() {
        return getDateOfBirth() != null && 
               getDateOfBirth().isValid();
    }

    /**
     * Because of the trim, whitespace-only input such as three spaces counts as no first name; the
     * same rule holds for each text criterion below.
     */
    public boolean hasFirstName() {
        return getFirstName() != null &&
               !getFirstName().trim().equals("");
    }

    public boolean hasLastName() {
        return getLastName() != null &&
               !getLastName().trim().equals("");
    }

    public boolean hasLoginName() {
        return getLoginName() != null &&
               !getLoginName().trim().equals("");
    }
    /**
     * A list criterion needs at least one entry; the constructor's empty list keeps this false
     * until names are added.
     */
    public boolean hasLoginNameList() {
        return getLoginNameList() != null && getLoginNameList().size() > 0;
        
    }
    
    public boolean hasEmployeeNbr() {
        return getEmployeeNbr() != null &&
               !getEmployeeNbr().trim().equals("");
    }
    
    public boolean hasEmployeeNbrList() {
        return getEmployeeNbrList() != null && getEmployeeNbrList().size() > 0;
    }

    public boolean hasEffEndDate() {
        return getEffEndDate() != null && 
               getEffEndDate().isValid();
    }

    public boolean hasEffStartDate() {
        return getEffStartDate() != null &&
               getEffStartDate().isValid();
    }
    
    public boolean hasEmail() {
        return getEmail() != null &&
               !getEmail().trim().equals("");
    }
    
    public boolean hasStatus() {
        return getStatus() != null && !getStatus().trim().equals("");
    }
    
    public boolean hasPhoneAreaCode() {
        return getPhoneAreaCode() != null &&
               !getPhoneAreaCode().trim().equals("");
    }

    public boolean hasPhonePrefix() {
        return getPhonePrefix() != null &&
               !getPhonePrefix().trim().equals("");
    }

    public boolean hasPhoneSuffix() {
        return getPhoneSuffix() != null &&
               !getPhoneSuffix().trim().equals("");
    }

    public boolean hasPhoneExt() {
        return getPhoneExt() != null &&
               !getPhoneExt().trim().equals("");
    }

    /**
     * Any single phone part is enough, so an extension alone makes this true even though
     * getPhoneNumber would not include it.
     */
    public boolean hasPhoneInfo() {
        return hasPhoneAreaCode() || 
               hasPhonePrefix() || 
               hasPhoneSuffix() || 
               hasPhoneExt();
    }
    /**
     * Returns true as soon as one of the listed checks passes, since the checks run left to right
     * and || stops at the first true one. The employee number list and the search type are not
     * among the checks, so a search holding only a list of employee numbers reports false.
     * getAcSearch is dereferenced here, so acSearch must not be set to null.
     */
    public boolean hasSearchCriteria() {
    	boolean hasSearchCriteria = false;
    	if (hasDateOfBirth() || hasEffEndDate() || hasEffStartDate() || hasEmail()
    		|| hasFirstName() || hasLastName() || hasLoginName() || hasLoginNameList() 
    		|| hasEmployeeNbr()
    		|| hasPhoneInfo() || hasStatus()
    		|| getAcSearch().isSearchCriteria() ) {
    		hasSearchCriteria = true;
    	}
    	return hasSearchCriteria;
    }
    /**
     * Prints only birth date, names, login name and the four phone parts; email, status, effective
     * dates, employee number and the lists are left out, and null values show as the text null.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(getClass().getName());

        buffer.append(":[dateOfBirth:").append(getDateOfBirth());
        buffer.append(", firstName:").append(getFirstName());
        buffer.append(", lastName:").append(getLastName());
        buffer.append(", loginName:").append(getLoginName());
        buffer.append(", phoneAreaCode:").append(getPhoneAreaCode());
        buffer.append(", phonePrefix:").append(getPhonePrefix());
        buffer.append(", phoneSuffix:").append(getPhoneSuffix());
        buffer.append(", phoneExt:").append(getPhoneExt());
        buffer.append("] ");

        return buffer.toString();
    }

    /**
     * @param employeeNbr The employeeNbr to set.
     */
    public void setEmployeeNbr(String employeeNbr) {
        this.employeeNbr = employeeNbr;
    }
    
    /**
     * @return Returns the employeeNbr.
     */
    public String getEmployeeNbr() {
        return employeeNbr;
    }
    /**
     * @param employeeNbrList The employeeNbrList to set.
     */
    public void setEmployeeNbrList(List employeeNbrList) {
        this.employeeNbrList = employeeNbrList;
    }
    /**
     * @return Returns the employeeNbrList.
     */
    public List getEmployeeNbrList() {
        return employeeNbrList;
    }

    /**
     * Sets the loginNameList.
     * @param loginNameList The loginNameList to set
     */
    public void setLoginNameList(List loginNameList) {
        this.loginNameList = loginNameList;
    }

    /**
     * Returns the loginNameList.
     * @return List
     */
    public List getLoginNameList() {
        return loginNameList;
    }
    
    /**
     * Returns the acSearch.
     * @return AccessControlSearchInfo
     */
    public AccessControlSearchInfo getAcSearch() {
        return acSearch;
    }

    /**
     * Sets the acSearch.
     * @param acSearch The acSearch to set
     */
    public void setAcSearch(AccessControlSearchInfo acSearch) {
        this.acSearch = acSearch;
    }

    /**
     * Initialized at declaration, which runs before the constructor body, so hasSearchCriteria can
     * call isSearchCriteria on it right after construction.
     */
    private AccessControlSearchInfo acSearch = new AccessControlSearchInfo();

	public UserProfileSearchInfo() {
		super();
		// Both lists start empty rather than null, so getLoginNameList and getEmployeeNbrList
		// return lists that can be added to, and the list has* checks return false.
		loginNameList = new ArrayList();
		employeeNbrList = new ArrayList();
	}

}
