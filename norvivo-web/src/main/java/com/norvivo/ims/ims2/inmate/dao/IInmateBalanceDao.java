/*
 * Declares inmate balance access through four getInmateBalance overloads, plus a criteria search,
 * a save and a delete. The overloads take one Integer id, an Integer array, one String id or a raw
 * List.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.InmateBalanceInfo;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceList;
import com.norvivo.ims.ims2.inmate.info.InmateBalanceSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

public interface IInmateBalanceDao {

    InmateBalanceInfo getInmateBalance (Integer id) throws DaoException;

    /**
     * Returns one InmateBalanceInfo per id in the array.
     */
    InmateBalanceInfo[] getInmateBalance (Integer[] ids) throws DaoException;
    
    InmateBalanceInfo getInmateBalance (String id) throws DaoException;

    /**
     * Raw List in and out, so this signature fixes neither the id type nor the element type.
     */
    List getInmateBalance (List ids) throws DaoException;

    InmateBalanceList searchInmateBalance (InmateBalanceSearch search) throws DaoException;
    
    InmateBalanceInfo saveInmateBalance (InmateBalanceInfo info) throws DaoException;

    /**
     * Declares no DaoException, unlike the other methods.
     */
    void deleteInmateBalance (InmateBalanceInfo info);
}
