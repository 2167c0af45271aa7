/*
 * Fronts process configuration and process entry data for callers. Configuration, items, steps and
 * process roles go to a process-info business handler, while entries go to a process-entry
 * business handler. Both handlers are created on first use and kept in fields, so one helper
 * instance reuses them across calls. Several methods build a search object with one or two
 * criteria set and pass it to the same handler search that the public search methods use.
 */
package com.norvivo.core.pas.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.pas.bh.IProcessEntryBusinessHandler;
import com.norvivo.core.pas.bh.IProcessInfoBusinessHandler;
import com.norvivo.core.pas.bh.ProcessEntryBusinessHandler;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemList;
import com.norvivo.core.pas.info.CoreProcessConfigItemSearch;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.norvivo.core.pas.info.CoreProcessEntryInfo;
import com.norvivo.core.pas.info.CoreProcessEntryList;
import com.norvivo.core.pas.info.CoreProcessEntrySearch;
import com.norvivo.core.pas.info.CoreProcessRoleInfo;
import com.norvivo.core.pas.info.CoreProcessRoleList;
import com.norvivo.core.pas.info.CoreProcessRoleSearch;

public class ProcessServiceHelper implements IServiceHelper {
	/**
	 * Entry handler: null until getProcEntryBH first runs, then reused by every entry-related
	 * method.
	 */
	private IProcessEntryBusinessHandler procEntryBH;
	/**
	 * Info handler: null until getProcInfoBH first runs, then serves the configuration, item, step
	 * and role methods.
	 */
	private IProcessInfoBusinessHandler procInfoBH;
	
	/**
	 * Builds a ProcessEntryBusinessHandler on the first call and returns that same instance
	 * afterwards.
	 */
	private IProcessEntryBusinessHandler getProcEntryBH( ) throws ApplicationException {
		
		if (procEntryBH == null) {
			procEntryBH = new ProcessEntryBusinessHandler();
		}
		return procEntryBH;
	}
	
	/**
	 * Builds a ProcessInfoBusinessHandler on the first call and returns that same instance
	 * afterwards.
	 */
	private IProcessInfoBusinessHandler getProcInfoBH( ) throws ApplicationException {
		
		if (procInfoBH == null) {
			procInfoBH = new ProcessInfoBusinessHandler();
		}
		return procInfoBH;
	}
	
	public Status validateInfo(IInfo aInfo) {
		return null;
	}
	
	/**
	 * Assembles a new entry from the arguments and hands it to the entry handler's save; nothing
	 * is returned, so callers get no saved object back from this method.
	 */
	public void saveProcEntry( 
			Integer processId, 
			Integer procItemId, 
			Long interactionId, 
			Integer facilityId, 
			Integer processStatusId,
			Integer wfEntryId,
			String owner) throws ApplicationException {

		CoreProcessEntryInfo procEntryInfo = new CoreProcessEntryInfo();
		procEntryInfo.setProcId(processId);
		procEntryInfo.setProcItemId(procItemId);
		procEntryInfo.setInteractId(interactionId);
		procEntryInfo.setFacilityId(facilityId);
		procEntryInfo.setStatusId(processStatusId);
		// wfEntryId is unboxed here, so a null value throws NullPointerException before anything
		// is saved; the other arguments are passed as boxed values and may be null.
		procEntryInfo.setWfEntryId(wfEntryId.intValue());
		procEntryInfo.setOwner(owner);
		
		getProcEntryBH().save(procEntryInfo);
	
	}
	
	public CoreProcessConfigInfo getProcessDetail( Integer processId ) throws ApplicationException {
		return this.getProcInfoBH().getProcessDetail(processId);
	}
	
	public void modifyProcessStatus( Integer processId, Integer statusId  ) throws ApplicationException {
		this.getProcInfoBH().modifyProcessStatus(processId, statusId);
	}
	
	public CoreProcessConfigList searchProcess(CoreProcessConfigSearch search) throws ApplicationException {
		return getProcInfoBH().getProcessList(search);
	}
	
	public CoreProcessConfigItemInfo getProcessItemDetail( Integer processItemId ) throws ApplicationException {
		return this.getProcInfoBH().getProcessItemDetail(processItemId);
	}
	
