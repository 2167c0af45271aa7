package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * A privilege on one target, with type and status ids resolved through lookup tables and equality
 * on the privilege id alone.
 */
public class PrivilegeInfo extends CoreInfo {
	
	      
  public static String PRIVILEGE_STATUS_PUBLIC = "Public";
  public static String PRIVILEGE_STATUS_PROTECTED = "Protected";  
  public static String PRIVILEGE_STATUS_DISABLED = "Disabled";
  
  public static String PRIVILEGE_TYPE_READ = "read";
  public static String PRIVILEGE_TYPE_WRITE = "write";
  public static String PRIVILEGE_TYPE_CREATE = "create";
  public static String PRIVILEGE_TYPE_UPDATE = "update";
  public static String PRIVILEGE_TYPE_VIEW = "view";
  public static String PRIVILEGE_TYPE_DELETE = "delete";
  private Integer m_privilegeId;
  private Integer m_privilegeTypeId; 
  private Integer m_privilegeStatusId;
  private String m_privilegeDescription;
  private Integer m_privilegeTargetId;
  private String m_privilegeTargetName; 
  private String m_privilegeTargetType; 
  /**
   * Starts as an empty list, so getPrivilegeFilterList returns non-null until set to null.
   */
  private PrivilegeFilterList m_privilegeFilterList = new PrivilegeFilterList();
     
  /**
   * Constructor
   */
  public PrivilegeInfo() {
    super();
  }

  /**
   * returns the session key
   * @return session key
   */
  public static String getSessionKey(){
    // The fully qualified class name serves as the session key, so it changes if the class is
    // moved or renamed.
    return PrivilegeInfo.class.getName();    
  }
        
  /**
   * @return Integer representing the m_privilegeId 
   */
  public Integer getPrivilegeId(){
    return this.m_privilegeId;
  }
  
  /**
   * Set's the m_privilegeId 
   * @param aPrivilegeId 
   */
  public void setPrivilegeId(Integer aPrivilegeId){
    this.m_privilegeId = aPrivilegeId;
  }
  
  
  /**
   * Returns the privilege m_privilegeDescription..
   * @return String representing m_privilegeDescription  
   */
  public String getPrivilegeDescription() {
    return m_privilegeDescription;
  }

  /**
   * Sets the privilege m_privilegeDescription..
   * @param aDescription representing description
   */
  public void setPrivilegeDescription(String aDescription) {
    this.m_privilegeDescription = aDescription;
  }
  
  /**
   * Sets the id representing the privilege target(the module or page). An
   * example of filter type is a privilege to a given page or a module
   * and ref_data_id of 1374 would set the filter type to be 
   * privileges for page con_13 with ref_data_id 1374.
   * @param privilegeTargetId - the privilege target
   */
  public void setPrivilegeTargetId(Integer privilegeTargetId) {
    m_privilegeTargetId = privilegeTargetId;
  }

  /**
   * Gets the id representing the privilege target(the module or page). An
   * example of filter type is a privilege to a given page or a module
   * and ref_data_id of 1374 would set the filter type to be 
   * privileges for page con_13 with ref_data_id 1374.
   * @return Integer - the privilege target
   */
  public Integer getPrivilegeTargetId() {
    return m_privilegeTargetId;
  }
  
  /**
   * Returns the name of the target(ex: a privilege for a module)
   * @return the target name
   */
  public String getPrivilegeTargetName(){
    return m_privilegeTargetName; 
  }
  
  /**
   * Sets the name of the target(ex: a privilege for a module)
   * @param aTargetName - the target name
   */
  public void setPrivilegeTargetName(String aTargetName){
    m_privilegeTargetName = aTargetName; 
  }
  
  /**
   * returns the target type for the privilege.
   * @return the target type
   */
  public String getPrivilegeTargetType(){
    return this.m_privilegeTargetType; 
  }
  
  /**
   * Sets the target type for the privilege
   * @param aTargetType the new target type
   */
  public void setPrivilegeTargetType(String aTargetType){
    m_privilegeTargetType = aTargetType; 
  }


  /**
   * Set the m_privilegeTypeId - the type of the privilege that 
   * determines  what action can be performed-- read, write, view, etc --
   * with the given privilege target(the page or the module and filter types)
   * @param privilegeTypeId representing m_privilegeTypeId
   */
  public void setPrivilegeTypeId(Integer privilegeTypeId) {
    m_privilegeTypeId = privilegeTypeId;
  }

