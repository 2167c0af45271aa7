package com.norvivo.core.organization.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * The DAO interface that all "SqlMapOrganizationDao" classes need to implement in order to be sure that all the DAO types have the needed method for
 * ApplicationDaos
 */
public interface IOrganizationDao extends ICoreDao
{

	/**
	 * Retrieve Organization information by party.
	 * 
	 * @param partyId -
	 *            partyId of the organization to retrieve
	 * @return CoreOrganizationInfo
	 * @throws DaoException
	 */
	public CoreOrganizationInfo getOrganization(Integer partyId) throws DaoException;

	/**
	 * Search for organizations by the search criteria
	 * 
	 * @param orgSearch
	 * @return CoreOrganizationList- a list of organization records matching the search criteria
	 * @throws DaoException
	 */
	public CoreOrganizationList searchForOrganization(CoreOrganizationSearchInfo orgSearch)
			throws DaoException;

	/**
	 * save the core_pty record in the core_pty table and organization details in the core_org table, as well as role information.
	 * 
	 * @param organization
	 * @return CoreOrganizationInfo - updated organization object with primary keys retrieved from sequence
	 * @throws DaoException
	 */
	public CoreOrganizationInfo saveOrganization(CoreOrganizationInfo organization)
			throws DaoException;

	/**
	 * Searches for organizations matching the search criteria and returns a list of matching org_pty_id 's
	 * 
	 * @param orgSearch
	 * @return List - list of matching party ids for all organizations found
	 * @throws DaoException
	 */
	public List searchForOrganizationPartyIds(CoreOrganizationSearchInfo orgSearch)
			throws DaoException;
}
