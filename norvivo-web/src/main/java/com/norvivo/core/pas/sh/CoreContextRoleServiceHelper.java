/*
 * Gives callers one entry point for context roles, organization roles, role configuration, and
 * role-based people and hierarchy lookups, each handed to a single context-role business handler.
 * getContextRoleBH creates that handler on first use and keeps it in a field, so all public
 * methods on one helper instance share it. The lookup-by-key methods build a search object with
 * only that key set and send it through searchContextRole or searchContextRoleConfig, so they
 * inherit whatever search behaviour the handler applies. The save methods pass the info straight
 * to the handler and return what it gives back.
 */
package com.norvivo.core.pas.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.pas.bh.CoreContextRoleBusinessHandler;
import com.norvivo.core.pas.bh.ICoreContextRoleBusinessHandler;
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

public class CoreContextRoleServiceHelper implements IServiceHelper {

	/**
	 * Null until the first call to getContextRoleBH and then reused; the public methods reach it
	 * only through that getter, so none of them sees it uninitialized.
	 */
	private ICoreContextRoleBusinessHandler coreContextBH;
	
	public Status validateInfo(IInfo aInfo) {
		return null;
	}
	
	/**
	 * Lazy creation: the first call builds a CoreContextRoleBusinessHandler, and every later call
	 * on this instance returns the same object.
	 */
	private ICoreContextRoleBusinessHandler getContextRoleBH() throws ApplicationException {
		
		if (coreContextBH == null) {
			coreContextBH = new CoreContextRoleBusinessHandler();
		}
		return coreContextBH;
	}
	public CoreContextRoleInfo saveContextRole (CoreContextRoleInfo info) throws ApplicationException{
		return getContextRoleBH().saveContextRole(info);
	}
	
	/**
	 * Builds a search with only the role id set and reuses searchContextRole, so this lookup
	 * follows the same handler search as every other context-role query.
	 */
	public CoreContextRoleInfo getContextRoleById(Integer contextRoleId) throws ApplicationException  {
		CoreContextRoleInfo rInfo = null;
	      CoreContextRoleSearch search = new CoreContextRoleSearch();
	         
          search.setContextRoleId(contextRoleId);
           
          CoreContextRoleList list = this.searchContextRole(search);
           
          // Returns null both when the handler gives back no list and when the list is empty; if
          // several rows match, only the first is returned and the rest are ignored.
          if ((null != list) && (!list.isEmpty())) {
              rInfo = (CoreContextRoleInfo)list.get(0);
          }
          
	      return rInfo;
	}
	
	/**
	 * Both personId and contextId go into one search and the handler applies them together; the
	 * list comes back as-is, with no null or empty handling here, so callers must check it.
	 */
	public CoreContextRoleList getContextRoleByPersonId(Integer personId, Integer contextId) throws ApplicationException  {
		CoreContextRoleSearch search = new CoreContextRoleSearch();
	         
         search.setPersonId(personId);
         search.setContextId(contextId);
          
         CoreContextRoleList list = this.searchContextRole(search);
                   
	      return list;
	}
	