	/**
	 * The first item is the item with sequence 1 within processId; the result is still a list, so
	 * callers must handle zero or several matches.
	 */
	public CoreProcessConfigItemList getFirstProcessItem( Integer processId ) throws ApplicationException {
		CoreProcessConfigItemSearch procItemSearch = new CoreProcessConfigItemSearch();
		procItemSearch.setProcId(processId);
		procItemSearch.setItemSeq(1);
		return this.getProcInfoBH().searchCoreProcessConfigItemList(procItemSearch);
	}
	
	public void modifyProcessItemStatus( Integer processItemId, Integer statusId  ) throws ApplicationException {
		this.getProcInfoBH().modifyProcessItemStatus(processItemId, statusId);
	}
	
	public CoreProcessConfigItemList searchProcessItems(CoreProcessConfigItemSearch procItemSearch) throws ApplicationException {
		return getProcInfoBH().searchCoreProcessConfigItemList(procItemSearch);
	}
	
	/**
	 * Sets only the process id on a search, unlike getProcessItemsByProcId, which calls the
	 * handler's getProcessItemList directly; the two reach the handler by different methods.
	 */
	public CoreProcessConfigItemList getProcItemByProcId(Integer processId) throws ApplicationException {
		CoreProcessConfigItemSearch procItemSearch = new CoreProcessConfigItemSearch();
		procItemSearch.setProcId(processId);
		return getProcInfoBH().searchCoreProcessConfigItemList(procItemSearch);
	}
	
	public Integer getFirstStepId(Integer processItemId) throws ApplicationException {
		return getProcInfoBH().getFirstStepId(processItemId);
	}
	
	public CoreProcessConfigItemList getProcessItemsByProcId(Integer processId) throws ApplicationException {
		return getProcInfoBH().getProcessItemList(processId);
	}
	/**
	 * return true if all process items' status for the same process is completed
	 * @param processItemId
	 * @return
	 */
	public boolean hasProcItemsCompleted(Integer processItemId) throws SystemException, ApplicationException {
		// Only an item id is passed; the handler works out which process it belongs to.
		return getProcInfoBH().hasProcItemsCompleted(processItemId);
	}
	
	public CoreProcessEntryList getProcEntriesByProcessType( Integer processTypeId ) throws ApplicationException {
		return this.getProcEntryBH().getProcEntriesByProcessType(processTypeId);
	}
	
	public CoreProcessEntryInfo getProcEntryByEntryId( Integer entryId ) throws ApplicationException {
		return getProcEntryBH().getProcEntryByEntryId(entryId);
	}
	
	/**
	 * Sets only the item id on a search and reuses the same handler search as
	 * searchProcessEntries.
	 */
	public CoreProcessEntryList getProcEntryByProcItemId(Integer procItemId) throws ApplicationException {
		CoreProcessEntrySearch search = new CoreProcessEntrySearch();
		search.setProcItemId(procItemId);
		return getProcEntryBH().searchCoreProcessEntryList(search);
	}
	
	public void modifyProcessEntryStatusByEntryId( Integer entryId, Integer statusId  ) throws ApplicationException {
		getProcEntryBH().modifyProcessEntryStatusByEntryId(entryId, statusId);
	}
	
	public CoreProcessEntryList searchProcessEntries(CoreProcessEntrySearch search) throws ApplicationException {
		return getProcEntryBH().searchCoreProcessEntryList(search);
	}
	
	/**
	 * return true if all process entries' status for the same process entry item is completed
	 * @param processItemId
	 * @return
	 */
	public boolean hasProcEntriesCompleted(Integer processItemId) throws SystemException, ApplicationException {
		return getProcEntryBH().hasProcEntriesCompleted(processItemId);
	}
	
	public CoreProcessRoleInfo getProcessRole( Integer processRoleId ) throws ApplicationException {
		return getProcInfoBH().getProcessRole(processRoleId);
	}
	
	/**
	 * Despite the generic name, this saves process roles through the info handler, not process
	 * entries.
	 */
	public CoreProcessRoleInfo save( CoreProcessRoleInfo info ) throws ApplicationException {
		return getProcInfoBH().save(info);
	}
	
	public CoreProcessRoleList getProcessRoleList(CoreProcessRoleSearch search) throws ApplicationException {
		return getProcInfoBH().getProcessRoleList(search);
	}
}
