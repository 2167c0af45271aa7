/*
 * Fetches items by running the SQL map statement JDE_F4101.getErpItems2 with the caller's
 * ErpItemSearch as its parameter object.
 */
package com.norvivo.core.erp.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.inv.info.ErpItemList;
import com.norvivo.core.erp.inv.info.ErpItemSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ErpItemSqlMapDao  extends CoreSqlMapDao  implements IErpItemDao  {

	public ErpItemSqlMapDao(final DaoManager daoManager)
	{
		super(daoManager);
	}
	
	public ErpItemList getJdeItem(ErpItemSearch search) throws DaoException
	{
	
		ErpItemList list = new ErpItemList();
		// The search object's properties feed the statement. Nothing is checked here, so a null
		// search goes to iBATIS as is.
		list.addAll(queryForList("JDE_F4101.getErpItems2", search));
		return list;
	}

	
}
