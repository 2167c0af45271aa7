package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ItemBranchList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ItemBranchSqlMapDao extends CoreSqlMapDao implements IItemBranchDao {
    
    /**
     * @param daoManager
     */
    public ItemBranchSqlMapDao( DaoManager daoManager ) {
        super( daoManager );
    }

    /* (non-Javadoc)
     * @see com.norvivo.inv.dao.IItemBranchDao#getItemBranchItem(com.norvivo.inv.info.ItemSearch)
     */
    public ItemBranchList getItemBranchItem( ItemSearch itemSearch ) throws DaoException {
        ItemBranchList itemBranchList = new ItemBranchList();
        itemBranchList.addAll( queryForList("getItemBranchItems", itemSearch) );

        return itemBranchList;
    }
    
    public ItemBranchList getFacilityShortItemCodeList( ItemSearch itemSearch ) throws DaoException {
        ItemBranchList itemBranchList = new ItemBranchList();
        itemBranchList.addAll( queryForList("getFacilityShortItemCodeList", itemSearch) );

        return itemBranchList;
    }

    /* (non-Javadoc)
     * @see com.norvivo.inv.dao.IItemBranchDao#saveItemBranchMaster(com.norvivo.inv.info.ItemBranchMaster)
     */
    public ItemBranchMaster saveItemBranchMaster( ItemBranchMaster itemBranchMaster ) throws DaoException {
        
        // The key comes from a dedicated query rather than a count, so it does not depend on
        // existing row numbers. A null result is stored as a null item id and the insert still
        // runs.
        Long seq = (Long) queryForObject("getItemBranchKey", null);
        itemBranchMaster.setItemId(seq);
        insert( "insertItemBranch", itemBranchMaster );
        return itemBranchMaster;
    }

    
    /**Given a specific itemSearch to check whether the values are Duplicate...
     * If the value exist the function returns true...
     * If the value not exist the function returns false...
     */
    public boolean isDuplicateItem( ItemSearch itemSearch ) throws DaoException {
        boolean isDuplicateItem = false;
        // This is to execute a sql query to find whether a duplicate exists...
        Long cnt = (Long) queryForObject("getDuplicateItem", itemSearch);
        // A null count is treated as no duplicate.
        if ( cnt != null ) { 
            if( cnt.longValue() > 0 ) { 
                isDuplicateItem = true;
            }
        }
        return isDuplicateItem;
    }

    /* (non-Javadoc)
     * This method updates the status of an Item to discontinue it
     * @see com.norvivo.inv.dao.IItemBranchDao#discontinueItem(com.norvivo.inv.info.ItemBranchMaster)
     */
    public int discontinueItem( ItemBranchMaster itemBranchMaster ) throws DaoException {
        int success = 0;
        // This is to execute a sql query for updating the item status...
        success = update( "updateItemStatus", itemBranchMaster);
        return success;
    }
    
    /*
     * This method updates the status of an Item to reinstate it
     * @see com.norvivo.inv.dao.IItemBranchDao#reinstateItem(com.norvivo.inv.info.ItemBranchMaster)
     */
    public int reinstateItem( ItemBranchMaster itemBranchMaster ) throws DaoException {
        int success = 0;
        // This is to execute a sql query for updating the item status...
        success = update( "updateItemStatus", itemBranchMaster);
        return success;
    }

    /*
     * This method deletes an Item
     * @see com.norvivo.inv.dao.IItemBranchDao#deleteItem(com.norvivo.inv.info.ItemBranchMaster)
     */
    public int deleteItem( ItemBranchMaster itemBranchMaster ) throws DaoException {
        int success = 0;
        // This is to execute a sql query for deleting an item...
        success = delete( "deleteItem", itemBranchMaster);
        return success;
    }
}
