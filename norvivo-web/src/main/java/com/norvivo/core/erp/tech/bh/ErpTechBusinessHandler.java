/*
 * Wraps UserDefinedCodeDAO for user defined code lookups, looking the DAO up once in the
 * constructor and reusing it for every call. The DaoManager comes from CoreDaoConfig and the DAO
 * is fetched under the "erp" context. A setup failure therefore surfaces as a SystemException when
 * the handler is built, before any lookup runs. Each lookup logs whatever the DAO throws and
 * rethrows it wrapped in ApplicationException.
 */
package com.norvivo.core.erp.tech.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.tech.dao.UserDefinedCodeDAO;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeKey;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ErpTechBusinessHandler
{

    public ErpTechBusinessHandler()
        throws SystemException, ApplicationException
    {
        // This call is outside the try block, so anything it throws propagates unwrapped and
        // unlogged.
        daoManager = CoreDaoConfig.getDaomanager();
        try
        {
            userDefinedCodeDao = (UserDefinedCodeDAO)daoManager.getDao(com.norvivo.core.erp.tech.dao.UserDefinedCodeDAO.class, "erp");
        }
        catch(Exception e)
        {
            m_logger.error("Error initializing dao. ", e);
            throw new SystemException(e);
        }
    }

    public UserDefinedCode getUserDefinedCode(UserDefinedCodeKey key)
        throws SystemException, ApplicationException
    {
        try
        {
            return userDefinedCodeDao.getUserDefinedCode(key);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    public UserDefinedCodeList getUserDefinedCodeList(String systemCode, String codeType)
        throws SystemException, ApplicationException
    {
        try
        {
            return userDefinedCodeDao.getUserDefinedCodeList(systemCode, codeType);
        }
        catch(Exception e)
        {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    private static Log m_logger;

    private DaoManager daoManager;
    private UserDefinedCodeDAO userDefinedCodeDao;

    static 
    {
        m_logger = LogFactory.getLog(com.norvivo.core.erp.tech.bh.ErpTechBusinessHandler.class);
    }
}
