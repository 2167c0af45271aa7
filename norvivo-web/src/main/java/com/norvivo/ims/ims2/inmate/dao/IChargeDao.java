/*
 * Declares loading one charge by its id, loading all charges for a booking id, searching charges
 * by criteria, and saving a charge.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.charges.ChargeInfo;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeList;
import com.norvivo.ims.ims2.inmate.info.charges.ChargeSearch;
import com.ibatis.dao.client.DaoException;

public interface IChargeDao {

    ChargeInfo getCharge (Integer id) throws DaoException;
    
    /**
     * Takes a booking id and returns every charge for it as a list, unlike getCharge, which takes
     * a charge's own id.
     */
    ChargeList getCharges (Integer bookId) throws DaoException;

    ChargeList searchCharge (ChargeSearch search) throws DaoException;
    
    ChargeInfo saveCharge (ChargeInfo info) throws DaoException;    
    
}
