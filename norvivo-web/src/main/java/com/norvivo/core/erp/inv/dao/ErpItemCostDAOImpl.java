/*
 * Implements IErpItemCostDAO, which declares no methods, so it holds no behavior.
 */
package com.norvivo.core.erp.inv.dao;

public class ErpItemCostDAOImpl implements  IErpItemCostDAO
{

}
