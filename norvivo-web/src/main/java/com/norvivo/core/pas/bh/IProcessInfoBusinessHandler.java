package com.norvivo.core.pas.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemList;
import com.norvivo.core.pas.info.CoreProcessConfigItemSearch;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.norvivo.core.pas.info.CoreProcessRoleInfo;
import com.norvivo.core.pas.info.CoreProcessRoleList;
import com.norvivo.core.pas.info.CoreProcessRoleSearch;

/**
 * provides business service interface managing process configuration
 * 
 *
 */
public interface IProcessInfoBusinessHandler
{
	/**
	 * Retrieves CORE_PROCESS_CONF record from database based on input process Id.
	 * Populates the CoreProcessConfigInfo bo and returns back to client.
	 * @param processId
	 * @return CoreProcessInfo
	 * @throws DaoException
	 */
	public CoreProcessConfigInfo getProcessDetail(Integer processId);
	
	/**
	 * Persists the CORE_PROCESS_CONF record to database.
	 * Returns the input CoreProcessInfo bo.
	 * @param coreProcessConfigInfo
	 * @return CoreProcessConfigInfo
	 * @throws DaoException
	 */
	public CoreProcessConfigInfo save(CoreProcessConfigInfo coreProcessConfigInfo);
	
	/**
	 * Retrieves the CORE_PROCESS_CONF record from database based on the input search criteria.
	 * Populates the CoreProcessConfigList bo and returns back to client.
	 * @param search
	 * @return CoreProcessConfigList
	 * @throws DaoException
	 */
	public CoreProcessConfigList getProcessList(CoreProcessConfigSearch search);
	/**
	 * Loads the CORE_PROCESS_CONF record for processId, sets its status to statusId and persists
	 * it, so all other fields keep their stored values. A record must exist for processId.
	 */
	public void modifyProcessStatus(Integer processId, Integer statusId)  throws ApplicationException;

	/**
	 * Retrieves CORE_PROCESS_CONF_ITEM record from database based on input Process Item Id.
	 * Populates the CoreProcessConfigItemInfo bo and returns back to client.
	 * @param processItemId
	 * @return CoreProcessConfigItemInfo
	 * @throws DaoException
	 */
	public CoreProcessConfigItemInfo getProcessItemDetail(Integer processItemId);
	/**
	 * Retrieves the  CORE_PROCESS_CONF_ITEM records from database based on input process id.
	 * Populates the CoreProcessConfigItemInfo list and returns back to client.
	 * @param processId
	 * @return CoreProcessConfigItemList
	 * @throws DaoException
	 */

	public CoreProcessConfigItemList getProcessItemList(Integer processId);
	
	/**
	 * Persists the CORE_PROCESS_CONF_ITEM record to database.
	 * Returns the input CoreProcessConfigItemInfo bo.
	 * @param coreProcItemConfInfo
	 * @return CoreProcessConfigItemInfo
	 * @throws DaoException
	 */
	public CoreProcessConfigItemInfo save(CoreProcessConfigItemInfo coreProcItemConfInfo);
	
	
	/**
	 * Queries the CORE_PROCESS_CONF_ITEM record in database based on different criteria.
	 * Populates the CoreProcessEntryConfList bo and returns back to client.
	 * @param search
	 * @return CoreProcessConfigItemList
	 * @throws DaoException
	 */
	public CoreProcessConfigItemList searchCoreProcessConfigItemList(CoreProcessConfigItemSearch search);

	/**
	 * Modifies the status of the Process Item based on procItemId and status
	 * @param procItemId
	 * @param statusId
	 * @throws ApplicationException 
	 */		
	public void modifyProcessItemStatus(Integer procItemId, Integer statusId)  throws ApplicationException;
	
	/**
	 * Retrieves step ID from CORE_PROCESS_CONF_ITEM record in database based on given criteria.
	 * Populates the Integer and returns back to client.
	 * @param processItemId
	 * @return Integer
	 * @throws ApplicationException
	 */
	public Integer getFirstStepId(Integer processItemId) throws ApplicationException;
	/**
	 * @param processItemId
	 * @return boolean true is procItem completed else return false
	 * @throws SystemException
	 */
	public boolean hasProcItemsCompleted(Integer processItemId) throws SystemException, ApplicationException;
	
	
	/**
	 * Retrieves CORE_PROCESS_ROLE record from database based on input process role Id.
	 * Populates the CoreProcessRoleInfo bo and returns back to client.
	 * @param procRoleId
	 * @return CoreProcessRoleInfo
	 * @throws DaoException
	 */
	public CoreProcessRoleInfo getProcessRole(Integer procRoleId);
    
    
	/**
	 * Persists the CORE_PROCESS_ROLE record to database.
	 * Returns the input CoreProcessRoleInfo bo.
	 * @param info
	 * @return CoreProcessRoleInfo
	 * @throws DaoException
	 */
	public CoreProcessRoleInfo save(CoreProcessRoleInfo info);
	
	
   
	/**
	 * Queries the CORE_PROCESS_ROLE record in database based on different criteria.
	 * Populates the CoreProcessRoleInfo bo and returns back to client.
	 * @param procId
	 * @return CoreProcessRoleInfo
	 * @throws DaoException
	 */
	public CoreProcessRoleList getProcessRoleList(CoreProcessRoleSearch procId);
	
}
