/*
 * Declares commissary transaction lookup, search and save, plus two parameterless facility-list
 * queries.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionInfo;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionList;
import com.norvivo.ims.ims2.inmate.info.commissary.InmateTransactionSearch;
import com.ibatis.dao.client.DaoException;

import java.util.ArrayList;
import java.util.Date;

public interface IInmateTransactionDao {

    /**
     * One transaction is identified by four values taken together: sysId, rnum, transaction date
     * and transcode.
     */
    InmateTransactionInfo getInmateTransaction (Integer sysId, String rnum, Date tdate, String transcode) throws DaoException;
    
    InmateTransactionList searchInmateTransaction (InmateTransactionSearch search) throws DaoException;
    
    InmateTransactionInfo saveInmateTransaction (InmateTransactionInfo info) throws DaoException;
    
    /**
     * Neither facility method declares DaoException, and both return raw ArrayList.
     */
    ArrayList getWesternUnionFacilities();
    
    ArrayList getWachoviaFacilities();
}
