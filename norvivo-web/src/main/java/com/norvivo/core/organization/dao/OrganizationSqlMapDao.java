package com.norvivo.core.organization.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.organization.info.CoreOrgAccreditationInfo;
import com.norvivo.core.organization.info.CoreOrgAccreditationList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements functionality related to searching for, getting and saving organizations including all relevant details about the organization.
 */
public class OrganizationSqlMapDao extends CoreSqlMapDao implements IOrganizationDao
{

	private static Log m_logger = LogFactory.getLog(OrganizationSqlMapDao.class);

	public OrganizationSqlMapDao(DaoManager daoManager) throws DaoException
	{
		super(daoManager);
	}

	/**
	 * When party criteria are present, this writes the matched party ids into orgSearch before the
	 * query, so the search object is changed for later callers.
	 */
	public List searchForOrganizationPartyIds(CoreOrganizationSearchInfo orgSearch)
			throws DaoException
	{
		if (orgSearch.getPartySearch().isSearchCriteria())
		{
			IPartyDao partyDao = (IPartyDao) daoManager.getDao(IPartyDao.class, getContextId());
			partyDao.setContextId(getContextId());

			List partyIdList = partyDao.searchForPartyIds(orgSearch.getPartySearch());

			// An empty match becomes [-1] so the query still filters by an id list that matches no
			// positive party id, instead of dropping the filter and returning everything.
			if (partyIdList.size() == 0)
			{
				partyIdList.add(new Integer(-1));
			}

			orgSearch.getPartySearch().setPartyIdList(partyIdList);
		}

		return queryForList("Organization.searchOrganizationPartyIds", orgSearch);
	}

	/**
	 * Get company by partyId
	 * 
	 * @param partyId
	 * @throws DaoException
	 */
	public CoreOrganizationInfo getOrganization(Integer partyId) throws DaoException
	{
		Map parms = new HashMap();
		parms.put("partyId", partyId);

		CoreOrganizationInfo info = (CoreOrganizationInfo) queryForObject(
				"Organization.getOrganization", parms);

		// A missing organization returns null without clearing the change repository.
		if (info == null)
		{
			return info;
		}

		// Cleared so a freshly loaded object reports no pending changes.
		info.clearChangeRepository();

		return info;
	}

	public CoreOrganizationList searchForOrganization(CoreOrganizationSearchInfo orgSearch)
			throws DaoException
	{

		CoreOrganizationList returnList = new CoreOrganizationList();

		// A preset non-empty id list skips the party search; an empty or null list triggers it.
		List organizationPartyIdList = orgSearch.getPartySearch().getPartyIdList();

		// if the list of partyIds has not been set in the searchCriteria then
		// we need to do a partySearch
		if (organizationPartyIdList == null || organizationPartyIdList.size() == 0)
		{
			// do the party search
			organizationPartyIdList = this.searchForOrganizationPartyIds(orgSearch);
		}

		// With no ids the result stays empty rather than querying without a filter.
		if (organizationPartyIdList.size() > 0)
		{
			// Get the organization detail passing list of party ids
			Map parms = new HashMap();
			parms.put("partyIdList", organizationPartyIdList);

			// Get the CoreOrganizationInfo from the database based
			// on the Party Ids found
			returnList.addAll(queryForList("Organization.getOrganization", parms));
		}

		return returnList;
	}

	/**
	 * Ensures an Organization role exists and defaults the entity type, then updates when partyId
	 * is above zero, otherwise inserts. The core party row is saved before the organization row in
	 * both branches.
	 */
	public CoreOrganizationInfo saveOrganization(CoreOrganizationInfo organization)
			throws DaoException
	{
		IPartyDao partyDao = (IPartyDao) daoManager.getDao(IPartyDao.class, getContextId());
		partyDao.setContextId(getContextId());

		// check to see if CorePartyInfo object has any roleList
		if (organization.getRoleList() == null)
		{
			organization.setRoleList(new CorePartyRoleList());
		}

		// Verify or create at least one Organization role in party role list
		CorePartyRoleInfo orgRole = organization.getRoleList().findByRoleTypeDesc(
				CorePartyRoleInfo.ORG_ROLE_TYPE_Organization);
		if (orgRole == null)
		{
			orgRole = new CorePartyRoleInfo();
			orgRole.setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Organization);

			// add default role to the list
			organization.getRoleList().add(orgRole);
		}

