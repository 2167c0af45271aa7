/*
 * Contract for reading all GL codes as a GlCodesList, failing with DaoException.
 */
package com.norvivo.inv.dao;

import com.norvivo.inv.info.GlCodesList;
import com.ibatis.dao.client.DaoException;

public interface IGlCodesDao {
    
    /**
     * @return
     * @throws DaoException
     */
    GlCodesList getGlCodes() throws DaoException;

}
