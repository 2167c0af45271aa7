/*
 * Passes get, save, search and delete calls for context group job code records straight to a DAO
 * fetched from the iBATIS DaoManager in the constructor. Each call catches any exception, logs it
 * and rethrows it as ApplicationException. The handler adds no checks of its own on ids or search
 * criteria; null and missing values are left to the DAO.
 */
package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.dao.ICoreContextGroupJobCodesSqlMapDao;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreContextGroupJobCodesBusinessHandler implements ICoreContextGroupJobCodesBusinessHandler {

    private static Log m_logger = LogFactory.getLog(CoreContextGroupJobCodesBusinessHandler.class);
    private DaoManager daoManager;
    private ICoreContextGroupJobCodesSqlMapDao coreContextGroupJobCodesSqlMapDao;

    /**
     * Fails with ApplicationException if getDao throws. Errors from getDaomanager are not caught
     * here.
     */
    public CoreContextGroupJobCodesBusinessHandler() throws ApplicationException {
        super();
        daoManager = CoreDaoConfig.getDaomanager();
        try {
            coreContextGroupJobCodesSqlMapDao = (ICoreContextGroupJobCodesSqlMapDao) daoManager.getDao(ICoreContextGroupJobCodesSqlMapDao.class);
        } catch (Exception e) {
            m_logger.error("Error initializing coreContextGroupJobCodesSqlMapDao DAO. ", e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupJobCodesInfo getContextGroup(Integer ContextcgId) throws ApplicationException {
        try {
            return coreContextGroupJobCodesSqlMapDao.getContextGroup(ContextcgId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    @Override
    public CorContextGroupJobCodesInfo saveContextGroup(CorContextGroupJobCodesInfo corContextGroupJobCodesFullInfo) throws ApplicationException {
        try {
            return coreContextGroupJobCodesSqlMapDao.saveContextGroup(corContextGroupJobCodesFullInfo);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupJobCodesList searchContextGroup(CorContextGroupJobCodesSearch search) throws ApplicationException {
        try {
            return coreContextGroupJobCodesSqlMapDao.searchContextGroup(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public void deleteContextGroupJobCodes(Integer ContextcgId) throws ApplicationException {
        try {
            coreContextGroupJobCodesSqlMapDao.deleteContextGroupJobCodes(ContextcgId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

}
