/*
 * Contract for loading every GL code, looked up by ErpInventoryBusinessHandler through DaoManager.
 */
package com.norvivo.core.erp.inv.dao;

import com.norvivo.core.erp.inv.info.ErpInvGlCodesList;
import com.ibatis.dao.client.DaoException;

public interface IErpInvGlCodesDao {
	ErpInvGlCodesList getGlCodes()
	throws DaoException;
}