	/**
	 * Returns a ContextRoleTypePersonList
	 * 
	 * @param facilityId	- Facility ID
	 * @param roleTypeId	- Role Type ID
	 * @return ContextRoleTypePersonList
	 * @throws ApplicationException
	 */
	public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleTypeId) throws SystemException, ApplicationException {
		return getContextRoleBH().getContextRoleTypePersonList(facilityId, roleTypeId);
	}

	/**
	 * Returns a ContextRoleTypePersonList
	 * 
	 * @param facilityId		- Facility ID
	 * @param roleTypeId		- Role Type ID
	 * @param roleTypePersonId	- Role Type Person ID
	 * @return ContextRoleTypePersonList
	 * @throws ApplicationException
	 */
	public ContextRoleTypePersonList getContextRoleTypePersonList(Long facilityId, Integer roleTypeId, Integer roleTypePersonId) throws SystemException, ApplicationException {
		return getContextRoleBH().getContextRoleTypePersonList(facilityId, roleTypeId, roleTypePersonId);
	}

	public EmployeeRoleRelationList getEmployeeRoleRelationListPerFacility(Long facilityId) throws SystemException, ApplicationException{

		return getContextRoleBH().getEmployeeRoleRelationListPerFacility(facilityId);
	}

	/**
	 * 
	 * @param personId			- Person ID
	 * @param effectiveAsOfDate	- date 2 b used in searching for Person role relations
	 * @return ContextRoleTypePersonList
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public ContextRoleTypePersonList getEmployeeRoleRelationPerPerson(Integer personId, StandardCalendar effectiveAsOfDate) throws SystemException, ApplicationException{

		return getContextRoleBH().getEmployeeRoleRelationPerPerson(personId, effectiveAsOfDate);

	}

	/**
	 * getContextRoleById and getContextRoleByPersonId both route through this method, so changing
	 * it changes their results too.
	 */
	public CoreContextRoleList searchContextRole(CoreContextRoleSearch search) throws ApplicationException {
		return getContextRoleBH().searchContextRole(search);
	}

	public CoreContextOrgRoleInfo saveOrgRole (CoreContextOrgRoleInfo info) throws ApplicationException{
		return getContextRoleBH().saveOrgRole(info);
	}
	
	public CoreContextOrgRoleList searchOrgRole(CoreContextOrgRoleSearch search) throws ApplicationException {
		return getContextRoleBH().searchOrgRole(search);
	}
	
	public CoreContextRoleConfigInfo saveContextRoleConfig (CoreContextRoleConfigInfo info) throws ApplicationException{
		return getContextRoleBH().saveContextRoleConfig(info);
	}
	
	/**
	 * Follows the same first-match-or-null pattern as getContextRoleById, but against role
	 * configuration; the argument named contextRoleId is set as the configuration id on the
	 * search.
	 */
	public CoreContextRoleConfigInfo getContextRoleConfById(Integer contextRoleId) throws ApplicationException  {
	      CoreContextRoleConfigInfo rInfo = null;
	      CoreContextRoleConfigSearch search = new CoreContextRoleConfigSearch();
	         
          search.setContextRoleConfId(contextRoleId);
           
          CoreContextRoleConfigList list = this.searchContextRoleConfig(search);
           
          if ((null != list) && (!list.isEmpty())) {
              rInfo = (CoreContextRoleConfigInfo)list.get(0);
          }
          
	      return rInfo;
	}
	
	/**
	 * Only the context type id is set, so every configuration for that context type comes back, in
	 * whatever order the handler returns.
	 */
	public CoreContextRoleConfigList getContextRoleConfByContextTypeId(Integer contextTypeId) throws ApplicationException  {
		CoreContextRoleConfigSearch search = new CoreContextRoleConfigSearch();
	         
        search.setContextTypeId(contextTypeId);
        
        CoreContextRoleConfigList list = this.searchContextRoleConfig(search);
                   
	      return list;
	}
	
	/**
	 * The shared configuration search used by getContextRoleConfById and
	 * getContextRoleConfByContextTypeId.
	 */
	public CoreContextRoleConfigList searchContextRoleConfig(CoreContextRoleConfigSearch search) throws ApplicationException {
		return getContextRoleBH().searchContextRoleConfig(search);
	}
	
	/**
	 * The caller's search is passed through unchanged and a raw List is returned, so the element
	 * type is decided by the handler.
	 */
	public List getTopLevelEmployees(CoreContextRoleSearch search) throws ApplicationException {
		return getContextRoleBH().getTopLevelEmployees(search);
	}
	
	/**
	 * 
	 * @param contextId
	 * @param roleTypeId
	 * @param roleTypePersonId
	 * @param effectiveAsOfdate
	 * @param maxLevels			- used as the maximum number of results
	 * @throws ApplicationException
	 */
    public List getHierarchyWithPerson(Integer contextId,
    		Integer roleTypeId,
    		Integer roleTypePersonId,
    		StandardCalendar effectiveAsOfdate,
    		Integer maxLevels) throws ApplicationException {

    	// Each argument is copied onto a fresh search object; null arguments are passed on as
    	// null, and their meaning is left to the handler.
    	CoreContextRoleSearch search = new CoreContextRoleSearch();
		
    	search.setRoleTypeId(roleTypeId);
    	search.setContextId(contextId);
    	search.setEffectiveAsOfDate(effectiveAsOfdate);
    	search.setRoleTypePersonId(roleTypePersonId);
    	// maxLevels is stored as the search's maximum result count, so it limits how many rows
    	// come back, not how deep the hierarchy goes.
    	search.setMaxResults(maxLevels);
		
		List returnList = getContextRoleBH().getHierarchyWithPerson(search);
		
    	return returnList;
    }
	
}
