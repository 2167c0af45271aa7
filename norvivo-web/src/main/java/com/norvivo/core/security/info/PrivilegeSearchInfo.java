/*
 * Carries the criteria for a privilege search plus a search type naming its purpose; each
 * criterion is a plain field, and each has method reports whether that criterion was supplied.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreSearchInfo;

 public class PrivilegeSearchInfo extends CoreSearchInfo { 
	
	 /**
	  * Expected values for setSearchType, though the setter accepts any string.
	  */
	 public final static String SEARCH_TYPE_ASSIGN_PRIVILEGE_TO_AC = "assignPrivilegeToAC";
	 public final static String SEARCH_TYPE_SELECT_PRIVILEGE = "selectPrivilege";
	 //Search By 
	 private Integer privilegeId;
	 private String privilegeTargetName; 
	 private String privilegeTargetType;
	 private String privilegeType; 
	 private String privilegeStatus;
	 private String privilegeDescription;
	 
	 private String m_searchType; 
	
	/**
	 * returns the session key
	 * @return session key
	 */
	public static String getSessionKey(){
		// Returns the fully qualified class name, which is the same for every instance.
		return PrivilegeSearchInfo.class.getName();
	}

	 public String getSearchType() {
	  return m_searchType;
	 }
	 public void setSearchType(String type) {
	  m_searchType = type;
	 }
	 
	 /**
	  * The id counts as supplied whenever it is non-null, zero included, whereas the string
	  * criteria also require non-blank text.
	  */
	 public boolean hasPrivilegeId() {
	  return (getPrivilegeId() != null);
	 }
	 
	 public boolean hasPrivilegeDescription() {
	 	// Text is trimmed before the empty check, so a whitespace-only value such as three spaces
	 	// counts as not supplied.
	 	return (getPrivilegeDescription() != null && !getPrivilegeDescription().trim().equals(""));
	 }

	 public boolean hasPrivilegeTargetName() {
		 return (getPrivilegeTargetName() != null && !getPrivilegeTargetName().trim().equals(""));
	 }
	 
	 public boolean hasPrivilegeTargetType() {
	  	return (getPrivilegeTargetType() != null && !getPrivilegeTargetType().trim().equals(""));
	 }
	 
	 /**
	  * Privilege type and status are held as free text here, not as lookup ids.
	  */
	 public boolean hasPrivilegeType() {
	  	return (getPrivilegeType() != null && !getPrivilegeType().trim().equals(""));
	 }

	 public boolean hasPrivilegeStatus() {
		 	return (getPrivilegeStatus() != null && !getPrivilegeStatus().trim().equals(""));
	 }

	 /**
	  * Setters store values unchanged, without trimming; only the has methods ignore surrounding
	  * whitespace, so getters may return padded text.
	  */
	 public void setPrivilegeTargetName( String privilegeTargetName  ) {
	  this.privilegeTargetName = privilegeTargetName;
	 }
	 public String getPrivilegeTargetName() {
	  return privilegeTargetName;
	 }
	 
	 public void setPrivilegeTargetType( String privilegeTargetType  ) {
	  this.privilegeTargetType = privilegeTargetType;
	 }
	 public String getPrivilegeTargetType() {
	  return privilegeTargetType;
	 }
	 
	 public void setPrivilegeType( String privilegeType  ) {
	  this.privilegeType = privilegeType;
	 }
	 public String getPrivilegeType() {
	  return privilegeType;
	 }

	 public void setPrivilegeStatus( String privilegeStatus  ) {
	  this.privilegeStatus = privilegeStatus;
	 }
	 public String getPrivilegeStatus() {
	  return privilegeStatus;
	 }
	 
	 public void setPrivilegeDescription( String privilegeDescription  ) {
	  this.privilegeDescription = privilegeDescription;
	 }
	 public String getPrivilegeDescription() {
	  return privilegeDescription;
	 }
	 
	 public void setPrivilegeId( Integer privilegeId  ) {
	  this.privilegeId = privilegeId;
	 }
	 public Integer getPrivilegeId() {
	  return privilegeId;
	 }	 
	 
}
