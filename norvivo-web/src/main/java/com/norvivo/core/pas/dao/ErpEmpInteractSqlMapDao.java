/*
 * Persists employee interaction rows through mapped statements in the ErpEmpInteract namespace,
 * using helpers inherited from CoreSqlMapDao. The lookup by interaction id passes an info object,
 * while list searches pass an ErpEmpInteractSearch to the same select. Saving reads first to
 * choose insert or update and reads again to return the stored row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.ErpEmpInteractInfo;
import com.norvivo.core.pas.info.ErpEmpInteractList;
import com.norvivo.core.pas.info.ErpEmpInteractSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>ErpEmpInteractDao</code>.
 */
public class ErpEmpInteractSqlMapDao extends CoreSqlMapDao implements IErpEmpInteractDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public ErpEmpInteractSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see IErpEmpInteractDao#getErpEmpInteract(Integer)
	 */
	public ErpEmpInteractInfo getErpEmpInteract(Integer interactId) throws DaoException {
		ErpEmpInteractInfo search = new ErpEmpInteractInfo();
		search.setInteractId(interactId);
		// Parameter is an info object with only the interaction id set.
		return (ErpEmpInteractInfo) this.queryForObject("ErpEmpInteract.getErpEmpInteract", search);
	}

	/**
	 * @see IErpEmpInteractDao#saveErpEmpInteract(com.norvivo.core.pas.info.ErpEmpInteractInfo)
	 */
	public ErpEmpInteractInfo saveErpEmpInteract(ErpEmpInteractInfo erpEmpInteract)	throws DaoException {
		
		Integer interactId = erpEmpInteract.getInteractId();

		// A null id, or an id with no stored row, leads to an insert; otherwise the row is
		// updated.
		if (interactId == null || getErpEmpInteract(interactId) == null) 
		{
			// The insert statement's return value is cast to Integer and used as the id for the
			// read-back.
			interactId = (Integer) insert("ErpEmpInteract.insertErpEmpInteract", erpEmpInteract);
		} 
		else 
		{
			update("ErpEmpInteract.updateErpEmpInteract", erpEmpInteract);
		}

		// Returns the interaction as read after the write, not the caller's object.
		return getErpEmpInteract(interactId);
	}

	/**
	 * @see IErpEmpInteractDao#deleteErpEmpInteract(Integer)
	 */
	public void deleteErpEmpInteract(Integer interactId) throws DaoException {
		ErpEmpInteractInfo search = new ErpEmpInteractInfo();
		search.setInteractId(interactId);
		// Deletes by the interaction id set on the parameter object.
		delete("ErpEmpInteract.deleteErpEmpInteract", search);
	}

	/**
	 * @see IErpEmpInteractDao#getErpEmpInteractList(Integer)
	 */
	public ErpEmpInteractList getErpEmpInteractList(Integer structureId) throws DaoException {
		ErpEmpInteractSearch search = new ErpEmpInteractSearch();
		search.setStructureId(structureId);
		// Listing by structure id is the general search with only that filter set.
		return searchErpEmpInteractList(search);
	}

	/**
	 * Get the list of interactions matching the given search.
	 */
	public ErpEmpInteractList searchErpEmpInteractList(ErpEmpInteractSearch search) throws DaoException {
		ErpEmpInteractList list = new ErpEmpInteractList();
		// Shares the single-lookup select and collects all matches; none gives an empty list.
		list.addAll(queryForList("ErpEmpInteract.getErpEmpInteract", search));

		return list;
	}

}