  /**
   * Returns the m_privilegeTypeId to the caller - the type of the privilege that 
   * determines  what action can be performed-- read, write, view, etc --
   * with the given privilege target(the page or the module and filter types)
   * @return Integer representing the m_privilegeTypeId 
   */
  public Integer getPrivilegeTypeId() {
    return m_privilegeTypeId;
  }

  /**
   * the privilege type name, ex: read, write
   * @return the privilege type name
   */
  public String getPrivilegeType() {
    // Ids of null or 0 both give null without a lookup.
    if (getPrivilegeTypeId() != null && getPrivilegeTypeId().intValue() != 0)
      return 	LookUpTables.getLookUpDescriptionUnfiltered("SEC_PRIVILEGE_TYPE", getPrivilegeTypeId()); 
    else
    return null; 
  }

  /**
   * sets the privilege type, the type of the privilege that 
   * determines  what action can be performed-- read, write, view, etc --
   * with the given privilege target(the page or the module and filter types)
   * @param aPrivilegeType - the privilege type description
   */
  public void setPrivilegeType(String aPrivilegeType) {
    // Null or blank input leaves the current type id unchanged rather than clearing it; any lookup
    // exception propagates, unlike the filter type setter.
    if (aPrivilegeType != null && aPrivilegeType.trim().length() > 0)
      setPrivilegeTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("SEC_PRIVILEGE_TYPE", aPrivilegeType.trim())); 
  }

  /**
   * Sets the privilege status id
   * @param privilegeStatusId representing the m_privilegeStatusId
   */
  public void setPrivilegeStatusId(Integer privilegeStatusId) {
    this.m_privilegeStatusId = privilegeStatusId;
  }

  /**
   * status id of the privilege
   * @return Integer representing the m_privilegeStatusId 
   */
  public Integer getPrivilegeStatusId() {
    return this.m_privilegeStatusId;
  }

  /**
   * the privilege status name, ex: Public, Protected, Disabled
   * @return the privilege status name = ex: Public, Protected,
   * Disabled. 
   */
  public String getPrivilegeStatus() {
    // Ids of null or 0 both give null without a lookup.
    if (this.getPrivilegeStatusId() != null && this.getPrivilegeStatusId().intValue() != 0)
      return 	LookUpTables.getLookUpDescriptionUnfiltered("SEC_PRIVILEGE_STATUS", this.getPrivilegeStatusId()); 
    else
      return null; 
  }

  /**
   * sets the privilege status 
    * @param aPrivilegeStatus
   */
  public void setPrivilegeStatus(String aPrivilegeStatus) {
    // Null or blank input leaves the current status id unchanged rather than clearing it.
    if (aPrivilegeStatus != null && aPrivilegeStatus.trim().length() > 0)
      setPrivilegeStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("SEC_PRIVILEGE_STATUS", aPrivilegeStatus.trim())); 
  }



  /**
   * returns the PrivilegeFilterList.
   * @return the PrivilegeFilterList
   */
  public PrivilegeFilterList getPrivilegeFilterList() {
    return m_privilegeFilterList;
  }
  
  /**
   * sets the PrivilegeFilterList.
   * @param aList - PrivilegeFilterList
   */
  public void setPrivilegeFilterList(PrivilegeFilterList aList) {
    // The given list is stored as is, including null, which later filter lookups would not expect.
    this.m_privilegeFilterList = aList;
  }
  
  
  /**
   * equals tests.
   * @param other
   * @return true if the privilege ids match
   */
  public boolean equals(Object other) {
    if (other == null)
      return false;
    // Any subclass instance passes this check, so equality is one-directional between a class and
    // its subclasses.
    if (!getClass().isAssignableFrom(other.getClass()))
      return false;		
			
    PrivilegeInfo otherInfo = (PrivilegeInfo)other;
    boolean isEqual = true;			
			
    // Only the privilege id is compared; two unsaved privileges with null ids are equal.
    isEqual &= (getPrivilegeId() == null)?otherInfo.getPrivilegeId() == null : getPrivilegeId().equals(otherInfo.getPrivilegeId());
		
    return isEqual;
  }




}
