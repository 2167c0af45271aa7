/*
 * Declares data access for ErpEmpInteractConfigInfo records keyed by an Integer empIntType, with a
 * save returning an Info and a list filtered by a String isActive argument.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.ErpEmpInteractConfigInfo;
import com.norvivo.core.pas.info.ErpEmpInteractConfigList;
import com.ibatis.dao.client.DaoException;

public interface IErpEmpInteractConfigDao extends ICoreDao {
	public ErpEmpInteractConfigInfo getErpEmpInteractConfig(Integer empIntType)
			throws DaoException;
	
	public ErpEmpInteractConfigInfo saveErpEmpInteractConfig(
			ErpEmpInteractConfigInfo erpEmpInteractConfigInfo) throws DaoException;	
	
	/**
	 * Filters by a String flag rather than an id, unlike the other list methods here.
	 */
	public ErpEmpInteractConfigList getErpEmpInteractConfigList(String isActive)
			throws DaoException;
	
	public void deleteErpEmpInteractConfig(Integer empIntType) throws DaoException;
}
