/*
 * Contract for reading all reason codes as a ReasonCodesList; failures surface as DaoException.
 */
package com.norvivo.inv.dao;

import com.norvivo.inv.info.ReasonCodesList;
import com.ibatis.dao.client.DaoException;

public interface IReasonCodesDao {
    
    /**
     * @return
     * @throws DaoException
     */
    ReasonCodesList getReasonCodes() throws DaoException;

}
