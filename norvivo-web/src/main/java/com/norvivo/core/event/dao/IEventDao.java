/*
 * Declares the event persistence operations: looking up an event type, searching for event ids,
 * saving or deleting an event together with its party relationship and resource, and saving an
 * event's task list against an event id.
 */
package com.norvivo.core.event.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventSearchInfo;
import com.norvivo.core.event.info.CoreEventTaskList;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IEventDao extends ICoreDao
{
	public CoreEventInfo saveEvent(CoreEventInfo in_saveEvent) throws DaoException;

	public CoreEventTypeInfo getEventType(CoreEventTypeSearchInfo in_search) throws DaoException;

	public List searchForEventIds(CoreEventSearchInfo in_search) throws DaoException;

	public void deleteEvent(CoreEventInfo in_deleteEvent) throws DaoException;

	public void saveEventTask(Integer in_eventId, CoreEventTaskList in_eventTaskList) throws DaoException;
}
