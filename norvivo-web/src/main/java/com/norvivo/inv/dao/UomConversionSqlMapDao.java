/*
 * Reads and inserts unit-of-measure conversion records through named SQL-map statements inherited
 * from CoreSqlMapDao. Lookups pass the search object to getUomConversion, and saves pass the
 * entity to insertUomConversion.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.UomConversionInfo;
import com.norvivo.inv.info.UomConversionList;
import com.norvivo.inv.info.UomConversionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class UomConversionSqlMapDao extends CoreSqlMapDao implements
IUomConversionDao {

	public UomConversionSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * Returns the UOM conversions matching the search.
	 */
	@Override
	public UomConversionList getUomConversionList(UomConversionSearch uomConversionSearch) throws DaoException {
		final UomConversionList list = new UomConversionList();
		// A new list is built on every call, so two searches never share or append to the same
		// result list.
		list.addAll(queryForList("getUomConversion", uomConversionSearch));
		return list;
	}

	/**
	 * Inserts the given UomConversionInfo entity.
	 */
	@Override
	public UomConversionInfo saveUomConversion(UomConversionInfo uomConversioninfo) throws DaoException {
		// The method returns whatever insert gives back, cast to UomConversionInfo, not the
		// argument as passed in.
		uomConversioninfo = (UomConversionInfo) insert("insertUomConversion", uomConversioninfo);	
		return uomConversioninfo;
	}
}
