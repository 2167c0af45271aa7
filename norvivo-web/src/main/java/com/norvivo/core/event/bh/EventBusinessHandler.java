/*
 * Loads event type definitions through IEventDao and uses them to fill in an event's task list.
 * The DAO is looked up once in the constructor under the "core" context of the DaoManager from
 * CoreDaoConfig. initEventTasks calls getEventType to find the type named by the event's
 * description. It then adds a new task for each of that type's template tasks the event does not
 * yet hold.
 */
package com.norvivo.core.event.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.event.dao.IEventDao;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventTaskInfo;
import com.norvivo.core.event.info.CoreEventTaskList;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;
import com.norvivo.core.event.info.CoreEventTypeTaskInfo;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventBusinessHandler
{

    public EventBusinessHandler()
        throws SystemException, ApplicationException
    {
        // Outside the try, so failures here propagate as thrown; only the DAO lookup is logged and
        // turned into a SystemException.
        daoManager = CoreDaoConfig.getDaomanager();
        try
        {
            eventDao = (IEventDao)daoManager.getDao(com.norvivo.core.event.dao.IEventDao.class, "core");
        }
        catch(Exception e)
        {
            m_logger.error("Error initializing IEventDao. ", e);
            throw new SystemException(e);
        }
    }

    public CoreEventTypeInfo getEventType(CoreEventTypeSearchInfo info)
        throws SystemException, ApplicationException
    {
        try
        {
            // Any DAO error is logged and rethrown as ApplicationException.
            return eventDao.getEventType(info);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Changes info in place and returns the same object; info must be non-null and the lookup is
     * expected to find a type. When that type's task list is null or empty, info keeps only the
     * tasks it already had.
     */
    public CoreEventInfo initEventTasks(CoreEventInfo info)
        throws SystemException, ApplicationException
    {
        // Ensures a list exists so the duplicate check and the adds below work on an event that
        // had no tasks.
        if(info.getEventTaskList() == null)
            info.setEventTaskList(new CoreEventTaskList());
        CoreEventTypeSearchInfo eventTypeSearch = new CoreEventTypeSearchInfo();
        eventTypeSearch.setEventTypeDesc(info.getEventTypeDesc());
        CoreEventTypeInfo eventType = getEventType(eventTypeSearch);
        if(eventType.getEventTypeTaskList() != null && eventType.getEventTypeTaskList().size() > 0)
        {
            CoreEventTaskInfo newTask = null;
            CoreEventTypeTaskInfo eventTypeTask = null;
            int resourceId = 0;
            for(Iterator it = eventType.getEventTypeTaskList().iterator(); it.hasNext();)
            {
                eventTypeTask = (CoreEventTypeTaskInfo)it.next();
                // only add tasks whose type task is not already in the event's list
                if(info.getEventTaskList().findByEventTypeTaskId(eventTypeTask.getEventTypeTaskId()) == null)
                {
                    newTask = new CoreEventTaskInfo();
                    // Post-decrement gives new tasks resource ids 0, -1, -2 and so on in the order
                    // they are added. The counter moves only when a task is added, so skipped
                    // template tasks leave no gaps.
                    newTask.setResourceId(new Integer(resourceId--));
                    newTask.setResourceTypeId(eventTypeTask.getResourceTypeId());
                    newTask.setEventTypeTask(eventTypeTask);
                    // The new task starts in the template's default status and keeps a reference
                    // to the template task itself.
                    newTask.setStatusId(eventTypeTask.getDefaultStatusId());
                    info.getEventTaskList().add(newTask);
                }
            }

        }
        return info;
    }

    private static Log m_logger;

    private DaoManager daoManager;
    private IEventDao eventDao;

    static 
    {
        m_logger = LogFactory.getLog(com.norvivo.core.event.bh.EventBusinessHandler.class);
    }
}
