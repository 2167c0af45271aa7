/*
 * Declares data access for ErpEmpInteractAuditInfo records: get and delete by an Integer, a save
 * returning an Info, and a list keyed by an Integer publicId, each able to throw DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.ErpEmpInteractAuditInfo;
import com.norvivo.core.pas.info.ErpEmpInteractAuditList;
import com.ibatis.dao.client.DaoException;

public interface IErpEmpInteractAuditDao extends ICoreDao {
	public ErpEmpInteractAuditInfo getErpEmpInteractAudit(Integer erpEmpInteractId)
			throws DaoException;

	public ErpEmpInteractAuditInfo saveErpEmpInteractAudit(
			ErpEmpInteractAuditInfo erpEmpInteractAuditInfo) throws DaoException;
	
	public void deleteErpEmpInteractAudit(Integer unId) throws DaoException;	
	
	public ErpEmpInteractAuditList getErpEmpInteractAuditList(Integer publicId)
			throws DaoException;
}
