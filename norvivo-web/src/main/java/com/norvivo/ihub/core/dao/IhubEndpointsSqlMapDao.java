/*
 * Reads and writes endpoint records through statements in the IhubEndpoints namespace, via helpers
 * inherited from CoreSqlMapDao. A single fetch builds criteria holding only the endpoint id and
 * reuses the search select. Save inserts a record without an id under a newly drawn one, and
 * updates any record that has an id.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ihub.core.info.IhubEndpointsInfo;
import com.norvivo.ihub.core.info.IhubEndpointsList;
import com.norvivo.ihub.core.info.IhubEndpointsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class IhubEndpointsSqlMapDao extends CoreSqlMapDao implements
		IIhubEndpointsDao {
	public IhubEndpointsSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	public IhubEndpointsInfo getIhubEndpoints(Integer epId) throws DaoException {
		IhubEndpointsSearch endpointsSearch = new IhubEndpointsSearch();
		endpointsSearch.setEpId(epId);

		return (IhubEndpointsInfo) queryForObject(
				"IhubEndpoints.getIhubEndpoints", endpointsSearch);
	}

	public IhubEndpointsList searchIhubEndpoints(IhubEndpointsSearch searchCriteria)
			throws DaoException {
		IhubEndpointsList result = new IhubEndpointsList();
		// Copies the rows the shared select returns for these criteria into a new
		// IhubEndpointsList, so callers get the typed list.
		result.addAll(queryForList("IhubEndpoints.getIhubEndpoints",
				searchCriteria));
		return result;
	}

	public IhubEndpointsInfo saveIhubEndpoints(
			IhubEndpointsInfo ihubEndpoints) throws DaoException {
		// Dereferences the argument at once, so a null record throws NullPointerException before
		// any statement runs.
		if (ihubEndpoints.getEpId() == null)
			insertIhubEndpoints(ihubEndpoints);
		else
			updateIhubEndpoints(ihubEndpoints);

		return ihubEndpoints;
	}

	private void insertIhubEndpoints(IhubEndpointsInfo Endpoints)
			throws DaoException {
		Integer newId;
		// The sequence result is cast to Integer, so the sequence statement must yield an Integer
		// or the cast throws ClassCastException.
		newId = (Integer) queryForObject("IhubEndpoints.getIhubEndpointsSeq",
				null);
		Endpoints.setEpId(newId);
		insert("IhubEndpoints.insertIhubEndpoints", Endpoints);
	}

	private void updateIhubEndpoints(IhubEndpointsInfo Endpoints)
			throws DaoException {

		update("IhubEndpoints.updateIhubEndpoints", Endpoints);
	}
}
