/*
 * Exposes resource operations as a service helper by handing each request straight to a
 * ResourceBusinessHandler and returning its result. Searches, lookups by id, task saves and
 * per-employee task lists all follow the same pattern. No state is shared between methods. Any
 * SystemException or ApplicationException from the handler passes through to the caller unchanged.
 */
package com.norvivo.core.resource.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.resource.bh.ResourceBusinessHandler;
import com.norvivo.core.resource.info.CoreResourceTypeInfo;
import com.norvivo.core.resource.info.CoreResourceTypeList;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.info.CoreTaskList;
import com.norvivo.core.resource.info.MyTasks;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Resource Service Helper.
 */
public class ResourceServiceHelper implements IServiceHelper {

    private static Log                m_logger = LogFactory.getLog(ResourceServiceHelper.class);

    public CoreResourceTypeList searchForResourceType(
            CoreResourceTypeSearchInfo searchInfo) throws SystemException, ApplicationException {
        // A new handler is built on every call, so no handler state carries over from one request
        // to the next.
        ResourceBusinessHandler bh = new ResourceBusinessHandler();
        return bh.searchForResourceType(searchInfo);
    }

    public CoreResourceTypeInfo getResourceType(Integer resourceTypeId)
            throws SystemException, ApplicationException {
        ResourceBusinessHandler bh = new ResourceBusinessHandler();
        return bh.getResourceType(resourceTypeId);
    }

    public void saveTask(CoreTaskList taskList) throws SystemException,
            ApplicationException {
        ResourceBusinessHandler bh = new ResourceBusinessHandler();
        bh.saveTask(taskList);
    }

    /**
     * The employee number is passed on unchecked, so any null handling belongs to the handler.
     */
    public MyTasks getMyTasks(Long employeeNbr) throws SystemException,
            ApplicationException {
        ResourceBusinessHandler bh = new ResourceBusinessHandler();
        return bh.getMyTasks(employeeNbr);
    }

    /**
     * {@inheritDoc}
     */
    public Status validateInfo(IInfo aInfo) {
        return null;
    }

}
