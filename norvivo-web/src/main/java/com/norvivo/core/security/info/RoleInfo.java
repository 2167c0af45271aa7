package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * A named role whose type id maps to a type name through the SEC_ROLE_TYPE lookup; equality rests
 * on the role id alone.
 */
public class RoleInfo extends CoreInfo {
	/**
	 * Expected type names for setRoleType; the stored value is the looked-up id.
	 */
	public static String ROLE_TYPE_USER = "user";   
	public static String ROLE_TYPE_GROUP = "group";  
  	private Integer m_roleId;
  	private Integer m_roleTypeId; 
  	private String m_roleName;
     

	/**
	 * returns the session key
	 * @return session key
	 */
	public static String getSessionKey(){
		return RoleInfo.class.getName();    
	}
	
	/**
	 * @return Integer representing the m_roleId 
	 */
  	public Integer getRoleId(){
  		return this.m_roleId;
  	}
  
  	/**
  	 * Set's the role id - role the user has..
  	 * @param aRoleId 
  	 */
  	public void setRoleId(Integer aRoleId){
  		this.m_roleId = aRoleId;
  	}
  
  	/**
  	 * returns the role name (a free form role name)
  	 * @return role name
  	 */
  	public String getRoleName(){
  		return m_roleName;
  	}
  
  	/**
  	 * Sets the role name (a free form role name)
  	 * @param aRoleName
  	 */
  	public void setRoleName(String aRoleName){
  		this.m_roleName = aRoleName;
  	}

  
  	/**
  	 * Sets the role Type id - user, or does this role
  	 * pertain to a user, group..
  	 * @param roleTypeId role type id
  	 */
  	public void setRoleTypeId(Integer roleTypeId) {
  		m_roleTypeId = roleTypeId;
  	}

  	/**
  	 * Returns the role type id (user, group..) 
  	 * @return role type id
  	 */
  	public Integer getRoleTypeId() {
  		return m_roleTypeId;
  	}

  	/**
  	 * role type name, user, group...
  	 * @return role type name
  	 */
  	public String getRoleType() {
  		// Ids of null or 0 both give null without a lookup.
  		if (getRoleTypeId() != null && getRoleTypeId().intValue() != 0)
  			return 	LookUpTables.getLookUpDescriptionUnfiltered("SEC_ROLE_TYPE", getRoleTypeId()); 
  		else
  			return null; 
  	}

  	public void setRoleType(String aRoleType) {
  		// Null or blank input leaves the role type id unchanged rather than clearing it; lookup
  		// exceptions propagate.
  		if (aRoleType != null && aRoleType.trim().length() > 0)
  			setRoleTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("SEC_ROLE_TYPE", aRoleType.trim())); 
  	}

  

	/**
   * equals tests.
   * 
   * @param other
   * @return true if the role ids match
   */
  public boolean equals(Object other) {
    if (other == null)
			return false;
		// Subclass instances pass this check, so equality is one-directional across subclasses.
		if (!getClass().isAssignableFrom(other.getClass()))
			return false;		
			
		RoleInfo otherInfo = (RoleInfo)other;
		boolean isEqual = true;			
			
		// Two roles with null ids compare equal.
		isEqual &= (getRoleId()==null)?otherInfo.getRoleId() == null : getRoleId().equals(otherInfo.getRoleId());
	
		
		return isEqual;
  }
}
