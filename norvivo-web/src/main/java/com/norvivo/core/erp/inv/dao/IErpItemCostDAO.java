/*
 * Interface with no methods, implemented by ErpItemCostDAOImpl.
 */
package com.norvivo.core.erp.inv.dao;

public interface IErpItemCostDAO {
}
