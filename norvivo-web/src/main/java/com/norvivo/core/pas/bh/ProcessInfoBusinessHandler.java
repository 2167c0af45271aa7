/*
 * Implements the process configuration service over five DAOs, covering processes, configuration
 * items, roles, attribute configurations and attribute values, all fetched from the shared
 * DaoManager at construction. Most methods delegate a single call to one DAO, and status changes
 * read a record, set its status and save it back. getFirstStepId and hasProcItemsCompleted run
 * item searches and reduce the result to a step id or a flag. CloneProcess ties the rest together:
 * it reads a source process and saves copies of its record, items, attribute configurations with
 * their attributes, and roles under the id of the newly saved process.
 */
package com.norvivo.core.pas.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.dao.ICoreProcAttrConfigDao;
import com.norvivo.core.pas.dao.ICoreProcessAttributeDao;
import com.norvivo.core.pas.dao.ICoreProcessConfigDao;
import com.norvivo.core.pas.dao.ICoreProcessConfigItemDao;
import com.norvivo.core.pas.dao.ICoreProcessRoleDao;
import com.norvivo.core.pas.info.CoreProcAttrConfigInfo;
import com.norvivo.core.pas.info.CoreProcAttrConfigList;
import com.norvivo.core.pas.info.CoreProcessAttributeInfo;
import com.norvivo.core.pas.info.CoreProcessAttributeList;
import com.norvivo.core.pas.info.CoreProcessAttributeSearch;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemList;
import com.norvivo.core.pas.info.CoreProcessConfigItemSearch;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.norvivo.core.pas.info.CoreProcessRoleInfo;
import com.norvivo.core.pas.info.CoreProcessRoleList;
import com.norvivo.core.pas.info.CoreProcessRoleSearch;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Handles business service for managing process configuration
 *
 *
 */
public class ProcessInfoBusinessHandler implements IProcessInfoBusinessHandler
{

    { 
        // Runs before the constructor body, so daoManager is available to the getDao calls; the
        // field declaration has no initializer and leaves this assignment in place.
        daoManager = CoreDaoConfig.getDaomanager();
    }
    
    private DaoManager daoManager;
    private ICoreProcessConfigDao iCoreProcConfDao;
    private ICoreProcessConfigItemDao iCoreProcItemConfDao;
	private ICoreProcessRoleDao iCoreProcessRoleDao;
	private ICoreProcAttrConfigDao iCoreProcAttrConfigDao;
	private ICoreProcessAttributeDao iCoreProcessAttributeDao;


    public ProcessInfoBusinessHandler() throws ApplicationException
    {
        super();
        try
        {
            iCoreProcConfDao = (ICoreProcessConfigDao) daoManager.getDao(ICoreProcessConfigDao.class);           
            iCoreProcItemConfDao = (ICoreProcessConfigItemDao) daoManager.getDao(ICoreProcessConfigItemDao.class);
			iCoreProcessRoleDao = (ICoreProcessRoleDao) daoManager.getDao(ICoreProcessRoleDao.class);
			iCoreProcAttrConfigDao =(ICoreProcAttrConfigDao) daoManager.getDao(ICoreProcAttrConfigDao.class); 
			iCoreProcessAttributeDao=(ICoreProcessAttributeDao) daoManager.getDao(ICoreProcessAttributeDao.class);
			
        }
        catch (Exception e)
        {
            // A failure fetching any of the DAOs aborts construction, wrapped in
            // ApplicationException.
            throw new ApplicationException(e);
        }
    }

    @Override
    public CoreProcessConfigInfo getProcessDetail(Integer processId)
    {
        return iCoreProcConfDao.getCoreProcessConfig(processId);
    }

    @Override
    public CoreProcessConfigInfo save(CoreProcessConfigInfo coreProcessConfigInfo)
    {
        return iCoreProcConfDao.saveCoreProcessConfig(coreProcessConfigInfo);
    }

    @Override
    public CoreProcessConfigList getProcessList(CoreProcessConfigSearch search)
    {
        return iCoreProcConfDao.searchCoreProcessConfigList(search);
    }
    
	@Override
	public void modifyProcessStatus(Integer processId, Integer statusId)
			throws ApplicationException {
		// Read-modify-write. The process must exist, since getProcessDetail's result is used
		// without a null check.
		CoreProcessConfigInfo procConf = getProcessDetail(processId);
		procConf.setStatusId(statusId);
		save(procConf);
	}
   
	@Override
	public CoreProcessConfigItemInfo getProcessItemDetail(Integer processItemId)
	{
		return iCoreProcItemConfDao.getCoreProcessConfigItem(processItemId);
	}

	@Override
	public CoreProcessConfigItemList getProcessItemList(
			Integer processId)
	{
		return iCoreProcItemConfDao.getCoreProcessConfigItemList(processId);
	}
	
	@Override
	public CoreProcessConfigItemInfo save(
			CoreProcessConfigItemInfo coreProcItemConfInfo)
	{
		return iCoreProcItemConfDao.saveCoreProcessConfigItem(coreProcItemConfInfo);

	}
	
