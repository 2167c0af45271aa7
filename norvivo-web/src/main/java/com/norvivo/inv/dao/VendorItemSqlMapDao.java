/*
 * Looks up vendor items for an item search by running the getVendorItem SQL-map statement through
 * the helpers inherited from CoreSqlMapDao.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.VendorItemList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class VendorItemSqlMapDao extends CoreSqlMapDao implements
IVendorItemDao {

	public VendorItemSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Returns the vendor items matching the item search.
	 */
	@Override
	public VendorItemList getVendorItem(ItemSearch itemSearch) throws DaoException {
		VendorItemList vendorItemList = new VendorItemList();
		// The ItemSearch is the statement's parameter object. Each call copies the matching rows
		// into a new VendorItemList.
		vendorItemList.addAll(queryForList("getVendorItem", itemSearch));
		return vendorItemList;
	}
}
