/*
 * Holds three optional Integer keys for looking up context role configurations. The class has no
 * logic of its own: each setter stores its value, and the matching getter returns it unchanged.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreContextRoleConfigSearch extends CoreInfo{


	/**
	 * All three are boxed Integers, so each stays null until its setter is called; the no-arg
	 * constructor sets none of them.
	 */
	private Integer contextRoleConfId,contextTypeId,roleTypeId;

	public CoreContextRoleConfigSearch(){}


	/**
	 * Sets contextRoleConfId
	 */
	public void setContextRoleConfId(Integer contextRoleConfId){
		this.contextRoleConfId = contextRoleConfId;
	}

	/**
	 * Gets contextRoleConfId
	 */
	public Integer getContextRoleConfId(){
		return this.contextRoleConfId;
	}

	/**
	 * Sets contextTypeId
	 */
	public void setContextTypeId(Integer contextTypeId){
		this.contextTypeId = contextTypeId;
	}

	/**
	 * Gets contextTypeId
	 */
	public Integer getContextTypeId(){
		return this.contextTypeId;
	}

	/**
	 * Sets roleTypeId
	 */
	public void setRoleTypeId(Integer roleTypeId){
		this.roleTypeId = roleTypeId;
	}

	/**
	 * Gets roleTypeId
	 */
	public Integer getRoleTypeId(){
		return this.roleTypeId;
	}

}
