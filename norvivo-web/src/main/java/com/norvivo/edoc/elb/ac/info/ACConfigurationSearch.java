/*
 * Carries search criteria for configurations: a configuration id, one organization id, a list of
 * organization ids and a service class name. No field is checked or defaulted here, so each stays
 * null until its setter is called.
 */
package com.norvivo.edoc.elb.ac.info;

import java.util.List;

/**
 * LOGEVENTCONFIG Info 
 * 
 */
public class ACConfigurationSearch {


	private java.lang.Long configurationId; 
	private java.lang.Integer organizationId;
	/**
	 * Untyped List. ACConfigurationList.getOrganizationIdList produces a list of Integer
	 * organization ids in this form.
	 */
	private List organizationIdList;
	private String ACServiceClass;
	
	/**
	 * @return the organizationId
	 */
	public java.lang.Integer getOrganizationId() {
		return organizationId;
	}

	/**
	 * @param organizationId the organizationId to set
	 */
	public void setOrganizationId(java.lang.Integer organizationId) {
		this.organizationId = organizationId;
	}

	public String getACServiceClass() {
		return ACServiceClass;
	}

	/**
	 * Stores the value exactly as given, with no check of its content.
	 */
	public void setACServiceClass(String serviceClass) {
		ACServiceClass = serviceClass;
	}
	 
	/**
	 * Sets Long Badge ConfigurationId
	 * @param configurationId configuration id
	 */
	public void setConfigurationId(java.lang.Long configurationId){
		this.configurationId = configurationId;
	}

	/**
	 * Returns Long configuration Id
	 */
	public java.lang.Long getConfigurationId(){
		return this.configurationId;
	}
	
	
	public void setOrganizationIdList(List organizationIdList) {
		this.organizationIdList = organizationIdList;
	}

	public List getOrganizationIdList() {
		return organizationIdList;
	}
	
	
	/**
	 * Sets nothing, unlike the constructors of the other search classes, so organizationIdList
	 * starts as null.
	 */
	public ACConfigurationSearch(){
	}

}
