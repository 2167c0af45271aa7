/*
 * Persists employee interaction configuration rows, keyed by interaction type id, through mapped
 * statements in the ErpEmpInteractConfig namespace using helpers inherited from CoreSqlMapDao. The
 * lookup by type id passes an info object, while list searches pass an ErpEmpInteractConfigSearch
 * to the same select. Saving reads first to choose insert or update and reads again to return the
 * stored row.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.ErpEmpInteractConfigInfo;
import com.norvivo.core.pas.info.ErpEmpInteractConfigList;
import com.norvivo.core.pas.info.ErpEmpInteractConfigSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>ErpEmpInteractConfigDao</code>.
 */
public class ErpEmpInteractConfigSqlMapDao extends CoreSqlMapDao implements IErpEmpInteractConfigDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public ErpEmpInteractConfigSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }

	/**
	 * @see IErpEmpInteractConfigDao#getErpEmpInteractConfig(Integer)
	 */
	public ErpEmpInteractConfigInfo getErpEmpInteractConfig(Integer interactTypeId) throws DaoException {
		ErpEmpInteractConfigInfo search = new ErpEmpInteractConfigInfo();
		search.setInteractTypeId(interactTypeId);
		// Parameter is an info object with only the interaction type id set.
		return (ErpEmpInteractConfigInfo) this.queryForObject("ErpEmpInteractConfig.getErpEmpInteractConfig", search);
	}

	/**
	 * @see IErpEmpInteractConfigDao#saveErpEmpInteractConfig(com.norvivo.core.pas.info.ErpEmpInteractConfigInfo)
	 */
	public ErpEmpInteractConfigInfo saveErpEmpInteractConfig(ErpEmpInteractConfigInfo erpEmpInteractConfig)	throws DaoException {
		
		Integer interactTypeId = erpEmpInteractConfig.getInteractTypeId();

		// Insert when the type id is null or has no stored row; otherwise update the existing row.
		if (interactTypeId == null || getErpEmpInteractConfig(interactTypeId) == null) 
		{
			// The insert statement's return value becomes the type id used for the read-back.
			interactTypeId = (Integer) insert("ErpEmpInteractConfig.insertErpEmpInteractConfig", erpEmpInteractConfig);
		} 
		else 
		{
			update("ErpEmpInteractConfig.updateErpEmpInteractConfig", erpEmpInteractConfig);
		}

		// Returns the configuration as read after the write.
		return getErpEmpInteractConfig(interactTypeId);
	}

	/**
	 * @see IErpEmpInteractConfigDao#deleteErpEmpInteractConfig(Integer)
	 */
	public void deleteErpEmpInteractConfig(Integer interactTypeId) throws DaoException {
		ErpEmpInteractConfigInfo search = new ErpEmpInteractConfigInfo();
		search.setInteractTypeId(interactTypeId);
		// Deletes by the type id set on the parameter object.
		delete("ErpEmpInteractConfig.deleteErpEmpInteractConfig", search);
	}

	/**
	 * Lists configurations for one helper class by setting only that filter on a search and
	 * running the general search.
	 */
	public ErpEmpInteractConfigList getErpEmpInteractConfigList(String helperClass) throws DaoException {
		ErpEmpInteractConfigSearch search = new ErpEmpInteractConfigSearch();
		search.setHelperClass(helperClass);
		return searchErpEmpInteractConfigList(search);
	}

	/**
	 * Runs the same select as the single lookup with the caller's search and copies every match
	 * into a typed list; no match gives an empty list.
	 */
	public ErpEmpInteractConfigList searchErpEmpInteractConfigList(ErpEmpInteractConfigSearch search) throws DaoException {
		ErpEmpInteractConfigList list = new ErpEmpInteractConfigList();
		list.addAll(queryForList("ErpEmpInteractConfig.getErpEmpInteractConfig", search));

		return list;
	}

}
