package com.norvivo.inv.dao;

import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.VendorItemList;
import com.ibatis.dao.client.DaoException;

/**
 * Read-only search of vendor items.
 */
public interface IVendorItemDao {
    /**
     * @param itemSearch is involved
     * @return all VendorItems from the JDE database.
     * @throws DaoException - Exception might have occurred while getting details
     */
    VendorItemList getVendorItem( ItemSearch itemSearch ) throws DaoException;

}
