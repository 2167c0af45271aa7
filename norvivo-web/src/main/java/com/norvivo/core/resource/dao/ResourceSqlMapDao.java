/*
 * Maps resources, resource types and tasks to iBATIS SQL map statements in the "Resource"
 * namespace. A task is stored as a core resource row plus a task row. Saving a task either updates
 * both rows, or draws a new id from a sequence statement and inserts the resource row and then the
 * task row. Task searches run in two steps: first the matching ids are collected, then the full
 * tasks are loaded for that id list. Saving a task list deletes its removed entries before saving
 * the rest, and a task given only an assignee name gets its party id from a party name search.
 */
package com.norvivo.core.resource.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyList;
import com.norvivo.core.party.info.CorePartySearchInfo;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.info.CoreResourceTypeList;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.resource.info.CoreTaskList;
import com.norvivo.core.resource.info.CoreTaskSearchInfo;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceSqlMapDao extends CoreSqlMapDao implements IResourceDao {
    private static Log m_logger = LogFactory.getLog(ResourceSqlMapDao.class);

    public ResourceSqlMapDao(DaoManager daoManager) throws DaoException {
        super(daoManager);
    }

    /**
     * The search object is passed directly as the statement parameter, and the rows are copied
     * into a new CoreResourceTypeList.
     */
    public CoreResourceTypeList searchForResourceType(CoreResourceTypeSearchInfo resourceTypeSearch) throws
            DaoException {
        CoreResourceTypeList returnList = new CoreResourceTypeList();
        returnList.addAll(this.queryForList("Resource.getResourceType",resourceTypeSearch));
        return returnList;
    }

    /**
     * Runs the search with only the id set. It returns the first row, or null when no row matches;
     * any further rows are ignored.
     */
    public CoreResourceTypeInfo getResourceType(Integer resourceTypeId)  throws
            DaoException{
        CoreResourceTypeSearchInfo resourceTypeSearch = new CoreResourceTypeSearchInfo();
        resourceTypeSearch.setResourceTypeId(resourceTypeId);
        CoreResourceTypeList resourceTypeList = searchForResourceType(resourceTypeSearch);
        CoreResourceTypeInfo resourceType= null;
        if (resourceTypeList.size()>0)
          resourceType =  (CoreResourceTypeInfo)resourceTypeList.get(0);
        return resourceType;
    }

    public CoreResourceInfo getResource(Integer resourceId) throws DaoException{
        Map parms = new HashMap();
        parms.put("resourceId",resourceId);
        return (CoreResourceInfo)this.queryForObject("Resource.getResource",parms);
    }

    public CoreResourceInfo saveResource(CoreResourceInfo resourceInfo) throws DaoException {

        // A null or non-positive id (for example 0) means a new resource, which is inserted; a
        // positive id means an update. Either way the row is then read back by id, so the caller
        // gets a fresh load rather than the argument.
        if (resourceInfo.getResourceId() !=null && resourceInfo.getResourceId() .intValue() >0)
            updateResource(resourceInfo);
        else
          resourceInfo.setResourceId(insertResource(resourceInfo));

        return this.getResource(resourceInfo.getResourceId());
    }


    /**
     * The id comes from the sequence query before the insert. It is written into the object so the
     * insert statement can use it, and it is also returned to the caller.
     */
    private Integer insertResource(CoreResourceInfo resourceInfo) throws DaoException {
        Integer id = (Integer) this.queryForObject("Resource.getCoreResourceSeq",
                null);
        resourceInfo.setResourceId(id);
        this.update("Resource.insertCoreResource", resourceInfo);
        return id;
    }

    private void updateResource(CoreResourceInfo resourceInfo) throws DaoException {
        this.update("Resource.updateCoreResource", resourceInfo);
    }

    public void deleteResource(CoreResourceInfo resourceInfo) throws DaoException {
        this.update("Resource.deleteCoreResource", resourceInfo);
    }

    public CoreTaskInfo getTask(Integer taskId) throws DaoException{
        Map parms = new HashMap();
        // The task id is placed under the key "resourceId", the same key getResource uses.
        parms.put("resourceId",taskId);
        return (CoreTaskInfo)this.queryForObject("Resource.getTask",parms);
    }

    public CoreTaskList searchForTask(CoreTaskSearchInfo search) throws DaoException{
        CoreTaskList returnlist = new CoreTaskList();
        List resourceIds = this.searchTaskIds(search);

        // When no ids match, the getTask query is skipped and an empty list is returned; without
        // this check the statement would run with an empty id list.
        if(resourceIds != null && resourceIds.size()>0){
            Map parms = new HashMap();
            parms.put("resourceIdList",resourceIds);

            returnlist.addAll(this.queryForList("Resource.getTask",parms));
        }
        return returnlist;
    }

    public List searchTaskIds(CoreTaskSearchInfo search) throws DaoException{
        return this.queryForList("Resource.searchTaskIds",search);
    }

    public void saveTask(CoreTaskList taskList) throws DaoException {
        if(taskList == null)return;
        CoreTaskInfo taskInfo = null;
        // Tasks removed from the list are deleted before the remaining ones are saved
        List deletList = taskList.getRemovedObjects();
        if(deletList != null && deletList.size()>0)
          for (Iterator it = deletList.iterator();it.hasNext();){
          taskInfo = (CoreTaskInfo) it.next();
          // A removed task with no positive id was never stored, so it is skipped rather than
          // deleted.
          if(taskInfo.getResourceId() != null && taskInfo.getResourceId().intValue() >0)
          this.deleteResource(taskInfo);
          }

        if (taskList != null && taskList.size() > 0) {

            for (Iterator it = taskList.iterator(); it.hasNext(); ) {
                taskInfo = (CoreTaskInfo) it.next();
                // Each remaining task goes through the single-task save, so new tasks are inserted
                // and existing ones updated.
                this.saveTask(taskInfo);
            }
        }
    }

    public CoreTaskInfo saveTask(CoreTaskInfo taskInfo) throws DaoException {

        // Resolve the assigned party by name when only the name is given
        if(taskInfo.getAssignedToPartyId() == null && taskInfo.getAssignedToPartyName()!= null && taskInfo.getAssignedToPartyName().trim().length()>0){

        CorePartySearchInfo asnToPartySearch = new CorePartySearchInfo();
        asnToPartySearch.setPartyName(taskInfo.getAssignedToPartyName());

        // The party DAO is fetched under this DAO's context id and then given that id as well, so
        // the party search runs in the same context.
        IPartyDao partyDao = (IPartyDao)daoManager.getDao(IPartyDao.class,this.getContextId());
        partyDao.setContextId(this.getContextId());
        CorePartyList partyList = partyDao.searchForParty(asnToPartySearch);

        // When no party matches, the assigned party id stays null and the task is saved that way;
        // when several match, the first one is used.
        if(partyList.size()>0){
          CorePartyInfo assingedToPrtyInfo = (CorePartyInfo)partyList.get(0);
          taskInfo.setAssignedToPartyId(assingedToPrtyInfo.getPartyId());
        }
        }

        // For a new task, insertResource must run first: it assigns the id that insertTask then
        // reuses, so both rows share it. Unlike saveResource, the argument itself is returned
        // without being reloaded.
        if (taskInfo.getResourceId() != null &&
            taskInfo.getResourceId().intValue() > 0) {
            this.updateResource(taskInfo);
            this.updateTask(taskInfo);
        } else {
            taskInfo.setResourceId(insertResource(taskInfo));
            this.insertTask(taskInfo);
        }
        return taskInfo;
    }

    private void insertTask(CoreTaskInfo taskInfo) throws DaoException {
        this.update("Resource.insertCoreTask", taskInfo);
    }

    private void updateTask(CoreTaskInfo taskInfo) throws DaoException {
        this.update("Resource.updateCoreTask", taskInfo);
    }
}
