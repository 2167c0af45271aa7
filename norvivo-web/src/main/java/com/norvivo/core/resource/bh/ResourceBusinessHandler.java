/*
 * Wraps the resource DAO for callers: the constructor takes an IResourceDao from the shared iBATIS
 * DaoManager under the "core" context, and the search, lookup and save methods pass straight
 * through to it, logging any failure and rethrowing it as an ApplicationException. getMyTasks
 * instead builds a MyTasks view from two sources: the employee master record from the HR service
 * helper, and the tasks that employee owns from the DAO. Every public method reads the resourceDao
 * field, so the constructor must succeed before any of them can be used.
 */
package com.norvivo.core.resource.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.resource.dao.IResourceDao;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.info.CoreResourceTypeList;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.info.CoreTaskList;
import com.norvivo.core.resource.info.CoreTaskSearchInfo;
import com.norvivo.core.resource.info.MyTasks;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceBusinessHandler {
    private static Log m_logger = LogFactory.getLog(ResourceBusinessHandler.class);

    private DaoManager daoManager;
    private IResourceDao resourceDao;

    /**
     * Takes the shared DaoManager from CoreDaoConfig; the constructor calls this first so that
     * daoManager is set before getDao is invoked on it.
     */
    private void initialize() {
        daoManager = CoreDaoConfig.getDaomanager();
    }

    public ResourceBusinessHandler() throws SystemException,
                                            ApplicationException {

        initialize();
        try {
            // Any failure here is logged and wrapped as a SystemException, so the constructor
            // throws instead of returning a handler with no DAO.
            resourceDao = (IResourceDao)daoManager.getDao(IResourceDao.class, "core");
        }
        catch (Exception e) {
            m_logger.error("Error initializing IResourceDao. ", e);
            throw new SystemException(e);
        }

    }

    public CoreResourceTypeList searchForResourceType(CoreResourceTypeSearchInfo resourceTypeSearch) throws SystemException,
                                                                                                            ApplicationException {
        try {
            return resourceDao.searchForResourceType(resourceTypeSearch);
        } catch (Exception e) {
            // Failures in the delegating methods are reported as ApplicationException, unlike the
            // SystemException thrown by the constructor.
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public CoreResourceTypeInfo getResourceType(Integer resourceTypeId) throws SystemException, ApplicationException {

        try {
            // With ResourceSqlMapDao this is the first row matching the id, or null when nothing
            // matches.
            return resourceDao.getResourceType(resourceTypeId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public void saveTask(CoreTaskList taskList) throws SystemException,
                                                       ApplicationException {
        try {
            // One DAO call both deletes the tasks removed from the list and saves the tasks still
            // in it.
            resourceDao.saveTask(taskList);
        }
        catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }


    public MyTasks getMyTasks(Long employeeNbr) throws SystemException,ApplicationException{

        // Errors from the HR helper or the DAO are not caught or logged in this method, so they
        // reach the caller unwrapped.
        MyTasks myTasks = new MyTasks();
        ErpHRServiceHelper hrServiceHelper = new ErpHRServiceHelper();

        EmployeeMasterKey key = new EmployeeMasterKey();
        // The same employee number is the HR address number here and the task owner's address book
        // number below, so both lookups use one key.
        key.setAddressNumber(employeeNbr);
        myTasks.setEmployee(hrServiceHelper.getEmployeeMaster(key));

        CoreTaskSearchInfo taskSearch = new CoreTaskSearchInfo();
        taskSearch.setOwnerErpAddressBookNbr(employeeNbr);

        myTasks.setMyTaskList(resourceDao.searchForTask(taskSearch));
        
        return  myTasks;
    }

}
