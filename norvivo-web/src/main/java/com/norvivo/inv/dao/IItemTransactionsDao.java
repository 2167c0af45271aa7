package com.norvivo.inv.dao;

import com.norvivo.inv.info.ItemTransactionInfo;
import com.norvivo.inv.info.ItemTransactionSearch;
import com.norvivo.inv.info.ItemTransactionsList;
import com.norvivo.inv.info.SystemUtilizationList;
import com.ibatis.dao.client.DaoException;

/**
 * Item transaction queries and inserts, including monthly issue and receipt summaries and system
 * utilization.
 */
public interface IItemTransactionsDao {
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemTransactionsList getItemTransactions( ItemTransactionSearch searchDetails ) throws DaoException;
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemTransactionsList getCurrentInventory( ItemTransactionSearch searchDetails ) throws DaoException;
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemTransactionsList getMonthlyTransactions( ItemTransactionSearch searchDetails ) throws DaoException;
    
    /**
     * @param itemTransaction
     * @return ItemTransactionInfo
     * @throws DaoException
     */
    ItemTransactionInfo saveItemTransaction(ItemTransactionInfo itemTransaction) throws DaoException;
    
    /**
     * Returns the previous quantity on hand as a primitive, so a missing value comes back as 0 and
     * cannot be told apart from a real zero.
     */
    int getPrevQoh(ItemTransactionSearch searchDetails) throws DaoException; 
   
    /**
     * @return
     * @throws DaoException
     */
    SystemUtilizationList getSystemutilization() throws DaoException;
 
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemTransactionsList getMonthlyReceiptTransactions( ItemTransactionSearch searchDetails ) throws DaoException;
    
}
