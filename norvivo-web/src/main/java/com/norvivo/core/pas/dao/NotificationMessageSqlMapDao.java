/*
 * Implements INotificationMessageDao on CoreSqlMapDao by running named mapped statements from the
 * NotificationMessage namespace. The single lookup and the full list use the same select statement
 * and differ only in parameter and query call. Save is an upsert: it probes by message id, inserts
 * or updates, then reads the row back through the lookup.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.NotificationMessageInfo;
import com.norvivo.core.pas.info.NotificationMessageList;
import com.norvivo.core.pas.info.NotificationMessageSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class NotificationMessageSqlMapDao extends CoreSqlMapDao implements INotificationMessageDao {

	public NotificationMessageSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public NotificationMessageInfo getNotificationMessage(Integer messageId) throws DaoException {
		// Wraps the id in a NotificationMessageSearch, the parameter object this select receives.
		NotificationMessageSearch search = new NotificationMessageSearch();
		search.setMessageId(messageId);
		return (NotificationMessageInfo) queryForObject("NotificationMessage.getNotificationMessage",search);
	}
	
	public NotificationMessageList getNotificationMessages() throws DaoException {
		// Passes null to the same select, so the statement runs without a search object.
		return (NotificationMessageList) queryForList("NotificationMessage.getNotificationMessage", null);
	}

	public NotificationMessageInfo saveNotificationMessage(NotificationMessageInfo notificationMessageInfo)
			throws DaoException {
		Integer msgId = notificationMessageInfo.getMessageId();
		// The probe must come before the write: a null result chooses insert, any found row
		// chooses update.
		if (getNotificationMessage(msgId) == null) {
			insert("NotificationMessage.insertNotificationMessage",
					notificationMessageInfo);
		} else {
			update("NotificationMessage.updateNotificationMessage",
					notificationMessageInfo);
		}
		// Re-reads by id, so the caller gets the row as the select returns it rather than the
		// argument.
		return getNotificationMessage(notificationMessageInfo.getMessageId());
	}

	public void deleteNotificationMessage(NotificationMessageInfo notificationMessageInfo) {
		delete("NotificationMessage.deleteNotificationMessage",notificationMessageInfo);
	}
}
