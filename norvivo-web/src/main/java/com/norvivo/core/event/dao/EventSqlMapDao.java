/*
 * Persists events through iBATIS SQL map statements in the Event namespace, taking the party and
 * resource DAOs from the shared DaoManager under this DAO's context id. saveEvent writes the party
 * relationship and resource first, then the event row when the event is new, then the task list
 * through saveEventTask, and finally re-reads the event by id. saveEventTask makes two passes: it
 * deletes resources for tasks the list reports as removed, then saves each remaining task and
 * links new tasks to the event. deleteEvent reuses that deletion pass before it removes the party
 * relationship.
 */
package com.norvivo.core.event.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventSearchInfo;
import com.norvivo.core.event.info.CoreEventTaskInfo;
import com.norvivo.core.event.info.CoreEventTaskList;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.resource.dao.IResourceDao;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventSqlMapDao extends CoreSqlMapDao implements IEventDao
{
	private static Log m_logger = LogFactory.getLog(EventSqlMapDao.class);

	public EventSqlMapDao(DaoManager dao) throws DaoException
	{
		super(dao);
	}

	public CoreEventTypeInfo getEventType(CoreEventTypeSearchInfo in_search) throws DaoException
	{
		// The search info object is passed straight to the statement as its parameter object.
		return (CoreEventTypeInfo) queryForObject("Event.getEventType", in_search);
	}

	public List searchForEventIds(CoreEventSearchInfo in_search) throws DaoException
	{
		return queryForList("Event.searchEventIds", in_search);
	}
	
	public CoreEventInfo getEvent(Integer in_eventId) throws DaoException
	{
		// Wraps the id in a map under the key eventId, the parameter name that Event.getEvent
		// reads.
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("eventId", in_eventId);
		return (CoreEventInfo)queryForObject("Event.getEvent", parms);
	}
	
	public CoreEventInfo saveEvent(CoreEventInfo in_saveEvent) throws DaoException
	{
		// The party DAO is fetched for this context and given the same context id, so both DAOs
		// work in one context; the resource DAO below is set up the same way.
		IPartyDao partyDao = (IPartyDao) daoManager.getDao(IPartyDao.class,
				getContextId()); 
		partyDao.setContextId(getContextId());
		
		IResourceDao resourceDao = (IResourceDao) daoManager.getDao(IResourceDao.class,
				getContextId()); 
		resourceDao.setContextId(getContextId());
		
		// An id above zero marks an event that is already stored; a null, zero or negative id
		// takes the insert path.
		if (in_saveEvent.getEventId() != null && in_saveEvent.getEventId().intValue() > 0) // go for the update
		{
			// On update the return values of these saves are not kept, so the info keeps its
			// existing relationship and resource objects.
			partyDao.savePartyRelationship(in_saveEvent.getPartyRelationship());
			resourceDao.saveResource(in_saveEvent.getResource());
		}
		else // go for insert
		{
			// On insert the returned objects replace the originals, so the event holds what the
			// party and resource DAOs saved before its own row is written.
			in_saveEvent.setPartyRelationship(
					partyDao.savePartyRelationship(in_saveEvent.getPartyRelationship()));
			in_saveEvent.setResource(
					resourceDao.saveResource(in_saveEvent.getResource()));

			in_saveEvent.setEventId(
					insertEvent(in_saveEvent));
		}

		// Tasks are saved only after the event has an id, because new tasks are linked using that
		// id.
		saveEventTask(in_saveEvent.getEventId(), in_saveEvent.getEventTaskList());
		
		// Returns a fresh read from the database rather than the argument object.
		return getEvent(in_saveEvent.getEventId());
	}

	private Integer insertEvent(CoreEventInfo in_saveEvent) throws DaoException
	{
		// Takes the next id from Event.getCoreEventSeq and sets it on the info before the insert,
		// so the insert statement can read it; the same id is returned.
		Integer id = (Integer) queryForObject("Event.getCoreEventSeq", null);
		in_saveEvent.setEventId(id);
		update("Event.insertCoreEvent", in_saveEvent);

		return id; 
	}

	public void deleteEvent(CoreEventInfo in_deleteEvent) throws DaoException
	{
		if (in_deleteEvent.getEventTaskList() != null 
				&& in_deleteEvent.getEventTaskList().size() > 0)
		{
			// Removes the tasks from last to first, so saveEventTask gets an empty list and only
			// its removed-objects pass does work; the null event id is never used because no task
			// is left to insert.
			for (int i=in_deleteEvent.getEventTaskList().size()-1; i >= 0; i--)
				in_deleteEvent.getEventTaskList().remove(
						in_deleteEvent.getEventTaskList().get(i));

			saveEventTask(null, in_deleteEvent.getEventTaskList());
		}
		
		IPartyDao partyDao = (IPartyDao) daoManager.getDao(IPartyDao.class,
				getContextId()); 
		partyDao.setContextId(getContextId());
		
		partyDao.deletePartyRelationship(in_deleteEvent.getPartyRelationship());
	}

	public void saveEventTask(Integer in_eventId, CoreEventTaskList in_saveList) throws DaoException
	{
		IResourceDao resourceDao = (IResourceDao) daoManager.getDao(IResourceDao.class,
				getContextId()); 
		
		if (in_saveList == null)
			return; 
		
		CoreEventTaskInfo rs = null;
		List deletList = in_saveList.getRemovedObjects();
		// Removed tasks are read through getRemovedObjects, which is separate from the list's
		// current contents.
		if (deletList != null && deletList.size() > 0)
		{
			Iterator it = deletList.iterator();
			while (it.hasNext())
			{
				rs = (CoreEventTaskInfo) it.next();
				if (rs.getResourceId() != null && rs.getResourceId().intValue() > 0) // only persisted tasks need deleting
					resourceDao.deleteResource(rs);
			}
		}
		
		if (in_saveList != null && in_saveList.size() > 0)
		{
			Iterator it = in_saveList.iterator();
			while (it.hasNext())
			{
				rs = (CoreEventTaskInfo) it.next();
				// Both branches call saveTask. Only a task without a positive resource id also
				// gets its event id set and a link row written through Event.insertCoreEventTask,
				// and saveTask runs first.
				if (rs.getResourceId() != null && rs.getResourceId().intValue() > 0) // go for the update
					resourceDao.saveTask(rs);
				else // go for insert
				{
					resourceDao.saveTask(rs);
					
					rs.setEventId(in_eventId);	
					insertEventTask(rs);
				}
			}
		}

	}

	private void insertEventTask(CoreEventTaskInfo in_save) throws DaoException
	{
		update("Event.insertCoreEventTask", in_save);
	}

}
