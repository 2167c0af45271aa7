/*
 * Implements the process entry service by delegating to one ICoreProcessEntryDao taken from the
 * shared DaoManager at construction. Most methods pass their argument straight to the DAO. The
 * others build a CoreProcessEntrySearch, run it through the DAO's search, and reduce the resulting
 * list to one entry, an owner string or a completion flag. Status changes are read-modify-write:
 * the entry is looked up by workflow entry id, its status is set, and it is saved back.
 */
package com.norvivo.core.pas.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.dao.ICoreProcessEntryDao;
import com.norvivo.core.pas.info.CoreProcessEntryInfo;
import com.norvivo.core.pas.info.CoreProcessEntryList;
import com.norvivo.core.pas.info.CoreProcessEntrySearch;
import com.ibatis.dao.client.DaoManager;

/**
 * Handles business service for managing process entry configuration 
 * 
 *
 */
public class ProcessEntryBusinessHandler implements IProcessEntryBusinessHandler {
	{
		// Instance initializers run before the constructor body, so daoManager is set before
		// getDao is called; the field declaration below has no initializer, so it does not
		// overwrite this value.
		daoManager = CoreDaoConfig.getDaomanager();		
	}
	private DaoManager daoManager;    
    private ICoreProcessEntryDao iCoreProcessEntryDao;


    public ProcessEntryBusinessHandler() throws ApplicationException {
        super();
        try {
            iCoreProcessEntryDao = (ICoreProcessEntryDao)daoManager.getDao(ICoreProcessEntryDao.class);                     
        } catch (Exception e) {
            // A failure to obtain the DAO aborts construction, wrapped in ApplicationException.
            throw new ApplicationException(e);
        }
    }
	
	@Override
	public CoreProcessEntryInfo getProcessEntryDetail(Integer processEntryId) {
		return iCoreProcessEntryDao.getCoreProcessEntry(processEntryId);
	}

	@Override
	public CoreProcessEntryList getProcEntriesByProcId(
			Integer processId) {
		
		return iCoreProcessEntryDao.getCoreProcessEntryList(processId);
	}
	
	/**
	 * Not part of the interface, so callers need the concrete class; only the process item id is
	 * set on a fresh search.
	 */
	public CoreProcessEntryList getProcEntriesByProcItemId(
			Integer procItemId) {
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		search.setProcItemId(procItemId);
		return iCoreProcessEntryDao.searchCoreProcessEntryList(search);
	}
	
	
	@Override
	public String getEntryOwner(Integer processEntryId) {
		
		// The entry must exist, since the looked-up detail is dereferenced without a null check.
		return getProcessEntryDetail(processEntryId).getOwner();
	}
	
	
	@Override
	public CoreProcessEntryInfo save(CoreProcessEntryInfo coreProcessEntryInfo) {
		
		return iCoreProcessEntryDao.saveCoreProcessEntry(coreProcessEntryInfo);
	}

	@Override
	public CoreProcessEntryList searchCoreProcessEntryList(CoreProcessEntrySearch search) {
		
		return iCoreProcessEntryDao.searchCoreProcessEntryList(search);
	}
	
	@Override
	public CoreProcessEntryList getProcEntriesByProcessType(Integer processTypeId) {
		return iCoreProcessEntryDao.getProcEntriesByProcessType(processTypeId);
	}
	
	@Override
	public CoreProcessEntryInfo getProcEntryByEntryId(Integer entryId) throws ApplicationException {
		
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		// Matches on the workflow entry id, not the process entry's own id. When several entries
		// match, the first one the list's iterator yields is returned; a null or empty result
		// gives null.
		search.setWfEntryId(entryId);
		CoreProcessEntryList procEntryList = this.searchCoreProcessEntryList(search);
		if (procEntryList != null && procEntryList.size() > 0) {
			return (CoreProcessEntryInfo) procEntryList.iterator().next();
			
		} else {
			return null;
		}
		
	}
	
	@Override
	public void modifyProcessEntryStatusByEntryId(Integer entryId, Integer statusId)
			throws ApplicationException {
		
		// The entry must exist: getProcEntryByEntryId returns null when nothing matches, and the
		// result is used without a check.
		CoreProcessEntryInfo procEntry = getProcEntryByEntryId(entryId);
		procEntry.setStatusId(statusId);
		save(procEntry);
		
	}
	
	@Override
	public boolean hasProcEntriesCompleted(Integer processItemId) throws SystemException, ApplicationException {
		// call dao to check if there is any procEntry matching the procItemId search criteria
		
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		new LookupServiceHelper();
		
		Integer statusId = null;


		search.setProcItemId(processItemId);
		search.setStatusId(statusId);
				
		CoreProcessEntryList list = iCoreProcessEntryDao.searchCoreProcessEntryList(search);
		// Any entry found for the item gives false; a null or empty list gives true.
		if (list != null && list.size() > 0) {
			return false; // so the steps for specified process are not completed
		} else {
			return true;  // all steps has been completed
		}                    
		
	}

}
