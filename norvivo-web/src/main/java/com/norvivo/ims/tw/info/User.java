package com.norvivo.ims.tw.info;

import java.util.Collections;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * The <code>User</code> is information about a user.
 */
public class User {

	private Integer userId;
	private String username;
	private String password;
	private String fullName;
	private String defaultSystemId;
	private String twSessionId;
	private SystemApplicationList sysAppList;
	private UserRightList userRightList;

	/**
	 * username and password start as empty strings rather than null, unlike the other fields.
	 */
	private void initDefaults() {
		username = "";
		password = "";
	}
	
	public User() {
		this.initDefaults();
	}

	/**
	 * @param username
	 *            The username to set.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * @return Returns the username.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param password
	 *            The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param twSessionId
	 *            The twSessionId to set.
	 */
	public void setTwSessionId(String twSessionId) {
		this.twSessionId = twSessionId;
	}
	
	/**
	 * @return Returns the twSessionId.
	 */
	public String getTwSessionId() {
		return twSessionId;
	}

	/**
	 * @param userId
	 *            The userId to set.
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	/**
	 * @return Returns the userId.
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param fullName
	 *            The fullName to set.
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	/**
	 * @return Returns the fullName.
	 */
	public String getFullName() {
		return fullName;
	}
	
	/**
	* @param sysAppList The sysAppList to set.
	*/
	public void setSysAppList(SystemApplicationList sysAppList) {
		this.sysAppList = sysAppList;
	}
	
	/**
	* @return Returns the sysAppList sorted by system name.
	*/
	public SystemApplicationList getSysAppList() {
		// sort by system name
		if (sysAppList != null) {
		    // The stored list itself is sorted on every call, and null system names are handled by
		    // NullComparator instead of throwing.
		    Collections.sort(sysAppList, new BeanComparator("systemName", new NullComparator()));    
		}
		
		return sysAppList;
	}
	
	/**
	 * @param defaultSystemId The defaultSystemId to set.
	 */
	public void setDefaultSystemId(String defaultSystemId) {
	    this.defaultSystemId = defaultSystemId;
	}
	
	/**
	 * @return Returns the defaultSystemId
	 */
	public String getDefaultSystemId() {
	    return this.defaultSystemId;
	}

	/**
	 * @param userRightList The userRightList to set.
	 */
	public void setRightList(UserRightList userRightList) {
	    this.userRightList = userRightList;
	}

	/**
	 * @return Returns the userRightList
	 */
	public UserRightList getRightList() {
	    return this.userRightList;
	}

	/**
	 * Return true if user can view appointment schedule. 
	 * Currently it always returns true.
	 * 
	 * @return true iff user can view appointment schedule
	 */
	public boolean isViewAppointmentSchedule() {
	    return true;
	}
	
	/**
	 * Return true if user can update appointment schedule
	 * 
	 * @return true iff user can update appointment schedule
	 */
	public boolean isUpdateAppointmentSchedule() {
	    // Update rights are granted only when a right list is present and holds no matching
	    // "WORKS"/"0"/"SecSched" entry. A null list gives false.
	    boolean rights = false;
	    if (getRightList() != null) {
		UserRight userRight = getRightList().findUserRight("WORKS", "0", "SecSched");
		if (userRight == null) {
		    rights = true;
		}
	    }
	    
	    return rights;
	}


	/**
	 * Return true if user can update appointment status
	 * 
	 * @return true iff user can update appointment status
	 */
	public boolean isUpdateAppointmentStatus() {
	    return true;
	}

}