		// set the entity type desc to "ORG" if not provided
		if (organization.getEntityTypeId() == null)
		{
			// Only the description is set when the id is null; the id itself stays null here.
			organization.setEntityTypeDesc("ORG");
		}

		// an existing party (positive partyId) is updated, otherwise a new one is inserted
		if ((organization.getPartyId() != null) && (organization.getPartyId().intValue() > 0))
		{
			// do an update on core_pty
			partyDao.saveParty(organization);

			// update org details in org table
			updateCoreOrganization(organization);
		}
		else
		{
			// create a new party object with CorePartyInfo parent
			CorePartyInfo coreParty = partyDao.saveParty(organization);

			// The new party id must be set before insertCoreOrganization and saveOrgAccreditation,
			// which both use it.
			organization.setPartyId(coreParty.getPartyId());

			// insert org details into org table
			insertCoreOrganization(organization);
		}

		saveOrgAccreditation(organization.getPartyId(), organization.getAccreditationList());

		// Re-reads so the caller gets database state with a cleared change repository.
		return getOrganization(organization.getPartyId());
	}

	private void insertCoreOrganization(CoreOrganizationInfo organization) throws DaoException
	{
		update("Organization.insertCoreOrganization", organization);
	}

	private void updateCoreOrganization(CoreOrganizationInfo organization) throws DaoException
	{
		update("Organization.updateCoreOrganization", organization);

	}

	// --------------------start of core_org_accred--------------------------

	private void saveOrgAccreditation(Integer partyId, CoreOrgAccreditationList addressInfoList)
	{
		if (addressInfoList == null)
		{
			return;
		}

		Iterator iterator;

		CoreOrgAccreditationInfo accredInfo = null;

		List deletList = addressInfoList.getRemovedObjects();

		if ((deletList != null) && (deletList.size() > 0))
		{
			iterator = deletList.iterator();

			while (iterator.hasNext())
			{
				accredInfo = (CoreOrgAccreditationInfo) iterator.next();

				// Removed entries with a null or non-positive id were never stored, so nothing is
				// deleted for them.
				if ((accredInfo.getAccreditationId() != null)
						&& (accredInfo.getAccreditationId().intValue() > 0))
				{
					deleteOrgAccreditation(accredInfo);
				}
			}
		}

		if ((addressInfoList != null) && (addressInfoList.size() > 0))
		{
			iterator = addressInfoList.iterator();

			while (iterator.hasNext())
			{
				accredInfo = (CoreOrgAccreditationInfo) iterator.next();

				if ((accredInfo.getAccreditationId() != null)
						&& (accredInfo.getAccreditationId().intValue() > 0))
				{
					updateOrgAccreditation(accredInfo);
				}
				else if (accredInfo.getAccreditationTypeId() != null)
				{
					// Redundant with the assignment inside insertOrgAccreditation, which already
					// sets the id.
					accredInfo.setAccreditationId(insertOrgAccreditation(partyId, accredInfo));
				}
			}
		}
	}

	private Integer insertOrgAccreditation(Integer partyId, CoreOrgAccreditationInfo accredInfo)
			throws DaoException
	{
		// The new id comes from the sequence query before the insert; the insert statement uses it
		// with partyId.
		Integer id = (Integer) queryForObject("Organization.getCoreOrgAccreditationSeq", null);

		accredInfo.setAccreditationId(id);
		accredInfo.setPartyId(partyId);

		update("Organization.insertOrgAccreditation", accredInfo);

		return id;
	}

	private void updateOrgAccreditation(CoreOrgAccreditationInfo accredInfo) throws DaoException
	{
		update("Organization.updateOrgAccreditation", accredInfo);
	}

	private void deleteOrgAccreditation(CoreOrgAccreditationInfo accredInfo) throws DaoException
	{
		update("Organization.deleteOrgAccreditation", accredInfo);
	}

	// --------------------------end of core_org_accred
	// -----------------------------
}
