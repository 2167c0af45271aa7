/*
 * Wraps the translation-table lookup DAO behind two business calls and turns DAO failures into the
 * application's exception types. The constructor must run init first, because the shared
 * DaoManager has to exist before the DAO is fetched from it. The DAO is fetched under a context
 * name chosen from the static environment map. Lookups then go straight to that DAO. The stored
 * environment is only read back through the getter and never rebuilds the DAO.
 */
package com.norvivo.ims.connectr.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.connectr.dao.TranslationTableLookUpDao;
import com.norvivo.ims.connectr.info.TranslationTableDefinition;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectRBusinessHandler {

	private static Log m_logger = LogFactory
	.getLog(ConnectRBusinessHandler.class);

	private DaoManager daoManager;

	private void init() {
		this.daoManager = CoreDaoConfig.getDaomanager();
	}

	private String m_environment;

	/**
	 * Maps an environment key to a DAO context name. Every entry holds the same context as the
	 * constructor's fallback, so any environment resolves to that one context.
	 */
	private static Map contextMap = new HashMap();

	private TranslationTableLookUpDao translationDao;
	
	public static String ENVIRONMENT_PROD = "web.example";
	
	static {
		contextMap.put("10.99.101.85", "ims.connectr");
		contextMap.put(ENVIRONMENT_PROD, "ims.connectr");
		contextMap.put("node-03.example", "ims.connectr");
		contextMap.put("10.1.1.213", "ims.connectr");
		contextMap.put("node-04.example", "ims.connectr");
		contextMap.put("10.1.1.214", "ims.connectr");
		contextMap.put("10.1.1.166", "ims.connectr");
		contextMap.put("10.1.1.167", "ims.connectr");   
	}

	/**
	 * Constructor for the ConnectRBusinessHandler
	 * 
	 * @param environment
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public ConnectRBusinessHandler(String environment) throws SystemException,
	ApplicationException {
		this.init();
		this.m_environment = environment;

		try {
			// An unknown or null environment yields null here and falls back to the default
			// context rather than failing.
			String context = (String) contextMap.get(environment);
			if (context == null) {
				context = "ims.connectr";
			}
			translationDao = (TranslationTableLookUpDao) daoManager
			.getDao(TranslationTableLookUpDao.class, context);

		} catch (Exception e) {
			m_logger.error("Error initializing twDao. ", e);
			throw new SystemException(e);
		}

	} // end constructor

	/**
	 * @param environment
	 *            The environment to set.
	 */
	public void setEnvironment(String environment) {
		this.m_environment = environment;
	}

	/**
	 * @return Returns the environment.
	 */
	public String getEnvironment() {
		return this.m_environment;
	}

	public String getTranslationTableValues(String tableName, String tableInput1)
	throws SystemException, ApplicationException {
		try {

			return this.translationDao.getTranslationTableValues(tableName,
					tableInput1);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public TranslationTableDefinition getTranslationTableDefinition(
			String tableName) throws SystemException, ApplicationException {
		try {

			return this.translationDao.getTranslationTableDefinition(tableName);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}
}
