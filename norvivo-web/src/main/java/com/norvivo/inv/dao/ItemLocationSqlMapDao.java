package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ItemLocationInfo;
import com.norvivo.inv.info.ItemLocationSearch;
import com.norvivo.inv.info.ItemLocationsList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ItemLocationSqlMapDao extends CoreSqlMapDao implements IItemLocationDao {

    public ItemLocationSqlMapDao( DaoManager daoManager) {
        super(daoManager);
    }

    /* (non-Javadoc)
     * This method will add a Location to an Item
     * @see com.norvivo.inv.dao.IItemLocationDao#saveItemLocation(com.norvivo.inv.info.ItemLocationInfo)
     */
    public ItemLocationInfo saveItemLocation(ItemLocationInfo itemLocationInfo) throws DaoException {
        // The insert statement yields the generated key, which can be null when no key is
        // mapped, so the saved argument itself is returned.
        insert("insertItemLocation",itemLocationInfo);
        return itemLocationInfo;
    }
    
    /*This method is used for getting single item location
     * @see com.norvivo.inv.dao.IItemLocationDao#getItemLocation(com.norvivo.inv.info.ItemLocationSearch)
    */
    public ItemLocationInfo getItemLocation(ItemLocationSearch itemLocationSearch) throws DaoException {
        ItemLocationInfo itemLocationInfo = new ItemLocationInfo();
        // The ItemLocationInfo created on the line above is discarded; the result is null when no
        // row matches, and more than one matching row makes the query fail.
        itemLocationInfo = (ItemLocationInfo)queryForObject( "getItemLocation",itemLocationSearch );
        return itemLocationInfo;
    }
    
    /* This method is used for getting list of item locations
     * (non-Javadoc)
     * @see com.norvivo.inv.dao.IItemLocationDao#getItemLocationList(com.norvivo.inv.info.ItemLocationSearch)
     */
    public ItemLocationsList getItemLocationList(ItemLocationSearch itemLocationSearch) throws DaoException {
        ItemLocationsList itemLocationList = new ItemLocationsList();
        // Reuses the getItemLocation statement that the single lookup uses, but returns all
        // matching rows.
        itemLocationList.addAll(queryForList("getItemLocation", itemLocationSearch));
        return itemLocationList;
    }
    
    /* This method is used for getting list of facility locations. 
     * (non-Javadoc)
     * @see com.norvivo.inv.dao.IItemLocationDao#getFacilityLocations(com.norvivo.inv.info.ItemLocationSearch)
     */
    public ItemLocationsList getFacilityLocations(ItemLocationSearch itemLocationSearch) throws DaoException {
        ItemLocationsList facilityLocationList = new ItemLocationsList();
        facilityLocationList.addAll(queryForList("getFacilityLocations", itemLocationSearch));
        return facilityLocationList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemLocation items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    public ItemLocationsList getLocationwiseItems( ItemLocationSearch searchDetails ) throws DaoException {
        ItemLocationsList ItemLocationList = new ItemLocationsList();
        ItemLocationList.addAll(queryForList("getLocationwiseItems", searchDetails));
        return ItemLocationList;
    }
    
    /**
     * @param searchDetails - Details to search ItemTransactions table
     * @return This List with ItemLocation items
     * @throws DaoException - Exception if something goes wrong during the processing
     */
    public ItemLocationsList getFacilityLocationwiseItems( ItemLocationSearch searchDetails ) throws DaoException {
        ItemLocationsList FacilityLocationList = new ItemLocationsList();
        FacilityLocationList.addAll(queryForList("getFacilityLocationwiseItems", searchDetails));
        return FacilityLocationList;
    }
    
    /**
     * @param itemLocationInfo
     * @return the information that was saved. 
     * @throws DaoException - Throws this Exception if something goes wrong during the process.
     */
    public ItemLocationInfo updateItemLocationQtyOnHand(ItemLocationInfo itemLocationInfo) throws DaoException {
        // Returns the argument unchanged; the updated row count is ignored, so a missing row is
        // not reported.
        update( "updateItemLocationQtyOnHand", itemLocationInfo );
       return itemLocationInfo;
   }

}
