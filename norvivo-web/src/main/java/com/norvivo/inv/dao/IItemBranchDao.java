package com.norvivo.inv.dao;

import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Item branch operations; discontinue, reinstate and delete return affected row counts, where zero
 * means no row matched.
 */
public interface IItemBranchDao {
    
    /**
     * @param itemBranchMaster
     * @return ItemBranchMasterInfo
     * @throws DaoException
     */
    ItemBranchMaster saveItemBranchMaster( ItemBranchMaster itemBranchMaster ) throws DaoException;
    
    /**
     * @param itemSearch - search for getting items from ITEM_BRANCH table.
     * @return List of ItemsBranch.
     * @throws DaoException
     */
    ItemBranchList getItemBranchItem( ItemSearch itemSearch ) throws DaoException;
    
    /**
     * @param itemSearch
     * @return true if a duplicate item exists
     * @throws DaoException
     */
    boolean isDuplicateItem( ItemSearch itemSearch ) throws DaoException;
    
    /**
     * @param itemBranchMaster
     * @return the number of items updated
     * @throws DaoException
     */
    int discontinueItem( ItemBranchMaster itemBranchMaster ) throws DaoException;
    
    /**
     * @param ItemBranchMaster
     * @return the number of items updated
     * @throws DaoException
     */
    int reinstateItem( ItemBranchMaster itemBranchMaster ) throws DaoException;
    
    /**
     * @param ItemBranchMaster
     * @return the number of items deleted
     * @throws DaoException
     */
    int deleteItem( ItemBranchMaster itemBranchMaster ) throws DaoException;
    
    /**
     * @param itemSearch - search for getting items from ITEM_BRANCH table.
     * @return List of ItemsBranch.
     * @throws DaoException
     */
    ItemBranchList getFacilityShortItemCodeList( ItemSearch itemSearch ) throws DaoException;
    
}
