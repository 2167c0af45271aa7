package com.norvivo.inv.dao;

import com.norvivo.inv.info.ParLevelInfo;
import com.norvivo.inv.info.ParLevelList;
import com.norvivo.inv.info.ParLevelSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Par level save, single lookup and change history.
 */
public interface IParLevelDao {
    /**
     * @param parLevelInfo
     * @return
     * @throws DaoException
     */
    ParLevelInfo saveParLevel(ParLevelInfo parLevelInfo) throws DaoException;
    
    /**
     * @param parLevelSearch
     * @return ParLevelInfo
     */
    ParLevelInfo getParLevel(ParLevelSearch parLevelSearch) throws DaoException;
    
    /**
     * @param parLevelSearch
     * @return List of parChanges
     */
    ParLevelList getParChangesHistory(ParLevelSearch parLevelSearch) throws DaoException;

}
