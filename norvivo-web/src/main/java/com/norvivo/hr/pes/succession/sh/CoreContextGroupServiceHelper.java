/*
 * Creates and looks up context groups by passing requests to a business handler, and sets up a new
 * group together with its supporting records. saveContextType and saveContextRoleType both run
 * saveAll, which chains three saves: a lookup entry for the new context type, a role configuration
 * pairing that type with a role type, and the group itself carrying the new configuration id. Each
 * id produced by one save is an input to the next, so the order is fixed. Every method builds its
 * own handler or helper objects, and the class keeps no state besides its logger.
 */
package com.norvivo.hr.pes.succession.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;
import com.norvivo.hr.pes.succession.bh.CoreContextGroupBusinessHandler;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreContextGroupServiceHelper implements IServiceHelper {
		// logger
		private static Log m_logger = LogFactory.getLog(CoreContextGroupServiceHelper.class);

		/* (non-Javadoc)
		 * @see com.norvivo.core.common.services.IServiceHelper#validateInfo(com.norvivo.core.common.info.IInfo)
		 */
		public Status validateInfo(IInfo aInfo) {
			return null;
		}


		/**
		 * getContextGroup
		 * @param -    theGroupId
		 * @return corContextGroupInfo
		 * @throws ApplicationException
		 */
		public CorContextGroupInfo getContextGroup(Integer theGroupId) throws ApplicationException {
			//Create a CoreContextGroupBusinessHandler object
			CoreContextGroupBusinessHandler theCcghBusinessHandler;
			theCcghBusinessHandler = new CoreContextGroupBusinessHandler();
			return theCcghBusinessHandler.getContextGroup(theGroupId);
		}
		
		
		/**
		 * saveContextGroup
		 * @param theCorContextGroupInfo
		 * @return
		 * @throws ApplicationException
		 */
		public CorContextGroupInfo saveContextGroup(CorContextGroupInfo theCorContextGroupInfo) throws ApplicationException {
			//Create a CoreContextGroupBusinessHandler object
			CoreContextGroupBusinessHandler theCcghBusinessHandler;
			theCcghBusinessHandler = new CoreContextGroupBusinessHandler();
			return theCcghBusinessHandler.saveContextGroup(theCorContextGroupInfo);
		}

		
		/**
	     * searchContextGroup
	     * @param-theConfigId
	     * @return
	     * @throws ApplicationException
	     */
	    public CorContextGroupList searchContextGroup(Integer theConfigId) throws ApplicationException {
	        //Create a CoreContextGroupBusinessHandler object
	        CoreContextGroupBusinessHandler theCcghBusinessHandler;
	        theCcghBusinessHandler = new CoreContextGroupBusinessHandler();

	        //Create a CorContextGroupSearch object
	        CorContextGroupSearch theCorContextGroupSearch = new CorContextGroupSearch();
	        // This overload searches by config id.
	        theCorContextGroupSearch.setConfigId(theConfigId);
	        
	        //Now call the searchContextGroup method of the CoreContextGroupBusinessHandler with the CorContextGroupSearch as the parameter
	        CorContextGroupList theCorContextGroupList = theCcghBusinessHandler.searchContextGroup(theCorContextGroupSearch);
	        
	        return theCorContextGroupList;
	     }
	    
	    
	    /**
	     * searchContextGroup
	     * @param-theCorContextGroupSearch
	     * @return
	     * @throws ApplicationException
	     */
	    public CorContextGroupList searchContextGroup(CorContextGroupSearch theCorContextGroupSearch) throws ApplicationException {
	        //Create a CoreContextGroupBusinessHandler object
	        CoreContextGroupBusinessHandler theCcghBusinessHandler;
	        theCcghBusinessHandler = new CoreContextGroupBusinessHandler();

	        //Now call the searchContextGroup method of the CoreContextGroupBusinessHandler with the CorContextGroupSearch as the parameter
	        CorContextGroupList theCorContextGroupList = theCcghBusinessHandler.searchContextGroup(theCorContextGroupSearch);
	        
	        return theCorContextGroupList;
	     }
		
		
		/**
		 * Saves a new lookup entry of the given type named after the group. The role title becomes
		 * the description, the role description becomes the display text, and the audit fields
		 * come from the group. Returns the id assigned by the save, which saveAll uses as the
		 * context type id.
		 */
		public Integer createLookUp(CorContextGroupInfo theCorContextGroupInfo, Integer lookUpTypeId) throws SystemException, ApplicationException {
			
			Integer anInt = null;
			LookUp theLookUp = new LookUp();
			LookupServiceHelper theLookupServiceHelper = new LookupServiceHelper();
			
			theLookUp.setLookupTypeId(lookUpTypeId);
			theLookUp.setDescription(theCorContextGroupInfo.getRoleTitle());
			theLookUp.setDisplayDescription(theCorContextGroupInfo.getRoleDescription());
			// The entry is created active and displayed, with sequence order 1.
			theLookUp.setActiveFlag("Y");
			theLookUp.setDisplayFlag("Y");
			theLookUp.setSequenceOrder(new Integer(1));
			theLookUp.setCreatedBy(theCorContextGroupInfo.getCreatedBy());
			theLookUp.setEditedBy(theCorContextGroupInfo.getEditedBy());
			theLookUp.setCreatedDate(theCorContextGroupInfo.getCreatedDate());

			// The object returned by the save, not the one built here, carries the generated id.
			theLookUp = theLookupServiceHelper.saveLookUp(theLookUp);
			anInt = theLookUp.getLookUpId();
			return anInt;
		}
		

		/**
		 * Saves a role configuration linking a role type to a context type, copying the group's
		 * audit fields. Returns the generated configuration id, which saveAll stores on the group.
		 */
		private Integer createCorContextRoleConfig(CorContextGroupInfo corContextGroupInfo,
				Integer roleTypeId, Integer contextTypeId) throws SystemException, ApplicationException{
			
			Integer anInt = null;
			CoreContextRoleConfigInfo theCoreContextRoleConfigInfo = new CoreContextRoleConfigInfo();
			CoreContextRoleServiceHelper theCoreContextRoleServHelper = new CoreContextRoleServiceHelper();
			
			theCoreContextRoleConfigInfo.setContextTypeId(contextTypeId);
			// Display sequence is fixed at 1, and cardinality is set to null explicitly.
			theCoreContextRoleConfigInfo.setDisplaySeq(new Integer(1));
			theCoreContextRoleConfigInfo.setRoleTypeId(roleTypeId);
			theCoreContextRoleConfigInfo.setCardinality(null);
			theCoreContextRoleConfigInfo.setCreatedBy(corContextGroupInfo.getCreatedBy());
			theCoreContextRoleConfigInfo.setEditedBy(corContextGroupInfo.getEditedBy());
			theCoreContextRoleConfigInfo.setCreatedDate(corContextGroupInfo.getCreatedDate());

			theCoreContextRoleConfigInfo = theCoreContextRoleServHelper.saveContextRoleConfig(theCoreContextRoleConfigInfo);
			anInt = theCoreContextRoleConfigInfo.getContextRoleConfId();
			return anInt;
		}
		

		/**
		 * Create 3 records
		 * @param theCorContextGroupInfo
		 * @param theContextKey
		 * @return
		 * @throws ApplicationException
		 * @throws SystemException
		 */
		private Integer saveAll(CorContextGroupInfo theCorContextGroupInfo, String theContextKey) throws ApplicationException, SystemException{
	
			CoreContextGroupBusinessHandler theCoreContextGroupBusinessHandler = new CoreContextGroupBusinessHandler();
			CorContextGroupInfo afterSaveCorContextGroupInfo = new CorContextGroupInfo();
			LookUp theLookUp = new LookUp();
			LookupServiceHelper theLookupServiceHelper = new LookupServiceHelper();
			Integer theLookUpTypeId = null;
			Integer theContextTypeId = null;
			Integer theRoleTypeId = null;
			Integer theConfigId = null;
			Integer theGroupId = null;
			
			// The context key selects which lookup type the new entry belongs to. The two public
			// callers pass ContextType or ContextRoleType.
			theLookUpTypeId = theCoreContextGroupBusinessHandler.getLookUpTypeId(theContextKey);
		
			// Step one: the id of the new lookup serves as the context type id for the
			// configuration.
			theContextTypeId = createLookUp(theCorContextGroupInfo, theLookUpTypeId);	
			
			// The role type is the id of the existing lookup described as SP.Roles; it is read,
			// not created.
			theLookUp = theLookupServiceHelper.getLookUpByDescription("SP.Roles", null);
			theRoleTypeId = theLookUp.getLookUpId();
				
			// Step two needs both ids from above, and its result is the configuration id.
			theConfigId = createCorContextRoleConfig(theCorContextGroupInfo, theRoleTypeId, theContextTypeId);
			
			// This changes the caller's group object, which keeps the new config id after the call
			// returns.
			theCorContextGroupInfo.setConfigId(theConfigId);
			// Step three saves the group, and the id is read from the object the handler returns.
			afterSaveCorContextGroupInfo = theCoreContextGroupBusinessHandler.saveContextGroup(theCorContextGroupInfo);
				
			theGroupId =afterSaveCorContextGroupInfo.getGroupId();
			
			return theGroupId;
		}

		
		
		/**
		 * saveContextType
		 * @param theCorContextGroupInfo
		 * @return
		 * @throws ApplicationException
		 */
		public Integer saveContextType(CorContextGroupInfo theCorContextGroupInfo) throws ApplicationException{	
	
			Integer anInt = null;
			
			// A SystemException from any step of saveAll is logged and rethrown wrapped in
			// ApplicationException, so callers see one exception type. An ApplicationException
			// passes through unchanged.
			try{
				//contextKeyType = ContextType
				anInt = saveAll(theCorContextGroupInfo, "ContextType");
				
			}
			catch (SystemException e){
				m_logger.error(e);
				throw new ApplicationException(e);
			}
			return anInt;
		}
		

		/**
		 * saveContextRoleType
		 * @param theCorContextGroupInfo
		 * @return anInt (groupId)
		 * @throws ApplicationException
		 */
		public Integer saveContextRoleType(CorContextGroupInfo theCorContextGroupInfo) throws ApplicationException{
	
			Integer anInt = null;
			
			// Same sequence as saveContextType, differing only in the context key, which selects a
			// different lookup type for the created entry.
			try{
				//contextKeyType = ContextRoleType
				anInt = saveAll(theCorContextGroupInfo, "ContextRoleType");

			}
			catch (SystemException e){
				m_logger.error(e);
				throw new ApplicationException(e);
			}
			return anInt;
		}
		
}
