/*
 * Serves context groups in several ways: get, save, search and delete; listing contexts as
 * lookups; and answering rank questions about a group, mostly by forwarding to a DAO fetched in
 * the constructor. Most DAO calls log any exception and rewrap it as ApplicationException. The
 * three permission checks catch nothing, so only unchecked exceptions from isMinRank can reach
 * their callers. Viewing, nominating and approving all follow one rule: the group must not hold
 * the minimum rank. getLookUpTypeId uses the lookup service helper instead of the DAO.
 */
package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.info.LookUpList;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.hr.pes.succession.dao.ICoreContextGroupSqlMapDao;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CoreContextGroupBusinessHandler implements ICoreContextGroupBusinessHandler {

    private static Log m_logger = LogFactory.getLog(CoreContextGroupBusinessHandler.class);
    private DaoManager daoManager;
    private ICoreContextGroupSqlMapDao coreContextGroupSqlMapDao;

    /**
     * As with the other handlers, a getDao failure is logged and wrapped, but a failure in
     * getDaomanager is not.
     */
    public CoreContextGroupBusinessHandler() throws ApplicationException {
        super();
        daoManager = CoreDaoConfig.getDaomanager();
        try {
            coreContextGroupSqlMapDao = (ICoreContextGroupSqlMapDao) daoManager.getDao(ICoreContextGroupSqlMapDao.class);
        } catch (Exception e) {
            m_logger.error("Error initializing coreContextGroupSqlMapDao DAO. ", e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupInfo getContextGroup(Integer ContextGroupId) throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.getContextGroup(ContextGroupId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }

    @Override
    public CorContextGroupInfo saveContextGroup(CorContextGroupInfo corContextGroupFullInfo) throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.saveContextGroup(corContextGroupFullInfo);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public CorContextGroupList searchContextGroup(CorContextGroupSearch search) throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.searchContextGroup(search);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    @Override
    public LookUpList getContextList() throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.getContextList();
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }

    /**
     * Returns the id of the lookup type with the given description, or -1 if none is found.
     * 
     * @param descriptionKey
     * @return
     * @throws ApplicationException
     */
    @Override
    public Integer getLookUpTypeId(String descriptionKey) throws ApplicationException {
        // Starts at -1. That value is returned when descriptionKey is null, when the helper finds
        // no type, or when the found type has a null ID.
        Integer id = -1;
        com.norvivo.core.lookup.sh.LookupServiceHelper sh = new LookupServiceHelper();
        LookUpType lt = new LookUpType();

        // A null key skips the helper call entirely and yields -1.
        if (descriptionKey != null) {
            try {
                // Only SystemException from the helper is caught and wrapped. Any other runtime
                // exception passes through unwrapped.
                lt = sh.getLookUpTypeByDescription(descriptionKey);
            } catch (SystemException e) {
                m_logger.error(e);
                throw new ApplicationException(e);
            }
            if (lt != null) {
                if (lt.getID() != null) {
                    // The ID is held as a string and parsed: "42" yields 42. A non-numeric ID
                    // throws NumberFormatException, which is not caught here.
                    id = Integer.parseInt(lt.getID());
                }
            }

        }
        return id;
    }

    @Override
    public void deleteContextGroup(Integer ContextGroupId) throws ApplicationException {
        try {
            coreContextGroupSqlMapDao.deleteContextGroup(ContextGroupId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }
    }
    
    /**
     * canView, canNominate and canApprove all delegate to isNotLowestRank, so changing that rule
     * changes all three permissions at once.
     */
    @Override
    public boolean canView(int groupId) {
        return isNotLowestRank(groupId);
    }
    
     @Override
     public boolean canNominate(int groupId) {
        return isNotLowestRank(groupId);
    }
     
    @Override
    public boolean canApprove(int groupId) {
        return isNotLowestRank(groupId);
    }   
    
    /**
     * Asks the DAO whether groupId holds the minimum rank and negates the answer. Unlike the other
     * DAO calls in this class, it is not wrapped in a try.
     */
    private boolean isNotLowestRank(int groupId) {
      boolean isMin = coreContextGroupSqlMapDao.isMinRank(groupId);
      return !isMin;
    }

    /**
     * Which groups count as lower or higher is decided by the DAO query. This method and
     * getHigherRanks only pass groupId through and wrap failures.
     */
    @Override
    public CorContextGroupList getLowerRanks(Integer groupId) throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.getLowerRanks(groupId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }
    
    @Override
    public CorContextGroupList getHigherRanks(Integer groupId) throws ApplicationException {
        try {
            return coreContextGroupSqlMapDao.getHigherRanks(groupId);
        } catch (Exception e) {
            m_logger.error(e);
            throw new ApplicationException(e);
        }

    }
    
}