	/**
	 * Not in the interface. Saves each item in list order with one DAO call per item and discards
	 * the objects the DAO returns; an empty list saves nothing.
	 */
	public void save(CoreProcessConfigItemList coreProcItemConfInfoList) {
		
		Iterator iterator = coreProcItemConfInfoList.iterator();
		
		while (iterator.hasNext()) {
			CoreProcessConfigItemInfo procItemInfo = (CoreProcessConfigItemInfo)iterator.next();
			iCoreProcItemConfDao.saveCoreProcessConfigItem(procItemInfo);
		}
	}
	
	@Override
	public CoreProcessConfigItemList searchCoreProcessConfigItemList(
			CoreProcessConfigItemSearch search)
	{
		return iCoreProcItemConfDao.searchCoreProcessConfigItemList(search);
	}
	
	 @Override
	public void modifyProcessItemStatus(Integer procItemId, Integer statusId)
			throws ApplicationException {
		CoreProcessConfigItemInfo procConfItem = getProcessItemDetail(procItemId);
		// Puts the requested id back on the loaded item before saving, so the saved record carries
		// procItemId whatever id the loaded object held.
		procConfItem.setItemId(procItemId);
        procConfItem.setStatusId(statusId);
        save(procConfItem);

	}
	 
   
		

	@Override
	public Integer getFirstStepId(Integer processItemId) {
		
		CoreProcessConfigItemSearch search = new CoreProcessConfigItemSearch();
		// Finds the items whose parent is the given item, that is, the steps directly under it.
		search.setParentId(processItemId);
		
		CoreProcessConfigItemList procItemList = iCoreProcItemConfDao.searchCoreProcessConfigItemList(search);
		
		if (procItemList != null && procItemList.size() > 0) {
			// we can have multiple parallel steps as first step
			List<Integer> stepList = new ArrayList<Integer>();
			Iterator iterator = procItemList.iterator();
			while (iterator.hasNext()) {
				CoreProcessConfigItemInfo info = (CoreProcessConfigItemInfo)iterator.next();
				stepList.add(info.getCorWfStepId());
			}
			// Sorting ascending makes the lowest step id win among parallel first steps. For
			// example, children with step ids 7, 3 and 5 sort to 3, 5, 7, and 3 is returned. No
			// children, or a null list, gives null.
			Collections.sort(stepList);
			return stepList.get(0);
		} else {
			return null;
		}
	}
	
	@Override
	public boolean hasProcItemsCompleted(Integer processItemId) throws SystemException, ApplicationException {
		// call dao to check if there is any procItem matching the itemId search criteria
		
		CoreProcessConfigItemSearch search = new CoreProcessConfigItemSearch();
		new LookupServiceHelper();	
		 
		 Integer statusId = null;


		// Searches on the item's own id. Any match gives false, and a null or empty result gives
		// true.
		search.setItemId(processItemId);
		search.setStatusId(statusId);
				
		CoreProcessConfigItemList procItemList = iCoreProcItemConfDao.searchCoreProcessConfigItemList(search);
		if (procItemList != null && procItemList.size() > 0) {
			return false; // so the steps for specified process are not completed
		} else {
			return true;  // all steps has been completed
		}                    
		
	}
	
	 
		@Override
		public CoreProcessRoleInfo getProcessRole(Integer procRoleId) {
			return iCoreProcessRoleDao.getCoreProcessRole(procRoleId);
		}
	    
	    
		@Override

		public CoreProcessRoleInfo save(CoreProcessRoleInfo info) {
			return iCoreProcessRoleDao.saveCoreProcessRole(info);
		}
		
		
	   
		@Override
		public CoreProcessRoleList getProcessRoleList(CoreProcessRoleSearch  search) {
			return  iCoreProcessRoleDao.searchCoreProcessRoleList(search);

}

	    /**
	     * Saves a single attribute value; CloneProcess uses it for each copied attribute.
	     */
	    public CoreProcessAttributeInfo save (CoreProcessAttributeInfo info){
	    	    	return iCoreProcessAttributeDao.saveCoreProcessAttribute(info);
	    }
	    
	    // returns the last matching attribute, or null if none matches
	    public CoreProcessAttributeInfo getAttribute(Integer attrId, Integer procAttrConfId)
	    {
	    	CoreProcessAttributeInfo info=null;
	    	CoreProcessAttributeSearch search = new CoreProcessAttributeSearch();
	    	search.setAttrId(attrId);
	    	search.setProcAttrConfId(procAttrConfId);
	    	CoreProcessAttributeList list=iCoreProcessAttributeDao.searchCoreProcessAttributeList(search);
	    	// Iterates to the end and overwrites info each time, which is how the last element is
	    	// chosen.
	    	Iterator it=list.iterator();
	    	while(it.hasNext()){
	    		info=(CoreProcessAttributeInfo) it.next();
	    	}
	    	
	    	
	    	return info;
	    }
	    
	    
	    public CoreProcAttrConfigInfo save(CoreProcAttrConfigInfo info){
	    	return iCoreProcAttrConfigDao.saveCoreProcAttrConfig(info);
	    }
	    
