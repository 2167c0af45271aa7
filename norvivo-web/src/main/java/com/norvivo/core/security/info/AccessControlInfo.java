package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class AccessControlInfo extends CoreInfo {

    private Integer m_accessControlId;
    private RoleInfo m_role;
    private PrivilegeInfo m_privilege;
    private AccessControlFilterList m_accessControlFilterList;
    
    /**
     * Every member starts out non-null, so the getters can be chained right after the default
     * constructor. The setters can still put null back.
     */
    private void initFields(){
    	m_role = new RoleInfo();
        m_privilege = new PrivilegeInfo();
        m_accessControlFilterList = new AccessControlFilterList();  
    }

	/**
	 * Default Constructor
	 */
	public AccessControlInfo() {
		initFields();
	}
	
	/**
	 * getSessionKey
	 * 
	 * @return String
	 */
	public static String getSessionKey() {
		// The key used to store this object in the session is the fully qualified class name.
		return AccessControlInfo.class.getName();
	}	
	
	/**
	 * getAccessControlId
	 * @return    Integer
	 */
    public Integer getAccessControlId()
    {
    return m_accessControlId;
    }

	/**
	 * setAccessControlId
	 * @param     aAccessControlId
	 */
    public void setAccessControlId(Integer aAccessControlId)
    {
        this.m_accessControlId = aAccessControlId;
    }

	/**
	 * getRole
	 * @return    RoleInfo
	 */
    public RoleInfo getRole()
    {
        return m_role;
    }
    
	/**
	 * setRole
	 * @param     aRole
	 */
    public void setRole(RoleInfo aRole)
    {
        this.m_role = aRole;
    }
    
	/**
	 * getPrivilege
	 * @return    PrivilegeInfo
	 */
    public PrivilegeInfo getPrivilege()
    {
        return m_privilege;
    }
    
	/**
	 * setPrivilege
	 * @param     aprivilege
	 */
    public void setPrivilege(PrivilegeInfo aprivilege)
    {
        this.m_privilege = aprivilege;
    }
    
	/**
	 * getAccessControlFilterList
	 * @return    AccessControlFilterList
	 */
    public AccessControlFilterList getAccessControlFilterList()
    {
        return m_accessControlFilterList;
    }
    
	/**
	 * setAccessControlFilterList
	 * @param     aAccessControlFilterList
	 */
    public void setAccessControlFilterList(AccessControlFilterList aAccessControlFilterList)
    {
        this.m_accessControlFilterList = aAccessControlFilterList;
    }
    
  /**
   * Returns true if this object is equal to another.  Two AccessControlInfo objects
   * are considered equal if they have the same AccessControlId.
   * @param     other
   * @return    boolean
   */
  public boolean equals(Object other)
  {
    // Handle the null obj case.
    if(other == null)
    {
      return false;
    }

    // Make sure the objects are the same Class.
    if(getClass().isAssignableFrom(other.getClass()) == false)
    {
      return false;
    }

    // Now make sure all the important fields match.
    boolean isEqual = true;
    AccessControlInfo otherInfo = (AccessControlInfo)other;
    // Important field - access control ID
    isEqual = isEqual & ((getAccessControlId() == null) ?
                         (otherInfo.getAccessControlId() == null) :
                         (getAccessControlId().equals(otherInfo.getAccessControlId())) );

    // Done - return the result.
    return isEqual;
  }

  /**
   * Returns a String representation of this object.
   * @return    String
   */
  public String toString()
  {
      return getDisplayDesc();
  }
  
  public String getDisplayDesc() {
      StringBuffer buf = new StringBuffer();
      
      buf.append(getPrivilege().getPrivilegeDescription());
      
      if (getAccessControlFilterList() != null && getAccessControlFilterList().size() > 0) {
          buf.append("<BR>&nbsp;&nbsp; Filters: " + getAccessControlFilterList().toString());          
      }
      
      return buf.toString();
  }
  
  private String transformFilterToSQL(String filterType, String columnName) {
      String delimitedString = null;
      String sqlSegment = null;
      
      delimitedString = transformFilterToString(filterType,"=","','");
      
      if (delimitedString != null) {
          // No space is added between the column and IN, so the column name passed in has to end
          // with one; for example "FAC " with 1,2 gives FAC IN ('1','2').
          sqlSegment = columnName + "IN ('" + delimitedString + "')";
      }
      return sqlSegment;
  }
  
  private String transformFilterToString(String filterType, String operation, String delimiter) {

      ArrayList values = getAccessControlFilterList().getFilterValues(filterType,operation);
      
      // getFilterValues never returns null, so a type with no values gives an empty string rather
      // than null.
      if (values == null) {
          return null;
      }
      return StringUtils.join(values.toArray(),delimiter);
  }

}
