/*
 * Collects optional criteria for a context role search. A context id or a context description can
 * be passed at construction; role, person, role type, role type person and configuration ids and a
 * role type description are set later. Every method only stores or returns a value.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class CoreContextRoleSearch extends CoreSearchInfo {

	private Integer contextId;
	/**
	 * Each of these is a boxed Integer that stays null until its setter runs; neither argument
	 * constructor assigns any of them.
	 */
	private Integer contextRoleId, personId, roleTypeId, roleTypePersonId, contextRoleConfId;
	private String contextDescription;
	private String roleTypeDesc;
	
	public CoreContextRoleSearch() {
	}
	
	/**
	 * 
	 * @param contextDescription - the context description to search by
	 */
	public CoreContextRoleSearch(String contextDescription) {
		// Leaves contextId null, just as the Integer constructor leaves contextDescription null. A
		// search built either way therefore has only one of the two set until a setter adds the
		// other.
		this.contextDescription = contextDescription;
	}

	/**
	 * For new CoreContextRoleSearch(null) the call is ambiguous between this constructor and the
	 * String one and will not compile, so a null must be cast to Integer or String.
	 */
	public CoreContextRoleSearch(Integer contextId) {
		this.contextId = contextId;
	}

	/**
	 * Sets contextRoleId Gets contextRoleId
	 */
	public void setContextRoleId(Integer contextRoleId) {this.contextRoleId = contextRoleId;}

	public Integer getContextRoleId() {return this.contextRoleId;}

	/** 
	 * Sets personId Gets personId
	 */
	public void setPersonId(Integer personId) {	this.personId = personId;}

	public Integer getPersonId() {return this.personId;}

	/** 
	 * Sets roleTypeId Gets roleTypeId
	 */
	public void setRoleTypeId(Integer roleTypeId) {	this.roleTypeId = roleTypeId;}
	public Integer getRoleTypeId() { return this.roleTypeId;}

	/** 
	 * Sets roleTypePersonId Gets roleTypePersonId
	 */
	public void setRoleTypePersonId(Integer roleTypePersonId) {	this.roleTypePersonId = roleTypePersonId;}
	public Integer getRoleTypePersonId() {return this.roleTypePersonId;}


	/**
	 * Sets roleTypeDesc
	 */
	public void setRoleTypeDesc(String roleTypeDesc) {this.roleTypeDesc = roleTypeDesc;}
	/**
	 * Gets roleTypeDesc
	 */
	public String getRoleTypeDesc() {return this.roleTypeDesc;}

	/**
	 * Sets contextId
	 * @param contextId the contextId to set
	 */
	public void setContextId(Integer contextId) {
		this.contextId = contextId;
	}

	/**
	 * Gets contextDescription
	 */
	public String getContextDescription() {
		return contextDescription;
	}

	/**
	 * Sets contextDescription
	 */
	public void setContextDescription(String contextDescription) {
		this.contextDescription = contextDescription;
	}

	/**
	 * Gets contextId
	 */
	public Integer getContextId() {
		return contextId;
	}


	public void setContextRoleConfId(Integer contextRoleConfId) {
		this.contextRoleConfId = contextRoleConfId;
	}


	public Integer getContextRoleConfId() {
		return contextRoleConfId;
	}


}
