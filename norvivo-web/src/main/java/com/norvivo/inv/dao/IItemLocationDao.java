package com.norvivo.inv.dao;

import com.norvivo.inv.info.ItemLocationInfo;
import com.norvivo.inv.info.ItemLocationSearch;
import com.norvivo.inv.info.ItemLocationsList;
import com.ibatis.dao.client.DaoException;

/**
 * Item location access; single lookup, several list queries, quantity-on-hand update and insert.
 */
public interface IItemLocationDao {
    
    /**
     * @param itemLocationInfo
     * @return
     * @throws DaoException
     */
    ItemLocationInfo saveItemLocation(ItemLocationInfo itemLocationInfo) throws DaoException;
    
    /**
     * @param itemLocationSearch 
     * @return ItemLocationInfo
     */
    ItemLocationInfo getItemLocation(ItemLocationSearch itemLocationSearch) throws DaoException;
    
    /**
     * @param itemLocationSearch
     * @return List of location list.
     * @throws DaoException
     */
    ItemLocationsList getItemLocationList(ItemLocationSearch itemLocationSearch) throws DaoException;
    
    /**
     * @param itemLocationSearch
     * @return List of location list from item location table.
     * @throws DaoException
     */
    ItemLocationsList getFacilityLocations(ItemLocationSearch itemLocationSearch) throws DaoException;
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemLocation items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemLocationsList getLocationwiseItems( ItemLocationSearch searchDetails ) throws DaoException;
    
    /**
     * @param itemLocationInfo
     * @return the information that was saved. 
     * @throws DaoException - Throws this Exception if something goes wrong during the process.
     */
    ItemLocationInfo updateItemLocationQtyOnHand(ItemLocationInfo itemLocationInfo) throws DaoException;
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemLocation items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    ItemLocationsList getFacilityLocationwiseItems( ItemLocationSearch searchDetails ) throws DaoException;

}