	    /**
	     * Lists the attribute configurations of one process; CloneProcess calls it on the source
	     * process.
	     */
	    public CoreProcAttrConfigList getAttrConfs(Integer processId){
	    	return iCoreProcAttrConfigDao.getCoreProcAttrConfigList(processId);
	    
	    }
	    
// copies a process with its items, attribute configs and roles into a new process
public void CloneProcess(CoreProcessCopydto process) throws ApplicationException{
	// Two separate reads of the source. processFind is turned into the new process, while
	// processHold keeps the source id and its configuration items for the copy loops below.
	CoreProcessConfigInfo processFind = getProcessDetail(process.getProcessId());
	CoreProcessConfigInfo processHold = getProcessDetail(process.getProcessId());
	// The id is cleared before saving, and the new process's id is read from the object save
	// returns; every later copy step relies on that returned id.
	processFind.setProcessId(null);
	processFind.setTitle(process.getProcessNewDesc());
	
	processFind.setDescription(process.getProcessNewDesc());
	StandardCalendar today= new StandardCalendar();
	// The span is measured before the target dates are overwritten. The new start is the requested
	// start date, and the finish is that same date moved forward by the span: if daysDiff gives
	// 10, the new finish is the requested start plus 10 days.
	Integer dateDiff=StandardCalendar.daysDiff(processFind.getTargetStartDate(),processFind.getTargetFinishDate());
	processFind.setCreatedDate(today);
	processFind.setEditedDate(today); 
	processFind.setTargetStartDate(StandardCalendar.getInstance(process.getStartDate()));
	processFind.setTargetFinishDate(StandardCalendar.getInstance(process.getStartDate()));
	processFind.getTargetFinishDate().addDays(dateDiff);
	processFind.setCreatedBy(process.getUserId());
	processFind.setEditedBy(process.getUserId());
	CoreProcessConfigInfo processNew= save(processFind);
	
	// Items come from processHold, since processFind now describes the new process. Each item
	// keeps its other settings but loses its id, dates and audit stamps, and is attached to the
	// new process id.
	CoreProcessConfigItemList inItemList=processHold.getConfigItems();
	Iterator it = inItemList.iterator();
	
	while(it.hasNext()){
		CoreProcessConfigItemInfo info =
			(CoreProcessConfigItemInfo) it.next();
		info.setItemId(null);
		info.setProcId(processNew.getProcessId());
		info.setTargetStartDate(null);
		info.setTargetFinishDate(null);
		info.setActualFinishDate(null);
		info.setActualStartDate(null);
		info.setCreatedDate(null);
		info.setEditedDate(null);
		info.setCreatedBy(process.getUserId());
		info.setEditedBy(process.getUserId());
		
		
		// Overload resolution on the static type picks the item save here; the same method name
		// saves the process, attribute configurations, attributes and roles elsewhere in this
		// method.
		save(info);
		
				
		
	}
	CoreProcAttrConfigList attrConfList=getAttrConfs(processHold.getProcessId());
	Iterator itt = attrConfList.iterator();
	
	while(itt.hasNext()){
		CoreProcAttrConfigInfo infoAC =
			(CoreProcAttrConfigInfo)itt.next();
              // The old configuration id is kept before it is cleared, because the source
              // attribute is looked up by it after the copy is saved.
              Integer holdConfId=  infoAC.getProcAttrConfId();
         	  infoAC.setProcAttrConfId(null);
		
         	  infoAC.setProcessId(processNew.getProcessId());
		CoreProcAttrConfigInfo newInfoAC = save(infoAC);
		
		// At most one attribute is copied per configuration: the last one getAttribute returns for
		// the old configuration id, relinked to the new configuration's id.
		CoreProcessAttributeInfo infoA= getAttribute(null,holdConfId);
		if (infoA!=null){
			infoA.setAttrId(null);
			infoA.setProcAttrConfId(newInfoAC.getProcAttrConfId());
			save(infoA);
		}
		
		
	}
	
	
	
	// Roles are found by searching on the source process id. Each is copied with a cleared id, the
	// new process id, cleared dates, and the requesting user as creator and editor.
	CoreProcessRoleSearch search=new CoreProcessRoleSearch();
	search.setProcId(processHold.getProcessId());
	CoreProcessRoleList inRoleList=getProcessRoleList(search);
	Iterator it1 = inRoleList.iterator();
	while(it1.hasNext()){
		CoreProcessRoleInfo infoR =
			(CoreProcessRoleInfo) it1.next();
		infoR.setProcRoleId(null);
		infoR.setProcId(processNew.getProcessId());
		infoR.setCreatedDate(null);
		infoR.setEditedDate(null);
		infoR.setCreatedBy(process.getUserId());
		infoR.setEditedBy(process.getUserId());
		save(infoR);
	}
}

}
