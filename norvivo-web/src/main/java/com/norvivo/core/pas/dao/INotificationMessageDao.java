/*
 * Declares data access for NotificationMessageInfo records: lookup by Integer id, an argument-free
 * list, a save returning an Info, and a delete.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.pas.info.NotificationMessageInfo;
import com.norvivo.core.pas.info.NotificationMessageList;
import com.ibatis.dao.client.DaoException;

public interface INotificationMessageDao {
	public NotificationMessageInfo getNotificationMessage(Integer messageId) throws DaoException;
	
	public NotificationMessageList getNotificationMessages() throws DaoException;
	
	public NotificationMessageInfo saveNotificationMessage(NotificationMessageInfo notificationMessageInfo)
		throws DaoException;
	
	/**
	 * Takes the whole Info rather than an id and declares no DaoException.
	 */
	public void deleteNotificationMessage(NotificationMessageInfo notificationMessageInfo);
}
