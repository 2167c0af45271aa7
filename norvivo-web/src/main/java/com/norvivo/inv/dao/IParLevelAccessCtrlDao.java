package com.norvivo.inv.dao;

import com.norvivo.inv.info.ParLevelAccessCtrlInfo;
import com.norvivo.inv.info.ParLevelAccessCtrlList;
import com.norvivo.inv.info.ParLevelAccessCtrlSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Par level access control; isParChangeAllowed gives the permission answer as a boolean.
 */
public interface IParLevelAccessCtrlDao {
    /**
     * @param parLevelAccessCtrlInfo
     * @return
     * @throws DaoException
     */
    ParLevelAccessCtrlInfo saveParLevelAccessCtrl(ParLevelAccessCtrlInfo parLevelAccessCtrlInfo) throws DaoException;
    
    /**
     * @param parLevelControlSearch
     * @return ParLevelAccessCtrlList
     */
    ParLevelAccessCtrlList getParLevelAccessCtrl(ParLevelAccessCtrlSearch parLevelControlSearch) throws DaoException;

    /**
     * @param parLevelAccessCtrlSearch
     * @return is par change allowed or not.
     */
    boolean isParChangeAllowed(ParLevelAccessCtrlSearch parLevelAccessCtrlSearch) throws DaoException;

}
