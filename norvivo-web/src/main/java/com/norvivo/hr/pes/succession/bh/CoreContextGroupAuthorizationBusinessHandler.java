/*
 * Gives callers get, save, search and delete operations on context group authorization records.
 * Each call is handed to a DAO that the constructor fetches once through the iBATIS DaoManager.
 * Every operation catches any exception, logs it and rethrows it wrapped in ApplicationException,
 * so callers deal with one checked exception type. The handler holds no state besides the
 * DaoManager and DAO references, and it adds no checks of its own on ids or search objects.
 */
package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.dao.ICoreContextGroupAuthorizationSqlMapDao;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationList;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreContextGroupAuthorizationBusinessHandler implements ICoreContextGroupAuthorizationBusinessHandler {

    private static Log m_logger = LogFactory.getLog(CoreContextGroupAuthorizationBusinessHandler.class);
    private DaoManager daoManager;
    private ICoreContextGroupAuthorizationSqlMapDao coreContextGroupAuthorizationSqlMapDao;

    /**
     * Construction fails with ApplicationException when getDao throws, so no instance is returned
     * in that case. getDaomanager runs before the try, so a failure there is neither logged nor
     * wrapped here.
     */
    public CoreContextGroupAuthorizationBusinessHandler() throws ApplicationException {
        super();
        daoManager = CoreDaoConfig.getDaomanager();
        try {
            coreContextGroupAuthorizationSqlMapDao = (ICoreContextGroupAuthorizationSqlMapDao) daoManager.getDao(ICoreContextGroupAuthorizationSqlMapDao.class);
        } catch (Exception e) {
            m_logger.error("Error initializing coreContextGroupAuthorizationSqlMapDao DAO. ", e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupAuthorizationInfo getContextGroup(Integer ContextAuthId) throws ApplicationException {
        try {
            return coreContextGroupAuthorizationSqlMapDao.getContextGroup(ContextAuthId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    @Override
    public CorContextGroupAuthorizationInfo saveContextGroup(CorContextGroupAuthorizationInfo corContextGroupAuthorizationFullInfo) throws ApplicationException {
        try {
            return coreContextGroupAuthorizationSqlMapDao.saveContextGroup(corContextGroupAuthorizationFullInfo);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupAuthorizationList searchContextGroup(CorContextGroupAuthorizationSearch search) throws ApplicationException {
        try {
            return coreContextGroupAuthorizationSqlMapDao.searchContextGroup(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public void deleteContextGroup(Integer ContextAuthId) throws ApplicationException {
        try {
            coreContextGroupAuthorizationSqlMapDao.deleteContextGroup(ContextAuthId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

}
