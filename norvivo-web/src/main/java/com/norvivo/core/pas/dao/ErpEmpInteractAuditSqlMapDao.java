/*
 * Persists employee interaction audit rows through mapped statements in the ErpEmpInteractAudit
 * namespace, using helpers inherited from CoreSqlMapDao. The lookup by interaction id passes an
 * ErpEmpInteractAuditInfo, while list searches pass an ErpEmpInteractAuditSearch to the same
 * select. Saving reads first to choose insert or update and reads again to return the stored row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.ErpEmpInteractAuditInfo;
import com.norvivo.core.pas.info.ErpEmpInteractAuditList;
import com.norvivo.core.pas.info.ErpEmpInteractAuditSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>ErpEmpInteractAuditDao</code>.
 */
public class ErpEmpInteractAuditSqlMapDao extends CoreSqlMapDao implements IErpEmpInteractAuditDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public ErpEmpInteractAuditSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see IErpEmpInteractAuditDao#getErpEmpInteractAudit(Integer)
	 */
	public ErpEmpInteractAuditInfo getErpEmpInteractAudit(Integer interactId) throws DaoException {
		ErpEmpInteractAuditInfo search = new ErpEmpInteractAuditInfo();
		search.setInteractId(interactId);
		// Parameter is an info object with only the interaction id set.
		return (ErpEmpInteractAuditInfo) this.queryForObject("ErpEmpInteractAudit.getErpEmpInteractAudit", search);
	}

	/**
	 * @see IErpEmpInteractAuditDao#saveErpEmpInteractAudit(ErpEmpInteractAuditInfo)
	 */
	public ErpEmpInteractAuditInfo saveErpEmpInteractAudit(ErpEmpInteractAuditInfo erpEmpInteractAudit)	throws DaoException {
		
		Integer interactId = erpEmpInteractAudit.getInteractId();

		// A null interaction id, or one with no stored row, leads to an insert; an existing row is
		// updated.
		if (interactId == null || getErpEmpInteractAudit(interactId) == null) 
		{
			// The insert statement's return value is cast to Integer and replaces the id for the
			// read-back.
			interactId = (Integer) insert("ErpEmpInteractAudit.insertErpEmpInteractAudit", erpEmpInteractAudit);
		} 
		else 
		{
			update("ErpEmpInteractAudit.updateErpEmpInteractAudit", erpEmpInteractAudit);
		}

		// Returns the audit row as read after the write.
		return getErpEmpInteractAudit(interactId);
	}

	/**
	 * @see IErpEmpInteractAuditDao#deleteErpEmpInteractAudit(Integer)
	 */
	public void deleteErpEmpInteractAudit(Integer interactId) throws DaoException {
		ErpEmpInteractAuditInfo search = new ErpEmpInteractAuditInfo();
		search.setInteractId(interactId);
		// Deletes by the interaction id set on the parameter object.
		delete("ErpEmpInteractAudit.deleteErpEmpInteractAudit", search);
	}

	/**
	 * @see IErpEmpInteractAuditDao#getErpEmpInteractAuditList(Integer)
	 */
	public ErpEmpInteractAuditList getErpEmpInteractAuditList(Integer activitySeq) throws DaoException {
		ErpEmpInteractAuditSearch search = new ErpEmpInteractAuditSearch();
		search.setActivitySeq(activitySeq);
		// Listing by activity sequence is the general search with only that filter set.
		return searchErpEmpInteractAuditList(search);
	}

	/**
	 * Get the list of audit entries matching the given search.
	 */
	public ErpEmpInteractAuditList searchErpEmpInteractAuditList(ErpEmpInteractAuditSearch search) throws DaoException {
		ErpEmpInteractAuditList list = new ErpEmpInteractAuditList();
		// Shares the single-lookup select; all matching rows are collected, and none gives an
		// empty list.
		list.addAll(queryForList("ErpEmpInteractAudit.getErpEmpInteractAudit", search));

		return list;
	}

}
