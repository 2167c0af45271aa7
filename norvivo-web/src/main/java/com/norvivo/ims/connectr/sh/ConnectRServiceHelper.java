/*
 * Gives callers the translation lookups for one environment, creating the business handler lazily
 * on first use and reusing it afterwards.
 */
package com.norvivo.ims.connectr.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.connectr.bh.ConnectRBusinessHandler;
import com.norvivo.ims.connectr.info.TranslationTableDefinition;

public class ConnectRServiceHelper {

	private String m_environment;

	private ConnectRBusinessHandler m_connectRBusinessHandler;

	public ConnectRServiceHelper(String environment)
	{
		this.m_environment = environment;
	}
	
	private ConnectRBusinessHandler getConnectRBusinessHandler()
	throws SystemException, ApplicationException
	{
		// Builds a new handler when none exists yet or when the cached one reports a different
		// environment. This helper's environment is fixed at construction and the handler is built
		// with it, so later calls normally reuse the same handler and its DAO.
		if (m_connectRBusinessHandler == null
				|| !m_connectRBusinessHandler.getEnvironment().equals(
						this.m_environment))
		{
			m_connectRBusinessHandler = new ConnectRBusinessHandler(
					this.m_environment);
		}
		return m_connectRBusinessHandler;
	}

	public String getTranslationTableValues(String tableName, String tableInput1)
	throws SystemException, ApplicationException {
		return this.getConnectRBusinessHandler().getTranslationTableValues(tableName, tableInput1);
	}

	public TranslationTableDefinition getTranslationTableDefinition(
			String tableName) throws SystemException, ApplicationException {
		return this.getConnectRBusinessHandler().getTranslationTableDefinition(tableName);
	}
}
