/*
 * Reads all GL codes through the SQL map statement PRODDTA_INVT_GL_CODES.getErpGlCodes and copies
 * the rows into a new ErpInvGlCodesList.
 */
package com.norvivo.core.erp.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.erp.inv.info.ErpInvGlCodesList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ErpInvGlCodesSqlMapDao extends CoreSqlMapDao  implements IErpInvGlCodesDao{

	public ErpInvGlCodesSqlMapDao(final DaoManager daoManager)
	{
		super(daoManager);
	}
	
	public ErpInvGlCodesList getGlCodes() throws DaoException
	{
		ErpInvGlCodesList list = new ErpInvGlCodesList();
	
		// Passes null because the query takes no filter. No rows give an empty list, not null.
		list.addAll(queryForList("PRODDTA_INVT_GL_CODES.getErpGlCodes", null));
		return list;
	}
	
	
}
