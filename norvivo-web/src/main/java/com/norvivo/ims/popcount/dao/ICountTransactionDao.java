/*
 * Declares the data access operations on count transactions, implemented by
 * CountTransactionSqlMapDao: searches, single and list saves that stamp the acting user, and
 * report queries that take a CountTransactionSearch as their filter.
 */
package com.norvivo.ims.popcount.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;
import com.norvivo.ims.popcount.info.PopcountList;
import com.ibatis.dao.client.DaoException;

public interface ICountTransactionDao  {

    public CountTransactionList getCountTransaction (Integer trasactionId ) throws DaoException;

    public CountTransactionList searchCountTransactions ( CountTransactionSearch search ) throws DaoException;


    /**
     * Each transaction is saved with the given user as its creator or editor.
     */
    public void saveCountTransactions( CountTransactionList list,UserProfileInfo user ) throws DaoException;

    /**
     * Each transaction is also stamped as verified by the given user.
     */
    public void saveVerifyCountTransactions( CountTransactionList list,UserProfileInfo user ) throws DaoException;

    public void saveCountTransaction( CountTransactionInfo entity,UserProfileInfo user ) throws DaoException;


    /**
     * The reportByDesc value chooses how reportBeginDate narrows the report.
     */
    public PopcountList getPopulationReportRecords(String reportByDesc, StandardCalendar reportBeginDate) throws DaoException;

    public CountTransactionList getDailyPopcountEntryList( CountTransactionSearch search ) throws DaoException;

    public CountTransactionList getPopSheetRecords( CountTransactionSearch search ) throws DaoException;

    public CountTransactionList getPopSheetReportRecords( CountTransactionSearch search ) throws DaoException;

    public Integer getTotalTransactions ( CountTransactionSearch search) throws DaoException;

    /**
     * The facility id is a primitive int, so it can never be null.
     */
    public StandardCalendar getLastTransactionDate( int facilityId) throws DaoException;

    public String getLastTransactionEditUser( CountTransactionSearch search) throws DaoException;
    
    public CountTransactionList getCountTransactions(CountTransactionSearch search) throws DaoException;
    
    public CountTransactionList getDistinctTransactionTypes(CountTransactionSearch search) throws DaoException;
    
    public Integer getFacilityCapacities() throws DaoException;
    
    public CountTransactionList getCountTransactionsTotals(CountTransactionSearch search) throws DaoException;
    
}
