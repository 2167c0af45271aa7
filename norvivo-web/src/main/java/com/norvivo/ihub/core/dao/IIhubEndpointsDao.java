/*
 * Declares the data-access contract for endpoint records: fetch one by its Integer id, search with
 * a criteria object, and save a record, returning the saved record.
 */
package com.norvivo.ihub.core.dao;

import com.norvivo.ihub.core.info.IhubEndpointsInfo;
import com.norvivo.ihub.core.info.IhubEndpointsList;
import com.norvivo.ihub.core.info.IhubEndpointsSearch;
import com.ibatis.dao.client.DaoException;

public interface IIhubEndpointsDao {
	IhubEndpointsInfo getIhubEndpoints(Integer epId) throws DaoException;
	IhubEndpointsList searchIhubEndpoints(IhubEndpointsSearch searchCriteria) throws DaoException;
	IhubEndpointsInfo saveIhubEndpoints(IhubEndpointsInfo ihubEndpoints) throws DaoException;
}
