/*
 * Declares get, save and delete operations for ErpEmpInteractInfo records keyed by an Integer,
 * plus a list keyed by an Integer publicId, all able to throw DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.ErpEmpInteractInfo;
import com.norvivo.core.pas.info.ErpEmpInteractList;
import com.ibatis.dao.client.DaoException;

public interface IErpEmpInteractDao extends ICoreDao {
	public ErpEmpInteractInfo getErpEmpInteract(Integer erpEmpInteractId)
			throws DaoException;
	
	public ErpEmpInteractInfo saveErpEmpInteract(
			ErpEmpInteractInfo erpEmpInteractInfo) throws DaoException;
	
	public void deleteErpEmpInteract(Integer unId) throws DaoException;	
	
	public ErpEmpInteractList getErpEmpInteractList(Integer publicId)
			throws DaoException;
	
}
