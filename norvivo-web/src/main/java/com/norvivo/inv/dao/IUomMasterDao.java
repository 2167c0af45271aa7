/*
 * Contract for reading the unit-of-measure master list as a UomMasterList.
 */
package com.norvivo.inv.dao;

import com.norvivo.inv.info.UomMasterList;
import com.ibatis.dao.client.DaoException;

public interface IUomMasterDao {
    
    /**
     * @return
     * @throws DaoException
     */
    UomMasterList getUomList() throws DaoException;

}
