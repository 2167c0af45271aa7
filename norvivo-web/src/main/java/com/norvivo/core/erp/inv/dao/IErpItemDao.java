/*
 * Contract for item lookup by ErpItemSearch, implemented by ErpItemSqlMapDao and called by
 * ErpInventoryBusinessHandler.
 */
package com.norvivo.core.erp.inv.dao;

import com.norvivo.core.erp.inv.info.ErpItemList;
import com.norvivo.core.erp.inv.info.ErpItemSearch;
import com.ibatis.dao.client.DaoException;

public interface IErpItemDao {

	ErpItemList getJdeItem(final ErpItemSearch search)
			throws DaoException;

}
