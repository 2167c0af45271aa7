package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Configuration linking a context type to a role type, with display order and cardinality.
 */
public class CoreContextRoleConfigInfo extends CoreInfo {
	
	/**
	 * Key matched by CoreContextRoleConfigList.findByContextRoleConfigId; null makes that lookup
	 * throw.
	 */
	private Integer contextRoleConfId; 
	private Integer contextTypeId;
	private String contextTypeIdDesc;
	private Integer displaySeq;
	private Integer roleTypeId;  
	private String roleTypeIdDesc;
	/**
	 * Stored as given; no range is enforced here.
	 */
	private Integer cardinality;
	
	/**
	 * @param contextRoleConfId the contextRoleConfId to set
	 */
	public void setContextRoleConfId(Integer contextRoleConfId) {
		this.contextRoleConfId = contextRoleConfId;
	}
	/**
	 * @return the contextRoleConfId
	 */
	public Integer getContextRoleConfId() {
		return contextRoleConfId;
	}
	/**
	 * @param contextTypeId the contextTypeId to set
	 */
	public void setContextTypeId(Integer contextTypeId) {
		this.contextTypeId = contextTypeId;
	}
	/**
	 * @return the contextTypeId
	 */
	public Integer getContextTypeId() {
		return contextTypeId;
	}
	/**
	 * @param contextTypeIdDesc the contextTypeIdDesc to set
	 */
	public void setContextTypeIdDesc(String contextTypeIdDesc) {
		this.contextTypeIdDesc = contextTypeIdDesc;
	}
	/**
	 * @return the contextTypeIdDesc
	 */
	public String getContextTypeIdDesc() {
		return contextTypeIdDesc;
	}
	/**
	 * @param displaySeq the displaySeq to set
	 */
	public void setDisplaySeq(Integer displaySeq) {
		this.displaySeq = displaySeq;
	}
	/**
	 * @return the displaySeq
	 */
	public Integer getDisplaySeq() {
		return displaySeq;
	}
	/**
	 * @param roleTypeId the roleTypeId to set
	 */
	public void setRoleTypeId(Integer roleTypeId) {
		this.roleTypeId = roleTypeId;
	}
	/**
	 * @return the roleTypeId
	 */
	public Integer getRoleTypeId() {
		return roleTypeId;
	}
	/**
	 * @param roleTypeIdDesc the roleTypeIdDesc to set
	 */
	public void setRoleTypeIdDesc(String roleTypeIdDesc) {
		this.roleTypeIdDesc = roleTypeIdDesc;
	}
	/**
	 * @return the roleTypeIdDesc
	 */
	public String getRoleTypeIdDesc() {
		return roleTypeIdDesc;
	}
	/**
	 * @param cardinality the cardinality to set
	 */
	public void setCardinality(Integer cardinality) {
		this.cardinality = cardinality;
	}
	/**
	 * @return the cardinality
	 */
	public Integer getCardinality() {
		return cardinality;
	}
}
