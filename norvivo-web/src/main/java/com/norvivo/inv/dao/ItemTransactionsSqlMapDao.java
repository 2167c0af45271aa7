package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ItemTransactionInfo;
import com.norvivo.inv.info.ItemTransactionSearch;
import com.norvivo.inv.info.ItemTransactionsList;
import com.norvivo.inv.info.SystemUtilizationList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ItemTransactionsSqlMapDao extends CoreSqlMapDao implements IItemTransactionsDao {

    public ItemTransactionsSqlMapDao( DaoManager daoManager) {
        super(daoManager);
    }
    /**
     * @param itemTransactionInfo
     * @return ItemTransactionInfo
     * @throws DaoException
     * This method is for saving Item Transaction
     */
    public ItemTransactionInfo saveItemTransaction( ItemTransactionInfo itemTransactionInfo ) throws DaoException {
        // When the sequence query returns null, nothing is inserted and the info is returned
        // without a transaction id.
        Long seq = (Long) queryForObject("getTransactionSeq", null);
        if( seq != null ) {
            itemTransactionInfo.setTransactionId(seq);
            insert( "insertTransaction", itemTransactionInfo );
        }
        return itemTransactionInfo;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     * 
     * This method is used to fetch the item transaction details
     */
    public ItemTransactionsList getItemTransactions( ItemTransactionSearch searchDetails ) throws DaoException {
        ItemTransactionsList transactionsList = new ItemTransactionsList();
        transactionsList.addAll(queryForList("getItemTransactions", searchDetails));
        return transactionsList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     * 
     * This method is used to fetch the Current Inventory details
     */
    public ItemTransactionsList getCurrentInventory( ItemTransactionSearch searchDetails ) throws DaoException {
        ItemTransactionsList transactionsList = new ItemTransactionsList();
        transactionsList.addAll(queryForList("getCurrentInventory", searchDetails));
        return transactionsList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     * 
     * This method is used to fetch the Monthly Transactions of IDC Issues for an Item
     */
    public ItemTransactionsList getMonthlyTransactions( ItemTransactionSearch searchDetails ) throws DaoException {
        ItemTransactionsList transactionsList = new ItemTransactionsList();
        transactionsList.addAll(queryForList("getMonthlyIssue", searchDetails));
        return transactionsList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return the previous quantity on hand, or 0 if none is found
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    public int getPrevQoh( ItemTransactionSearch searchDetails )throws DaoException  {
        Integer prevQoh = new Integer(0);
        int previousQtyOnHand = 0;
        // A null result means no earlier quantity was found and yields 0.
        prevQoh = (Integer)queryForObject("getPreviousQoh",searchDetails);
        if(prevQoh != null){
            previousQtyOnHand = prevQoh.intValue();
        }
        return previousQtyOnHand;
    }
    
    /**
     * @return List of system utilization records
     * @throws DaoException
     */
    public SystemUtilizationList getSystemutilization() throws DaoException {
        SystemUtilizationList systemUtilizationList = new SystemUtilizationList();
        // The statement takes no parameter.
        systemUtilizationList.addAll(queryForList("getSystemUtilization", null));
        return systemUtilizationList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemTransaction Items
     * @throws DaoException - Exception if something goes wrong during the processing
     * 
     * This method is used to fetch the Monthly Transactions of IDC Receipts
     */
    public ItemTransactionsList getMonthlyReceiptTransactions( ItemTransactionSearch searchDetails ) throws DaoException {
        ItemTransactionsList transactionsList = new ItemTransactionsList();
        transactionsList.addAll(queryForList("getMonthlyReceipts", searchDetails));
        return transactionsList;
    }
}
