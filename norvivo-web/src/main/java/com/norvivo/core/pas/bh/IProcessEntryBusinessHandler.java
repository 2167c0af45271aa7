package com.norvivo.core.pas.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.pas.info.CoreProcessEntryInfo;
import com.norvivo.core.pas.info.CoreProcessEntryList;
import com.norvivo.core.pas.info.CoreProcessEntrySearch;
import com.ibatis.dao.client.DaoException;

/**
 * provides business service interface managing process entry configuration
 * 
 *
 */

public interface IProcessEntryBusinessHandler {
	/**
	 * Retrieves CORE_PROCESS_ENTRY record from database based on input process entry Id.
	 * Populates the CoreProcessInfo bo and returns back to client.
	 * @param processEntryId
	 * @return CoreProcessEntryInfo
	 * @throws DaoException
	 */
	public CoreProcessEntryInfo getProcessEntryDetail(Integer processEntryId);
	/**
	 * Retrieves CORE_PROCESS_ENTRY record from database based on input process Id.
	 * Populates the CoreProcessEntryInfo bo and returns back to client.
	 * @param processId
	 * @return CoreProcessEntryList
	 * @throws DaoException
	 */
	public CoreProcessEntryList getProcEntriesByProcId(Integer processId);
	/**
	 * Persists the CORE_PROCESS_ENTRY record to database.
	 * Returns the input CoreProcessEntryInfo bo.
	 * @param coreProcessEntryInfo
	 * @return CoreProcessEntryInfo
	 * @throws DaoException
	 */
	public CoreProcessEntryInfo save(CoreProcessEntryInfo coreProcessEntryInfo);
	/**
	 * Queries the CORE_PROCESS_ENTRY record in database based on different criteria.
	 * Populates the CoreProcessEntryList bo and returns back to client.
	 * @param search
	 * @return CoreProcessEntryList
	 * @throws DaoException
	 */
	public CoreProcessEntryList searchCoreProcessEntryList(CoreProcessEntrySearch search)  throws DaoException;
	/**
	 * Retrieves owner from the CORE_PROCESS_ENTRY record in database based on process entry id.
	 * Populates the String and returns back to client.
	 * @param processEntryId
	 * @return String
	 * @throws DaoException
	 */
	public String getEntryOwner(Integer processEntryId); 	
	
	/**
	 * returns list of Process Entries for a particular processType
	 * @param processTypeId
	 * @return CoreProcessEntryList
	 */
	public CoreProcessEntryList getProcEntriesByProcessType(Integer processTypeId);

	/**
	 * Retrieve single ProcessEntry corresponding to the workflowEntryId
	 * @param entryId
	 * @return CoreProcessEntryInfo
	 * @throws ApplicationException
	 */
	public CoreProcessEntryInfo getProcEntryByEntryId(Integer entryId) throws ApplicationException;

	/** 
	 * Modifies the status of the Process Entry based on workflowEntryId and status
	 * @param entryId
	 * @param statusId
	 * @throws ApplicationException 
	 */
	public void modifyProcessEntryStatusByEntryId(Integer entryId, Integer statusId) throws ApplicationException;
	/**
	 * @param processItemId
	 * @return boolean true is procItem completed else return false
	 * @throws SystemException
	 */
	public boolean hasProcEntriesCompleted(Integer processItemId) throws SystemException, ApplicationException;

}
