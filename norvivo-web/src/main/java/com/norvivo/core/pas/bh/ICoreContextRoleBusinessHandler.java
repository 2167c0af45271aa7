package com.norvivo.core.pas.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.pas.info.ContextRoleTypePersonList;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.info.CoreContextRoleConfigSearch;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.norvivo.core.pas.info.EmployeeRoleRelationList;

import java.util.List;

/**
 * <p>Interface to beans offering context role specific services.</p>
 *
 */

public interface ICoreContextRoleBusinessHandler {
	

	
	/////////////////////////////////////////////////////////////////
	// INSTANCE METHODS DEFINITIONS
	/////////////////////////////////////////////////////////////////
	
	/**
	 * <p>Deletes a context role entity from the system, given its id.</p>
	 * @param contextRoleId the role context id.
	 */
	public void deleteContextRole(Integer contextRoleId)
			 throws ApplicationException;

	/**
	 * <p>Saves a context role entity to the system.</p>
	 * @param pContextRole the context role info.
	 */
	public CoreContextRoleInfo saveContextRole(CoreContextRoleInfo pContextRole) 
			 throws ApplicationException;

	/**
	 * <p>Search context roles for the passed search context role object.</p> 
	 * @param pSearch the CoreContextRoleSearch object containing the search parameters.
	 * @return a CoreContextRoleList object
	 */
	public CoreContextRoleList searchContextRole (CoreContextRoleSearch pSearch)
		 throws ApplicationException;

	/**
	 * Looks up one context role by its id.
	 */
	public CoreContextRoleInfo getContextRole(Integer pId) 
		throws ApplicationException;
	
	/**
	 * The returned list is a raw List, so element types are not checked at compile time.
	 */
	public List getTopLevelEmployees(CoreContextRoleSearch pSearch)
			 throws ApplicationException;
	
	/**
	 * Also returns a raw List, with the same lack of compile-time type checks.
	 */
	public List getHierarchyWithPerson(CoreContextRoleSearch pSearch) 
		 throws ApplicationException;
	
	/**
	 * Looks up by facility and role, without an instance number.
	 */
	public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleId)
	        throws ApplicationException;	
	
	/**
	 * Narrows the lookup by role instance as well.
	 */
	public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleId, Integer roleInstance)
	        throws ApplicationException;		
	
	/**
	 * Scoped to a single person and a single day.
	 */
	public ContextRoleTypePersonList  getEmployeeRoleRelationPerPerson( Integer personId, StandardCalendar day )
		throws ApplicationException;
	
	/**
	 * Returns the relations for the whole facility.
	 */
	public EmployeeRoleRelationList getEmployeeRoleRelationListPerFacility( Long pFacilityId)
			throws ApplicationException;
	
	/**
	 * <p>Saves a context org role entity to the system.</p>
	 * @param pContextRoleOrg the context org role object.
	 */
	public CoreContextOrgRoleInfo saveOrgRole(CoreContextOrgRoleInfo pContextRoleOrg)
			 throws ApplicationException;
	
	/**
	 * <p>Deletes a context org role entity from the system, given its id.</p>
	 * @param orgRoleId the org role id.
	 */
	public void deleteOrgRole(Integer orgRoleId)
			 throws ApplicationException;
		
	/**
	 * <p>Search org roles for the passed search object.</p> 
	 * @param pSearch the CoreContextOrgRoleSearch object containing the search parameters.
	 * @return a CoreContextOrgRoleList object
	 */
	public CoreContextOrgRoleList searchOrgRole(CoreContextOrgRoleSearch pSearch)
			 throws ApplicationException;
	
	/**
	 * <p>Gets a context org role by id.</p> 
	 * @param pId the org role id.
	 * @return a CoreContextOrgRoleInfo object.
	 */
	public CoreContextOrgRoleInfo getOrgRole(Integer pId)
			 throws ApplicationException;
 

	/**
	 * Search parameters come from the passed search object.
	 */
	public CoreContextRoleConfigList searchContextRoleConfig(CoreContextRoleConfigSearch pSearch)
				 throws ApplicationException;
	
	/**
	 * Returns the saved configuration.
	 */
	public CoreContextRoleConfigInfo saveContextRoleConfig(CoreContextRoleConfigInfo pRoleConfig)
 				 throws ApplicationException;
	
	/**
	 * Looks up one configuration by its id.
	 */
	public CoreContextRoleConfigInfo getContextRoleConfig(Integer id)
	 							throws ApplicationException;
	
	/**
	 * Removes the configuration with the given id.
	 */
	public void deleteCoreContextRoleConfig(Integer id)
									throws ApplicationException;
}
