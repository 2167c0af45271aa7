/*
 * Declares two NotificationMessageInfo lookups keyed by a primitive int, one also taking a
 * userLanguage string.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.pas.info.NotificationMessageInfo;
import com.ibatis.dao.client.DaoException;

public interface IEmailMessageDao {

	public NotificationMessageInfo getNotificationMessage(int messageId) throws DaoException;

	public NotificationMessageInfo getNotificationMessage(int messageId, String userLanguage) throws DaoException;
}
