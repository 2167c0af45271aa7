/*
 * Looks up one notification message by event id and optional event state through the
 * EmailMessage.getNotificationMessage statement. The one-argument form delegates with a null
 * state, so the select must handle a missing state.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.NotificationMessageInfo;
import com.norvivo.core.pas.info.NotificationMessageSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>EmailMessageDao</code>.
 */
public class EmailMessageSqlMapDao extends CoreSqlMapDao implements IEmailMessageDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public EmailMessageSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see IEmailMessageDao#getNotificationMessage(int)
	 */
	public NotificationMessageInfo getNotificationMessage(int eventId) throws DaoException {
		// A null state means no state was supplied; the search carries it as null.
		return getNotificationMessage(eventId, null);
	}
	
	/**
	 * @see IEmailMessageDao#getNotificationMessage(int, String)
	 */
	public NotificationMessageInfo getNotificationMessage(int eventId, String p_strEventState)
		throws DaoException
	{
		// The int is boxed because the search object's event id setter takes an Integer.
		Integer	eventNum = new Integer(eventId);
		
		NotificationMessageInfo message = null;

		NotificationMessageSearch m_objSearch = new NotificationMessageSearch();
		m_objSearch.setEventId(eventNum);
		m_objSearch.setEventState(p_strEventState);
		
		// Returns whatever single row the select yields, or null when it finds none.
		message 	= (NotificationMessageInfo) this.queryForObject("EmailMessage.getNotificationMessage", m_objSearch);
		
		return message;
	}

}
