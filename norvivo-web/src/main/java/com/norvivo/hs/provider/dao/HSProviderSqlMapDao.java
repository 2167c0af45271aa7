/*
 * Reads, searches, saves and deletes health-service provider records through iBATIS SQL map
 * statements in the HSProvider and HSTaxonomy namespaces. Person, organization, party, event and
 * agreement data are handed to the core DAOs fetched from the same DaoManager under this DAO's
 * context id. A provider is individual or organizational by its entity type description:
 * getHSProvider loads the base row, then loadIndvOrgProvider attaches the matching subtype with
 * its person or organization. Saving runs top-down, giving the provider row an id first, then
 * taxonomies, the system alternate id, and the subtype with its party role, agreements and child
 * lists. Most child lists are synced the same way: items in the list's removed objects are
 * deleted, items without a positive id get a sequence value and are inserted, and the rest are
 * updated.
 */
package com.norvivo.hs.provider.dao;

import com.norvivo.core.agreement.dao.IAgreementDao;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.event.dao.IEventDao;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.organization.dao.IOrganizationDao;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyAltIdList;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyList;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartySearchInfo;
import com.norvivo.core.person.dao.IPersonDao;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.hs.provider.info.HSProvIndividualInfo;
import com.norvivo.hs.provider.info.HSProvIndvContinuedEduInfo;
import com.norvivo.hs.provider.info.HSProvIndvContinuedEduList;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvCredReviewList;
import com.norvivo.hs.provider.info.HSProvIndvEducationInfo;
import com.norvivo.hs.provider.info.HSProvIndvEducationList;
import com.norvivo.hs.provider.info.HSProvIndvLiabilityInsInfo;
import com.norvivo.hs.provider.info.HSProvIndvLiabilityInsList;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewInfo;
import com.norvivo.hs.provider.info.HSProvIndvPeerReviewList;
import com.norvivo.hs.provider.info.HSProvIndvPrivilegeInfo;
import com.norvivo.hs.provider.info.HSProvIndvPrivilegeList;
import com.norvivo.hs.provider.info.HSProvIndvSpecialtyCertificateInfo;
import com.norvivo.hs.provider.info.HSProvIndvSpecialtyCertificateList;
import com.norvivo.hs.provider.info.HSProvIndvWorkHistInfo;
import com.norvivo.hs.provider.info.HSProvIndvWorkHistList;
import com.norvivo.hs.provider.info.HSProvOrganizationalInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyInfo;
import com.norvivo.hs.provider.info.HSProviderTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomyPrivilegeInfo;
import com.norvivo.hs.provider.info.HSTaxonomyPrivilegeList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every core DAO used here is looked up with this DAO's context id, and many are also given that
 * id through setContextId. Their statements therefore run in the same "hs" context that the
 * constructor sets.
 */
public class HSProviderSqlMapDao extends CoreSqlMapDao implements IHSProviderDao
{
	private static Log m_logger = LogFactory.getLog(HSProviderSqlMapDao.class);

	/**
	 * Sets the context id to "hs" right after the superclass takes the DaoManager. Every getDao
	 * lookup and setContextId call below reads it back through getContextId, so this must run
	 * before any of them.
	 */
	public HSProviderSqlMapDao(DaoManager daoManager)
	{
		super(daoManager);
		this.setContextId("hs");
	}

	/**
	 * Fills each provider in the list with its individual or organizational subtype, using at most
	 * two batched queries (one per entity type) instead of one query per provider. A provider
	 * whose subtype row is missing gets an empty info object, so a matching entity type never
	 * leaves the subtype null. The list is changed in place and returned. When
	 * loadPersonOrOrganization is false only the person load is skipped; organizational providers
	 * still load their organization.
	 */
	@Override
	public HSProviderList loadIndvOrgProvider(HSProviderList infoList, boolean loadPersonOrOrganization) throws DaoException
	{
		// Collects the ids of providers whose entity type equals the numeric id that the
		// unfiltered lookup gives for the individual description in the HS_PROV_ENTITY_TYPE table.
		List providerIdList = infoList.getProvIdListByEntityType(
				LookUpTables.getIntegerLookUpIdUnfiltered(
					"HS_PROV_ENTITY_TYPE",
					HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL));
		Map parms = new HashMap();
		List hsProvIndvList = new ArrayList();
		List hsProvOrgList = new ArrayList();
		// When no provider is individual the query is skipped and hsProvIndvList stays an empty
		// list, so the matching loop finds nothing and falls back to blank subtype objects.
		if (providerIdList.size() > 0)
		{
			// The providerId key is present but null, leaving providerIdList as the only id value
			// handed to the statement.
			parms.put("providerId", null);
			parms.put("providerIdList", providerIdList);
			hsProvIndvList = this.queryForList("HSProvider.getProvIndividual", parms);
		}

		providerIdList = infoList.getProvIdListByEntityType(
				LookUpTables.getIntegerLookUpIdUnfiltered(
					"HS_PROV_ENTITY_TYPE",
					HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL));
		if (providerIdList.size() > 0)
		{
			// A fresh map keeps the organizational query from sharing the parameter object built
			// for the individual query.
			parms = new HashMap();
			parms.put("providerId", null);
			parms.put("providerIdList", providerIdList);
			hsProvOrgList = this.queryForList("HSProvider.getProvOrganizational", parms);
		}


		// The queries above were split by numeric lookup id, but each provider's branch here is
		// chosen by its description string. A provider gets its loaded subtype only when both
		// agree.
		for (Iterator it = infoList.iterator(); it.hasNext(); )
		{
			HSProviderInfo providerInfo = (HSProviderInfo)it.next();
			if (providerInfo.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL))
			{
				// Linear search per provider, so the cost grows with the number of providers times
				// the number of subtype rows returned.
				HSProvIndividualInfo hsProvIndv = this.findIndvProvider(hsProvIndvList, providerInfo.getProviderId());
				if (hsProvIndv == null)
				{
					hsProvIndv = new HSProvIndividualInfo();
				}
				else
				{
					if (loadPersonOrOrganization)
					{
						// Get Person
						IPersonDao personDao = (IPersonDao)this.daoManager.getDao(IPersonDao.class, this.getContextId());
						personDao.setContextId(this.getContextId());
						// Loads the person by the party id on the subtype's party role, so the
						// getProvIndividual mapping must have filled that role for every row it
						// returns.
						CorePersonInfo corePerson = personDao.getPerson(hsProvIndv.getPartyRole().getPartyId());
						hsProvIndv.setPerson(corePerson);
						// Change tracking on the subtype is reset after the person is attached,
						// making the loaded state its starting point.
						hsProvIndv.clearChangeRepository();
					}
				}
				if (hsProvIndv.getPeerReviewList() != null && hsProvIndv.getPeerReviewList().size() > 0)
				{
					// NullComparator(true) sorts null begin dates after all others, and the
					// reverse then puts them first, followed by the newest dates. For example,
					// begin dates 2, null, 1 sort to 1, 2, null and reverse to null, 2, 1.
					Collections.sort(hsProvIndv.getPeerReviewList(), new BeanComparator("peerReviewBeginDate", new NullComparator(true)));
					Collections.reverse(hsProvIndv.getPeerReviewList());
				}
				if (hsProvIndv.getCredReviewList() != null && hsProvIndv.getCredReviewList().size() > 0)
				{
					// Same newest-first ordering for credentialing reviews, read through the
					// nested property path event.beginDate.
					Collections.sort(hsProvIndv.getCredReviewList(), new BeanComparator("event.beginDate", new NullComparator(true)));
					Collections.reverse(hsProvIndv.getCredReviewList());
				}

				// The blank object created above is set too, so callers can always read an
				// individual subtype for an individual provider.
				providerInfo.setIndividualProvider(hsProvIndv);
			}
			// This is a separate if, not an else-if: a provider whose description matches neither
			// constant gets no subtype at all.
			if (providerInfo.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL))
			{
				HSProvOrganizationalInfo hsProvOrg = this.findOrgProvider(hsProvOrgList, providerInfo.getProviderId());
				if (hsProvOrg == null)
				{
					hsProvOrg = new HSProvOrganizationalInfo();
				}
				else
				{
					// Get Organization
					IOrganizationDao organizationDao = (IOrganizationDao)this.daoManager.getDao(IOrganizationDao.class, this.getContextId());
					organizationDao.setContextId(this.getContextId());
					// The organization is loaded here whatever loadPersonOrOrganization says. It
					// is read by the party id on the subtype's party role, which must therefore be
					// set.
					CoreOrganizationInfo coreOrg = organizationDao.getOrganization(hsProvOrg.getPartyRole().getPartyId());
					hsProvOrg.setOrganization(coreOrg);
					coreOrg.clearChangeRepository();
				}

				providerInfo.setOrganizationalProvider(hsProvOrg);
			}

			// Tracking on the provider itself is reset last, after either subtype has been
			// attached.
			providerInfo.clearChangeRepository();
		}

		return infoList;
	}

	/**
	 * Returns the first subtype whose provider id equals id, or null when none does. The values
	 * are compared as ints, so two distinct Integer objects with the same value match; both must
	 * be non-null because they are unboxed.
	 */
	private HSProvIndividualInfo findIndvProvider(List provList, Integer id)
	{
		for (Iterator it = provList.iterator(); it.hasNext(); )
		{
			HSProvIndividualInfo info = (HSProvIndividualInfo)it.next();
			if (info.getProviderId().intValue() == id.intValue())
			{
				return info;
			}
		}
		return null;
	}

	/**
	 * Organizational counterpart of findIndvProvider, with the same int comparison, first-match
	 * result and null return when nothing matches.
	 */
	private HSProvOrganizationalInfo findOrgProvider(List provList, Integer id)
	{
		for (Iterator it = provList.iterator(); it.hasNext(); )
		{
			HSProvOrganizationalInfo info = (HSProvOrganizationalInfo)it.next();
			if (info.getProviderId().intValue() == id.intValue())
			{
				return info;
			}
		}
		return null;
	}

	/**
	 * @see com.norvivo.hs.provider.dao.IHSProviderDao#getHSProvider(java.lang.Integer)
	 */
	@Override
	public HSProviderInfo getHSProvider(Integer id) throws DaoException
	{
		// Builds a search bean holding only the provider id and reuses the general getProvider
		// statement as a single-object query.
		HSProviderSearchInfo searchInfo = new HSProviderSearchInfo();
		searchInfo.setProviderId(id);
		HSProviderInfo info = (HSProviderInfo)this.queryForObject("HSProvider.getProvider", searchInfo);
		// An unknown id returns null at once, skipping the agreement sort and the subtype load.
		if (info == null)
		{
			return info;
		}
		// Sort the Agreement List
		if (info.getServiceAgreementList() != null && info.getServiceAgreementList().size() > 0)
		{
			// Orders service agreements newest begin date first; after the reverse, agreements
			// with a null begin date come ahead of all dated ones.
			Collections.sort(info.getServiceAgreementList(), new BeanComparator("beginDate", new NullComparator(true)));
			Collections.reverse(info.getServiceAgreementList());
		}
		// Wraps the one provider in a list so the batched subtype loader can be reused, always
		// with the person or organization load turned on.
		HSProviderList provList = new HSProviderList();
		provList.add(info);
		provList = this.loadIndvOrgProvider(provList, true);
		info = (HSProviderInfo)provList.get(0);
		return info;
	}

	/**
	 * @see com.norvivo.hs.provider.dao.IHSProviderDao#searchForHSProvider(com.norvivo.hs.provider.info.HSProviderSearchInfo)
	 */
	@Override
	public HSProviderList searchForHSProvider(HSProviderSearchInfo info) throws DaoException
	{
		// Turns the sub-searches on peer reviews, credentialing reviews, persons and organizations
		// into id lists through the core DAOs and stores those lists back on the search object. It
		// then runs one HSProvider.getProvider query with the whole search bean flattened into a
		// map. The caller's search object is changed: max results, id lists and resource type
		// descriptions are all overwritten.
		HSProviderList providerList = new HSProviderList();

		// Defaults the cap to 1000 rows. Because the cap is always set by this point, the paged
		// branch of the final query is the one that runs.
		if (info.getMaxResults() == null)
		{
			info.setMaxResults(new Integer(1000));
		}

		// Set id lists to empty lists.
		info.getProvIndividualSearch().setPeerReviewEventIdList(new ArrayList());
		// Resetting the lists and resource type descriptions up front keeps values from an earlier
		// use of the same search object out of this query. Each block below sets them again only
		// when its own criteria are present.
		info.getProvIndividualSearch().setCredReviewEventIdList(new ArrayList());
		info.getProvIndividualSearch().getPeerReviewEventSearch().getResourceSearch().getResourceTypeSearch().setResourceTypeDesc(null);
		info.getProvIndividualSearch().getCredReviewEventSearch().getResourceSearch().getResourceTypeSearch().setResourceTypeDesc(null);
		info.getProvIndividualSearch().getPersonSearch().getPartySearch().setPartyIdList(new ArrayList());
		info.getProvOrganizationalSearch().getOrganizationSearch().getPartySearch().setPartyIdList(new ArrayList());

		// Peer Review
		if (info.getProvIndividualSearch().getPeerReviewEventSearch().isSearchCriteria())
		{
			// Narrows the event search to the peer review resource type before asking the event
			// DAO for matching event ids.
			info.getProvIndividualSearch().getPeerReviewEventSearch().getResourceSearch().getResourceTypeSearch().setResourceTypeDesc("SrvHSProvPeerRvw");
			IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
			List peerReviewEventIdList = eventDao.searchForEventIds(
					info.getProvIndividualSearch().getPeerReviewEventSearch());
			// A search with peer review criteria but no matching events gets the single id -1, so
			// the id list handed on is never empty once such criteria were given.
			if (peerReviewEventIdList.size() == 0)
			{
				peerReviewEventIdList.add(new Integer(-1));
			}
			info.getProvIndividualSearch().setPeerReviewEventIdList(peerReviewEventIdList);
		}

		// Cred Review
		if (info.getProvIndividualSearch().getCredReviewEventSearch().isSearchCriteria())
		{
			// Same as the peer review block, but with the credentialing review resource type and
			// its own event id list.
			info.getProvIndividualSearch().getCredReviewEventSearch().getResourceSearch().getResourceTypeSearch().setResourceTypeDesc("SrvHSProvCredRvw");
			IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
			List credReviewEventIdList = eventDao.searchForEventIds(
					info.getProvIndividualSearch().getCredReviewEventSearch());
			if (credReviewEventIdList.size() == 0)
			{
				credReviewEventIdList.add(new Integer(-1));
			}
			info.getProvIndividualSearch().setCredReviewEventIdList(credReviewEventIdList);
		}

		// Person
		if (info.getProvIndividualSearch().getPersonSearch().isSearchCriteria())
		{
			IPersonDao personDao = (IPersonDao)this.daoManager.getDao(IPersonDao.class, this.getContextId());
			List personPartyIdList = personDao.searchForPersonPartyIds(
					info.getProvIndividualSearch().getPersonSearch());
			// The same -1 placeholder keeps the person party id list non-empty when person
			// criteria matched no one.
			if (personPartyIdList.size() == 0)
			{
				personPartyIdList.add(new Integer(-1));
			}

			List limitPersonPartyIdList = null;
			// Only the person party id list is cut to maxResults. For example, 1500 matching
			// persons under the default cap keep their first 1000 ids, while the organization list
			// is never cut.
			if (personPartyIdList.size() > info.getMaxResults().intValue())
			{
				limitPersonPartyIdList = new ArrayList();
				// Copies the range into a new list rather than storing the subList view, which
				// would stay tied to the list the person DAO returned.
				limitPersonPartyIdList.addAll(personPartyIdList.subList(0, info.getMaxResults().intValue()));
			}
			else
			{
				limitPersonPartyIdList = personPartyIdList;
			}
			info.getProvIndividualSearch().getPersonSearch().getPartySearch().setPartyIdList(limitPersonPartyIdList);
		}

		// Organization
		if (info.getProvOrganizationalSearch().getOrganizationSearch().isSearchCriteria())
		{
			IOrganizationDao organizationDao = (IOrganizationDao)this.daoManager.getDao(IOrganizationDao.class, this.getContextId());
			List organizationPartyIdList = organizationDao.searchForOrganizationPartyIds(
					info.getProvOrganizationalSearch().getOrganizationSearch());
			// An organization search with no matches likewise passes on the single id -1.
			if (organizationPartyIdList.size() == 0)
			{
				organizationPartyIdList.add(new Integer(-1));
			}
			info.getProvOrganizationalSearch().getOrganizationSearch().getPartySearch().setPartyIdList(organizationPartyIdList);
		}

		Map parms = new HashMap();
		try
		{
			// PropertyUtils.describe maps every readable property of the search bean to an entry
			// keyed by property name. This is how the statement sees the id lists and nested
			// search objects set above.
			parms = PropertyUtils.describe(info);
			if (info.getServiceAgreementSearch().isSearchCriteria())
			{
				// Service agreement criteria are merged into the same flat map only when present.
				// A property name shared with the top-level bean takes the agreement search's
				// value, since putAll overwrites.
				parms.putAll(PropertyUtils.describe(info.getServiceAgreementSearch()));
			}
		} catch (Exception e){
			// Any reflection failure from describe is rethrown as a DaoException, the only checked
			// exception this method declares.
			throw new DaoException(e);
		}


		if (info.getMaxResults() != null)
		{
			// Uses the skip-and-max overload to return at most maxResults rows, starting from the
			// first.
			providerList.addAll(this.queryForList("HSProvider.getProvider", parms, 0, info.getMaxResults().intValue()));
		}
		else
		{
			providerList.addAll(this.queryForList("HSProvider.getProvider", parms));
		}

		return providerList;
	}

	/**
	 * @see com.norvivo.hs.provider.dao.IHSProviderDao#saveHSProvider(com.norvivo.hs.provider.info.HSProviderInfo)
	 */
	@Override
	public HSProviderInfo saveHSProvider(HSProviderInfo info) throws DaoException
	{
		// A positive provider id means an existing row to update. A null, zero or negative id
		// means an insert, and the new sequence id is stored on info at once, because every later
		// step keys on it.
		if (info.getProviderId() != null && info.getProviderId().intValue() > 0)
		{
			this.updateProvider(info);
		}
		else
		{
			info.setProviderId(this.insertProvider(info));
		}

		// Save Provider Taxonomy.
		this.saveProviderTaxonomy(info.getProviderId(), info.getTaxonomyList());

		// Add systemId to alt id list.
		if (info.getAltIdList() == null)
		{
			// The list is created when absent so the system id can be added and later handed to
			// the person or organization through setAltIdList.
			info.setAltIdList(new CorePartyAltIdList());
		}
		CorePartyAltIdInfo systemIdInfo;
		// The system alternate id is added only when no entry of that type exists, so an existing
		// value is never rewritten. For a new provider with sequence id 57, the entry gets the
		// value "57", begin and created dates of now, and creator SYSTEM.
		if (info.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.PROVIDER_ALTID_TYPE_HSPROVIDER_SYSTEM_ID) == null)
		{
			systemIdInfo = new CorePartyAltIdInfo();
			systemIdInfo.setAltIdTypeDesc(CorePartyAltIdInfo.PROVIDER_ALTID_TYPE_HSPROVIDER_SYSTEM_ID);
			systemIdInfo.setAltIdValue(info.getProviderId().toString());
			systemIdInfo.setAltIdBeginDate(new StandardCalendar());
			systemIdInfo.setCreatedBy("SYSTEM");
			systemIdInfo.setCreatedDate(new StandardCalendar());
			info.getAltIdList().add(systemIdInfo);
		}

		// Save Individual provider
		if (info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL))
		{
			// Entity type is read by description here; a provider matching neither constant gets
			// only its base row, taxonomies and alternate id list.
			this.saveProvIndividual(info);
		}

		// Save Organizational provider
		if (info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL))
		{
			this.saveProvOrganizational(info);
		}

		// Returns a fresh read rather than info, so the caller gets sorted agreement and review
		// lists and the reloaded subtype with its person or organization.
		return this.getHSProvider(info.getProviderId());
	}

	/**
	 * @see com.norvivo.hs.provider.dao.IHSProviderDao#deleteHSProvider(java.lang.Integer)
	 */
	@Override
	public void deleteHSProvider(Integer providerId) throws DaoException
	{
		// Works from a fresh load so the subtype, its person or organization and its child lists
		// reflect what is stored. An id with no provider row does nothing.
		HSProviderInfo info = this.getHSProvider(providerId);
		if (info == null)
		{
			return;
		}

		// Delete Individual provider
		if (info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL))
		{
			// The subtype side, with its child lists, agreements and party role, is removed first;
			// the provider row is deleted last.
			this.deleteProvIndividual(info);
		}

		// Delete Organizational provider
		if (info.getEntityTypeDesc().equals(HSProviderInfo.PROVIDER_ENTITY_TYPE_ORGANIZATIONAL))
		{
			this.deleteProvOrganizational(info);
		}

		// Delete provider
		this.delete("HSProvider.deleteProvider", info);

	}

	/**
	 * Takes the next provider sequence value and puts it on info before the insert statement runs,
	 * since that statement reads the id from the bean.
	 */
	private Integer insertProvider(HSProviderInfo info) throws DaoException
	{
		Integer providerId = (Integer)this.queryForObject("HSProvider.getProviderSeq", null);
		info.setProviderId(providerId);
		update("HSProvider.insertProvider", info);
		return providerId;
	}

	private void updateProvider(HSProviderInfo info) throws DaoException
	{
		update("HSProvider.updateProvider", info);
	}

	/**
	 * Taxonomy links are only inserted or deleted. Removed items with a positive id are deleted,
	 * items without a positive id are inserted under this provider, and items already stored are
	 * left unchanged.
	 */
	private void saveProviderTaxonomy(Integer providerId, HSProviderTaxonomyList list)
	{
		if (list == null)
		{
			return;
		}
		HSProviderTaxonomyInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProviderTaxonomyInfo)it.next();
				// A removed item that was never stored has no positive id and needs no delete.
				if (info.getTaxonomyId() != null && info.getTaxonomyId().intValue() > 0)
				{
					this.deleteProviderTaxonomy(info);
				}
			}
		}

		// Insert new list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProviderTaxonomyInfo)it.next();
				// The provider id is written onto every item, stored or new, but only new items
				// are written to the database.
				info.setProviderId(providerId);
				if (info.getTaxonomyId() != null && info.getTaxonomyId().intValue() > 0)
				{
					// Existing taxonomies are left unchanged
				}
				else
				{
					this.insertProviderTaxonomy(info);
				}
			}
		}
		return;
	}

	private Integer insertProviderTaxonomy(HSProviderTaxonomyInfo info) throws DaoException
	{
		// The taxonomy link id comes from its own sequence and is set on the item before the
		// insert statement reads it.
		Integer id = (Integer)this.queryForObject("HSProvider.getProviderTaxonomySeq", null);
		info.setTaxonomyId(id);
		update("HSProvider.insertProviderTaxonomy", info);
		return id;
	}

	private void deleteProviderTaxonomy(HSProviderTaxonomyInfo info) throws DaoException
	{
		update("HSProvider.deleteProviderTaxonomy", info);
	}

	/**
	 * Saves the person side of an individual provider, then its subtype row, agreements and child
	 * lists. The provider's notes and alternate ids are placed on the person, so the person DAO
	 * stores them with the person's party. A non-null person on the subtype is required.
	 */
	public void saveProvIndividual(HSProviderInfo provInfo) throws DaoException
	{
		HSProvIndividualInfo info = provInfo.getIndividualProvider();
		if (info == null)
		{
			return;
		}

		IPersonDao personDao = (IPersonDao)this.daoManager.getDao(IPersonDao.class, this.getContextId());
		personDao.setContextId(this.getContextId());
		IAgreementDao agreementDao = (IAgreementDao)this.daoManager.getDao(IAgreementDao.class, this.getContextId());
		agreementDao.setContextId(this.getContextId());
		CorePersonInfo personInfo = info.getPerson();
		CorePartyRoleInfo hsProvIndvRole;
		CorePartyRoleInfo personRole;

		personInfo.setNoteList(provInfo.getNoteList());
		personInfo.setAltIdList(provInfo.getAltIdList());

		// Find the provider role in person's role list
		if (personInfo.getRoleList() == null)
		{
			personInfo.setRoleList(new CorePartyRoleList());
		}

		// Looks up the individual-provider role already on the person; on the update path, the
		// role found here is the one passed to the agreement and specialty certificate saves.
		hsProvIndvRole = personInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_HSProvIndv);
		// A positive id on the subtype means it was stored before, so the person is saved and the
		// subtype row is updated.
		if (info.getProviderId() != null && info.getProviderId().intValue() > 0)
		{
			// personInfo is replaced by the saved person so that the Person role lookup further
			// down reads the saved role list.
			personInfo = personDao.savePerson(info.getPerson());
			this.updateProvIndividual(info);
		}
		else
		{
			// For a new subtype, the role is added to the person if missing and the person is
			// saved. The role is then read back from the saved person, so the subtype references
			// the stored role.
			if (hsProvIndvRole == null)
			{
				hsProvIndvRole = new CorePartyRoleInfo();
				hsProvIndvRole.setRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_HSProvIndv);
				personInfo.getRoleList().add(hsProvIndvRole);
			}

			personInfo = personDao.savePerson(personInfo);
			hsProvIndvRole = personInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_HSProvIndv);
			// The subtype takes the id that saveHSProvider already gave the provider row; the two
			// share one id.
			info.setProviderId(provInfo.getProviderId());
			info.setPartyRole(hsProvIndvRole);
			this.insertProvIndividual(info);
		}

		// Person role used as the from role of party relationships.
		personRole = personInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Person);

		// Agreements are kept against the individual-provider role, not against the provider row.
		agreementDao.saveAgreement(hsProvIndvRole, provInfo.getServiceAgreementList());

		// Save associated list
		this.saveProvIndvCredReview(provInfo);
		this.saveProvIndvPeerReview(provInfo);
		// Liability insurance and privileges need only the provider id. Specialty certificates
		// relate from the individual-provider role, while continued education, education and work
		// history relate from the Person role found above.
		this.saveProvIndvLiabilityIns(provInfo.getProviderId(), info.getLiabilityInsList());
		this.saveProvIndvPrivilege(provInfo.getProviderId(), info.getPrivilegeList());
		this.saveProvIndvSpecialtyCertificate(provInfo.getProviderId(), hsProvIndvRole, info.getSpecialtyCertificateList());
		this.saveProvIndvContinuedEdu(provInfo.getProviderId(), personRole, info.getContinuedEduList());
		this.saveProvIndvEducation(provInfo.getProviderId(), personRole, info.getEducationList());
		this.saveProvIndvWorkHist(provInfo.getProviderId(), personRole, info.getWorkHistList());
	}

	private void insertProvIndividual(HSProvIndividualInfo info) throws DaoException
	{
		update("HSProvider.insertProvIndividual", info);
	}

	private void updateProvIndividual(HSProvIndividualInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndividual", info);
	}

	/**
	 * Empties each child list in place and then runs the matching save method, which deletes
	 * whatever the list reports as removed. Afterwards the provider role is dropped from the
	 * person and the person is saved.
	 */
	private void deleteProvIndividual(HSProviderInfo provInfo) throws DaoException
	{
		HSProvIndividualInfo info = provInfo.getIndividualProvider();
		if (info == null)
		{
			return;
		}
		CorePersonInfo personInfo = info.getPerson();
		CorePartyRoleInfo hsProvIndvRole;
		CorePartyRoleInfo personRole;

		// Without a person, a role list or a provider role there is nothing linked to remove, so
		// the method returns before touching any list.
		if (personInfo == null || personInfo.getRoleList() == null)
		{
			return;
		}

		hsProvIndvRole = personInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_HSProvIndv);
		if (hsProvIndvRole == null)
		{
			return;
		}

		//
		// Delete Service Agreement
		//
		if (provInfo.getServiceAgreementList() != null && provInfo.getServiceAgreementList().size() > 0)
		{
			IAgreementDao agreementDao = (IAgreementDao)this.daoManager.getDao(IAgreementDao.class, this.getContextId());
			agreementDao.setContextId(this.getContextId());
			// Remove all agreements
			for (int i = provInfo.getServiceAgreementList().size() - 1; i >= 0; i--)
			{
				// Walks from the last index down to 0 so indices stay valid as the list shrinks;
				// saveAgreement is then given the emptied list for this role.
				provInfo.getServiceAgreementList().remove(provInfo.getServiceAgreementList().get(i));
			}
			agreementDao.saveAgreement(hsProvIndvRole, provInfo.getServiceAgreementList());
		}

		//
		// Delete Cred Review List
		//
		if (info.getCredReviewList() != null && info.getCredReviewList().size() > 0)
		{
			// Remove all items
			for (int i = info.getCredReviewList().size() - 1; i >= 0; i--)
			{
				// Credentialing reviews are emptied the same way; their save deletes the event
				// behind each removed review.
				info.getCredReviewList().remove(info.getCredReviewList().get(i));
			}
			this.saveProvIndvCredReview(provInfo);
		}

		//
		// Delete Peer Review List
		//
		if (info.getPeerReviewList() != null && info.getPeerReviewList().size() > 0)
		{
			// Remove all items
			for (int i = info.getPeerReviewList().size() - 1; i >= 0; i--)
			{
				// Peer reviews are emptied the same way, and their save likewise deletes each
				// removed review's event.
				info.getPeerReviewList().remove(info.getPeerReviewList().get(i));
			}
			this.saveProvIndvPeerReview(provInfo);
		}

		//
		// Delete Specialty Certificate List
		//
		if (info.getSpecialtyCertificateList() != null && info.getSpecialtyCertificateList().size() > 0)
		{
			// Remove all items
			for (int i = info.getSpecialtyCertificateList().size() - 1; i >= 0; i--)
			{
				info.getSpecialtyCertificateList().remove(info.getSpecialtyCertificateList().get(i));
			}
			// Specialty certificates relate from the provider role, so they can be cleared whether
			// or not the person has a Person role.
			this.saveProvIndvSpecialtyCertificate(provInfo.getProviderId(), hsProvIndvRole, info.getSpecialtyCertificateList());
		}

		// Person role used as the from role of party relationships.
		personRole = personInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.PER_ROLE_TYPE_Person);
		// Education, continued education and work history are cleared only when the person has a
		// Person role, because that role is their from side.
		if (personRole != null)
		{
			//
			// Delete Education List
			//
			if (info.getEducationList() != null && info.getEducationList().size() > 0)
			{
				// Remove all items
				for (int i = info.getEducationList().size() - 1; i >= 0; i--)
				{
					info.getEducationList().remove(info.getEducationList().get(i));
				}
				this.saveProvIndvEducation(provInfo.getProviderId(), personRole, info.getEducationList());
			}

			//
			// Delete Continued Education List
			//
			if (info.getContinuedEduList() != null && info.getContinuedEduList().size() > 0)
			{
				// Remove all items
				for (int i = info.getContinuedEduList().size() - 1; i >= 0; i--)
				{
					info.getContinuedEduList().remove(info.getContinuedEduList().get(i));
				}
				this.saveProvIndvContinuedEdu(provInfo.getProviderId(), personRole, info.getContinuedEduList());
			}

			//
			// Delete Work History List
			//
			if (info.getWorkHistList() != null && info.getWorkHistList().size() > 0)
			{
				// Remove all items
				for (int i = info.getWorkHistList().size() - 1; i >= 0; i--)
				{
					info.getWorkHistList().remove(info.getWorkHistList().get(i));
				}
				this.saveProvIndvWorkHist(provInfo.getProviderId(), personRole, info.getWorkHistList());
			}
		}

		//
		// Remove from role list
		//
		personInfo.getRoleList().remove(hsProvIndvRole);

		//
		// Save to DB
		//
		IPersonDao personDao = (IPersonDao)this.daoManager.getDao(IPersonDao.class, this.getContextId());
		personDao.setContextId(this.getContextId());
		// The person is saved, not deleted, so the person record is kept after the provider role
		// is gone.
		personInfo = personDao.savePerson(personInfo);


	}

	/**
	 * Organizational counterpart of saveProvIndividual, whose only child list is the service
	 * agreements. Notes and alternate ids go onto the organization, and a non-null organization on
	 * the subtype is required.
	 */
	public void saveProvOrganizational(HSProviderInfo provInfo) throws DaoException
	{
		HSProvOrganizationalInfo info = provInfo.getOrganizationalProvider();
		if (info == null)
		{
			return;
		}

		IOrganizationDao organizationDao = (IOrganizationDao)this.daoManager.getDao(IOrganizationDao.class, this.getContextId());
		organizationDao.setContextId(this.getContextId());
		IAgreementDao agreementDao = (IAgreementDao)this.daoManager.getDao(IAgreementDao.class, this.getContextId());
		agreementDao.setContextId(this.getContextId());
		CoreOrganizationInfo organizationInfo = info.getOrganization();


		CorePartyRoleInfo hsProvOrgRole;

		organizationInfo.setNoteList(provInfo.getNoteList());
		organizationInfo.setAltIdList(provInfo.getAltIdList());

		if (organizationInfo.getRoleList() == null)
		{
			organizationInfo.setRoleList(new CorePartyRoleList());
		}

		// Find the provider role in organization's role list
		hsProvOrgRole = organizationInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvOrg);
		// A positive subtype id means only the organization is saved; no HSProvider statement runs
		// on this path.
		if (info.getProviderId() != null && info.getProviderId().intValue() > 0)
		{
			organizationInfo = organizationDao.saveOrganization(organizationInfo);
		}
		else
		{
			// For a new subtype the HSProvOrg role is added if missing, the organization is saved,
			// and the stored role is read back before the subtype row is inserted with the
			// provider's id.
			if (hsProvOrgRole == null)
			{
				hsProvOrgRole = new CorePartyRoleInfo();
				hsProvOrgRole.setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvOrg);
				organizationInfo.getRoleList().add(hsProvOrgRole);
			}

			organizationInfo = organizationDao.saveOrganization(organizationInfo);
			hsProvOrgRole = organizationInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvOrg);
			info.setProviderId(provInfo.getProviderId());
			info.setPartyRole(hsProvOrgRole);
			this.insertProvOrganizational(info);
		}

		// On either path agreements are saved against the organizational provider role.
		agreementDao.saveAgreement(hsProvOrgRole, provInfo.getServiceAgreementList());
	}

	private void insertProvOrganizational(HSProvOrganizationalInfo info) throws DaoException
	{
		update("HSProvider.insertProvOrganizational", info);
	}

	/**
	 * Clears the agreements for the organizational provider role, removes that role from the
	 * organization and saves the organization, which is kept. Returns early when there is no
	 * subtype, organization, role list or role.
	 */
	private void deleteProvOrganizational(HSProviderInfo provInfo) throws DaoException
	{
		HSProvOrganizationalInfo info = provInfo.getOrganizationalProvider();
		if (info == null)
		{
			return;
		}
		CoreOrganizationInfo organizationInfo = info.getOrganization();
		CorePartyRoleInfo hsProvOrgRole;

		if (organizationInfo == null || organizationInfo.getRoleList() == null)
		{
			return;
		}

		hsProvOrgRole = organizationInfo.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvOrg);
		if (hsProvOrgRole == null)
		{
			return;
		}

		//
		// Delete Service Agreement
		//
		if (provInfo.getServiceAgreementList() != null && provInfo.getServiceAgreementList().size() > 0)
		{
			IAgreementDao agreementDao = (IAgreementDao)this.daoManager.getDao(IAgreementDao.class, this.getContextId());
			agreementDao.setContextId(this.getContextId());
			// Remove all agreements
			for (int i = provInfo.getServiceAgreementList().size() - 1; i >= 0; i--)
			{
				// Empties the list from the end so indices stay valid, then hands the empty list
				// to saveAgreement for this role.
				provInfo.getServiceAgreementList().remove(provInfo.getServiceAgreementList().get(i));
			}
			agreementDao.saveAgreement(hsProvOrgRole, provInfo.getServiceAgreementList());
		}

		//
		// Remove from role list
		//
		organizationInfo.getRoleList().remove(hsProvOrgRole);

		//
		// Save to DB
		//
		IOrganizationDao organizationDao = (IOrganizationDao)this.daoManager.getDao(IOrganizationDao.class, this.getContextId());
		organizationDao.setContextId(this.getContextId());
		organizationInfo = organizationDao.saveOrganization(organizationInfo);
	}

	/**
	 * Each continued-education item rests on a party relationship from the person's Person role to
	 * an organization whose role type is set to EDUInstitution. Removed items have only that
	 * relationship deleted through the party DAO. Existing items save the relationship and update
	 * their row; new items get the provider id, from role and to-role type, and the saved
	 * relationship is set back on the item before the insert statement reads it.
	 */
	private void saveProvIndvContinuedEdu(Integer providerId, CorePartyRoleInfo perRoleInfo, HSProvIndvContinuedEduList list)
	{
		if (list == null)
		{
			return;
		}
		IPartyDao partyDao = (IPartyDao)this.daoManager.getDao(IPartyDao.class, this.getContextId());
		partyDao.setContextId(this.getContextId());
		HSProvIndvContinuedEduInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvContinuedEduInfo)it.next();
				// A removed item whose relationship was never stored has a null relationship id
				// and is skipped; each item must carry a relationship object.
				if (info.getPartyRelationship().getPartyRelationshipId() != null)
				{
					partyDao.deletePartyRelationship(info.getPartyRelationship());
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvContinuedEduInfo)it.next();
				// A positive continued-education id decides update versus insert; the
				// relationship's own id plays no part in that choice.
				if (info.getContinuedEduId() != null && info.getContinuedEduId().intValue() > 0)
				{
					partyDao.savePartyRelationship(info.getPartyRelationship());
					this.updateProvIndvContinuedEdu(info);
				}
				else
				{
					info.setProviderId(providerId);
					info.getPartyRelationship().setFromRole(perRoleInfo);
					info.getPartyRelationship().getToRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_EDUInstitution);
					info.setPartyRelationship(partyDao.savePartyRelationship(info.getPartyRelationship()));
					this.insertProvIndvContinuedEdu(info);
				}
			}
		}
		return;

	}

	private Integer insertProvIndvContinuedEdu(HSProvIndvContinuedEduInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvContinuedEduSeq", null);
		info.setContinuedEduId(id);
		update("HSProvider.insertProvIndvContinuedEdu", info);
		return id;
	}

	private void updateProvIndvContinuedEdu(HSProvIndvContinuedEduInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvContinuedEdu", info);
	}

	/**
	 * Same scheme as continued education, using EDUInstitution as the to-role type. Here the party
	 * DAO is fetched before the null check, so a null list still does that lookup.
	 */
	private void saveProvIndvEducation(Integer providerId, CorePartyRoleInfo perRoleInfo, HSProvIndvEducationList list)
	{
		IPartyDao partyDao = (IPartyDao)this.daoManager.getDao(IPartyDao.class, this.getContextId());
		partyDao.setContextId(this.getContextId());
		if (list == null)
		{
			return;
		}
		HSProvIndvEducationInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvEducationInfo)it.next();
				if (info.getPartyRelationship().getPartyRelationshipId() != null)
				{
					partyDao.deletePartyRelationship(info.getPartyRelationship());
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvEducationInfo)it.next();
				// A positive education id means the row exists, so the relationship is saved as
				// given and the row updated.
				if (info.getEducationId() != null && info.getEducationId().intValue() > 0)
				{
					partyDao.savePartyRelationship(info.getPartyRelationship());
					this.updateProvIndvEducation(info);
				}
				else
				{
					info.setProviderId(providerId);
					info.getPartyRelationship().setFromRole(perRoleInfo);
					info.getPartyRelationship().getToRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_EDUInstitution);
					info.setPartyRelationship(partyDao.savePartyRelationship(info.getPartyRelationship()));
					this.insertProvIndvEducation(info);
				}
			}
		}
		return;
	}

	private Integer insertProvIndvEducation(HSProvIndvEducationInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvEducationSeq", null);
		info.setEducationId(id);
		update("HSProvider.insertProvIndvEducation", info);
		return id;
	}

	private void updateProvIndvEducation(HSProvIndvEducationInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvEducation", info);
	}

	/**
	 * Same scheme as education, but the to-role type of a new relationship is Employer.
	 */
	private void saveProvIndvWorkHist(Integer providerId, CorePartyRoleInfo perRoleInfo, HSProvIndvWorkHistList list)
	{
		IPartyDao partyDao = (IPartyDao)this.daoManager.getDao(IPartyDao.class, this.getContextId());
		partyDao.setContextId(this.getContextId());
		if (list == null)
		{
			return;
		}
		HSProvIndvWorkHistInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvWorkHistInfo)it.next();
				if (info.getPartyRelationship().getPartyRelationshipId() != null)
				{
					partyDao.deletePartyRelationship(info.getPartyRelationship());
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvWorkHistInfo)it.next();
				// A positive work history id marks a stored row; other items are treated as new
				// and linked from the Person role.
				if (info.getWorkHistId() != null && info.getWorkHistId().intValue() > 0)
				{
					partyDao.savePartyRelationship(info.getPartyRelationship());
					this.updateProvIndvWorkHist(info);
				}
				else
				{
					info.setProviderId(providerId);
					info.getPartyRelationship().setFromRole(perRoleInfo);
					info.getPartyRelationship().getToRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
					info.setPartyRelationship(partyDao.savePartyRelationship(info.getPartyRelationship()));
					this.insertProvIndvWorkHist(info);
				}
			}
		}
		return;
	}

	private Integer insertProvIndvWorkHist(HSProvIndvWorkHistInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvWorkHistSeq", null);
		info.setWorkHistId(id);
		update("HSProvider.insertProvIndvWorkHist", info);
		return id;
	}

	private void updateProvIndvWorkHist(HSProvIndvWorkHistInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvWorkHist", info);
	}

	/**
	 * Same scheme as the person-based lists, except that the from side is the individual-provider
	 * role passed in and the to-role type is HSProvSpecialtyBoard.
	 */
	private void saveProvIndvSpecialtyCertificate(Integer providerId, CorePartyRoleInfo hsProvIndvRole, HSProvIndvSpecialtyCertificateList list)
	{
		if (list == null)
		{
			return;
		}
		IPartyDao partyDao = (IPartyDao)this.daoManager.getDao(IPartyDao.class, this.getContextId());
		partyDao.setContextId(this.getContextId());
		HSProvIndvSpecialtyCertificateInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvSpecialtyCertificateInfo)it.next();
				if (info.getPartyRelationship().getPartyRelationshipId() != null)
				{
					partyDao.deletePartyRelationship(info.getPartyRelationship());
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvSpecialtyCertificateInfo)it.next();
				if (info.getSpecialtyCertificateId() != null && info.getSpecialtyCertificateId().intValue() > 0)
				{
					partyDao.savePartyRelationship(info.getPartyRelationship());
					this.updateProvIndvSpecialtyCertificate(info);
				}
				else
				{
					info.setProviderId(providerId);
					info.getPartyRelationship().setFromRole(hsProvIndvRole);
					info.getPartyRelationship().getToRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_HSProvSpecialtyBoard);
					info.setPartyRelationship(partyDao.savePartyRelationship(info.getPartyRelationship()));
					this.insertProvIndvSpecialtyCertificate(info);
				}
			}
		}
		return;
	}

	private Integer insertProvIndvSpecialtyCertificate(HSProvIndvSpecialtyCertificateInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvSpecialtyCertificateSeq", null);
		info.setSpecialtyCertificateId(id);
		update("HSProvider.insertProvIndvSpecialtyCertificate", info);
		return id;
	}

	private void updateProvIndvSpecialtyCertificate(HSProvIndvSpecialtyCertificateInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvSpecialtyCertificate", info);
	}

	/**
	 * Each credentialing review is tied to an event stored by the event DAO. Removed reviews with
	 * a non-null id have their event deleted. Existing reviews save their event and update their
	 * row. New reviews first resolve a typed regional director name, get a default event when none
	 * was typed, and are then inserted.
	 */
	private void saveProvIndvCredReview(HSProviderInfo provInfo) throws DaoException
	{
		Integer providerId = provInfo.getProviderId();
		HSProvIndvCredReviewList list = provInfo.getIndividualProvider().getCredReviewList();
		if (list == null)
		{
			return;
		}
		HSProvIndvCredReviewInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvCredReviewInfo)it.next();
				if (info.getCredReviewId() != null)
				{
					this.deleteProvIndvCredReview(info);
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvCredReviewInfo)it.next();
				if (info.getCredReviewId() != null && info.getCredReviewId().intValue() > 0)
				{
					this.updateProvIndvCredReview(info);
				}
				else
				{
					// Runs only for a name without a positive id. The first party found under that
					// name supplies the id; when none is found both id and name are cleared, so an
					// unresolved name is not stored.
					if ((info.getRegionalDirectorId() == null || info.getRegionalDirectorId().intValue() <= 0) &&
						info.getRegionalDirectorName() != null && info.getRegionalDirectorName().trim().length() > 0)
					{
						CorePartySearchInfo regDirSearch = new CorePartySearchInfo();
						regDirSearch.setPartyName(info.getRegionalDirectorName());
						IPartyDao partyDao = (IPartyDao)this.daoManager.getDao(
								IPartyDao.class,
								this.getContextId());
						partyDao.setContextId(this.getContextId());
						CorePartyList regDirList = partyDao.searchForParty(regDirSearch);
						if (regDirList.size() > 0)
						{
							CorePartyInfo regDirInfo = (CorePartyInfo)regDirList.get(0);
							info.setRegionalDirectorId(regDirInfo.getPartyId());
						}
						else
						{
							info.setRegionalDirectorId(null);
							info.setRegionalDirectorName(null);
						}
					}
					// Initialize event
					if (info.getEvent().getEventTypeId() == null || info.getEvent().getEventTypeId().intValue() <= 0)
					{
						// An event with no positive type id is replaced by the one
						// HSProviderServiceHelper builds for this provider. Consumer name,
						// supplier name and begin and end dates already entered are kept; fields
						// left null take the helper's values.
						try {
							// Save values that were previously set
							String consumerName = info.getEvent().getConsumerPartyName();
							String supplierName = info.getEvent().getSupplierPartyName();
							StandardCalendar beginDate = info.getEvent().getBeginDate();
							StandardCalendar endDate = info.getEvent().getEndDate();
	
							HSProviderServiceHelper hsProvSH = new HSProviderServiceHelper();
							HSProvIndvCredReviewInfo initCredReview = hsProvSH.initCredReview(provInfo);
	
							// Set the created values that were previously set by user
							if (consumerName != null)
							{
								initCredReview.getEvent().setConsumerPartyName(consumerName);
							}
							if (supplierName != null)
							{
								initCredReview.getEvent().setSupplierPartyName(supplierName);
							}
							if (beginDate != null)
							{
								initCredReview.getEvent().setBeginDate(beginDate);
							}
							if (endDate != null)
							{
								initCredReview.getEvent().setEndDate(endDate);
							}
							info.setEvent(initCredReview.getEvent());
						}
						catch (Exception e)
						{
							// Any failure while building the default event becomes a DaoException,
							// which stops the save of this item and of the items after it.
							throw new DaoException(e);
						}
					}
					// The provider id is set only on new reviews; existing ones keep whatever
					// provider id they carry.
					info.setProviderId(providerId);
					this.insertProvIndvCredReview(info);
				}
			}
		}
		return;
	}

	/**
	 * The event is saved first and the returned event is set back on the review, so the review row
	 * is inserted against the saved event. The review id comes from its own sequence.
	 */
	private Integer insertProvIndvCredReview(HSProvIndvCredReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		info.setEvent(eventDao.saveEvent(info.getEvent()));
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvCredReviewSeq", null);
		info.setCredReviewId(id);
		update("HSProvider.insertProvIndvCredReview", info);
		return id;
	}

	/**
	 * The event is saved and reassigned before the review row is updated, as on insert.
	 */
	private void updateProvIndvCredReview(HSProvIndvCredReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		info.setEvent(eventDao.saveEvent(info.getEvent()));
		update("HSProvider.updateProvIndvCredReview", info);
	}

	/**
	 * Only the review's event is deleted through the event DAO; no HSProvider statement runs for
	 * the review row.
	 */
	private void deleteProvIndvCredReview(HSProvIndvCredReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		eventDao.deleteEvent(info.getEvent());
	}

	/**
	 * Same flow as credentialing reviews, with two provider-name lookups instead of the director
	 * lookup. These lookups run for existing reviews too, before their update, not only for new
	 * ones.
	 */
	private void saveProvIndvPeerReview(HSProviderInfo provInfo) throws DaoException
	{
		Integer providerId = provInfo.getProviderId();
		HSProvIndvPeerReviewList list = provInfo.getIndividualProvider().getPeerReviewList();
		if (list == null)
		{
			return;
		}
		HSProvIndvPeerReviewInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvPeerReviewInfo)it.next();
				if (info.getPeerReviewId() != null)
				{
					this.deleteProvIndvPeerReview(info);
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvPeerReviewInfo)it.next();
				if ((info.getURProviderId() == null || info.getURProviderId().intValue() <= 0) &&
					info.getURProviderName() != null && info.getURProviderName().trim().length() > 0)
				{
					// The name search reuses HSProvider.getProvider as a single-object query. The
					// returned provider's id is used, and when none is returned both the id and
					// the name are cleared.
					HSProviderSearchInfo urProvSearch = new HSProviderSearchInfo();
					urProvSearch.setProviderName(info.getURProviderName());
					HSProviderInfo urProvInfo = null;
					urProvInfo = (HSProviderInfo)this.queryForObject("HSProvider.getProvider", urProvSearch);
					if (urProvInfo != null)
					{
						info.setURProviderId(urProvInfo.getProviderId());
					}
					else
					{
						info.setURProviderId(null);
						info.setURProviderName(null);
					}
				}

				// Same resolution for the reviewing provider: a name without a positive id is
				// looked up, and a failed lookup clears both fields.
				if ((info.getReviewByProviderId() == null || info.getReviewByProviderId().intValue() <= 0) &&
					info.getReviewByProviderName() != null && info.getReviewByProviderName().trim().length() > 0)
				{
					HSProviderSearchInfo rvwByProvSearch = new HSProviderSearchInfo();
					rvwByProvSearch.setProviderName(info.getReviewByProviderName());
					HSProviderInfo rvwByProvInfo = null;
					rvwByProvInfo = (HSProviderInfo)this.queryForObject("HSProvider.getProvider", rvwByProvSearch);
					if (rvwByProvInfo != null)
					{
						info.setReviewByProviderId(rvwByProvInfo.getProviderId());
					}
					else
					{
						info.setReviewByProviderId(null);
						info.setReviewByProviderName(null);
					}
				}

				if (info.getPeerReviewId() != null && info.getPeerReviewId().intValue() > 0)
				{
					this.updateProvIndvPeerReview(info);
				}
				else
				{
					// As with credentialing reviews, a missing event type triggers the helper's
					// default peer review event, with fields already entered kept.
					if (info.getEvent().getEventTypeId() == null || info.getEvent().getEventTypeId().intValue() <= 0)
					{
						try {
							// Save values that were previously set
							String consumerName = info.getEvent().getConsumerPartyName();
							String supplierName = info.getEvent().getSupplierPartyName();
							StandardCalendar beginDate = info.getEvent().getBeginDate();
							StandardCalendar endDate = info.getEvent().getEndDate();
	
							HSProviderServiceHelper hsProvSH = new HSProviderServiceHelper();
							HSProvIndvPeerReviewInfo initPeerReview = hsProvSH.initPeerReview(provInfo);

							// Set the created values that were previously set by user
							if (consumerName != null)
							{
								initPeerReview.getEvent().setConsumerPartyName(consumerName);
							}
							if (supplierName != null)
							{
								initPeerReview.getEvent().setSupplierPartyName(supplierName);
							}
							if (beginDate != null)
							{
								initPeerReview.getEvent().setBeginDate(beginDate);
							}
							if (endDate != null)
							{
								initPeerReview.getEvent().setEndDate(endDate);
							}
							info.setEvent(initPeerReview.getEvent());
						}
						catch (Exception e)
						{
							throw new DaoException(e);
						}
					}
					info.setProviderId(providerId);
					this.insertProvIndvPeerReview(info);
				}
			}
		}
		return;
	}

	/**
	 * Saves the event first, sets the saved event back, and then inserts the review under a new
	 * peer review sequence id.
	 */
	private Integer insertProvIndvPeerReview(HSProvIndvPeerReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		info.setEvent(eventDao.saveEvent(info.getEvent()));
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvPeerReviewSeq", null);
		info.setPeerReviewId(id);
		update("HSProvider.insertProvIndvPeerReview", info);
		return id;
	}

	private void updateProvIndvPeerReview(HSProvIndvPeerReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		info.setEvent(eventDao.saveEvent(info.getEvent()));
		update("HSProvider.updateProvIndvPeerReview", info);
	}

	/**
	 * Deletes only the event behind the peer review; the review row is not touched by a statement
	 * here.
	 */
	private void deleteProvIndvPeerReview(HSProvIndvPeerReviewInfo info) throws DaoException
	{
		IEventDao eventDao = (IEventDao)this.daoManager.getDao(IEventDao.class, this.getContextId());
		eventDao.setContextId(this.getContextId());
		eventDao.deleteEvent(info.getEvent());
	}

	/**
	 * Only items with a positive policy type id are written. An item without one is neither
	 * inserted nor updated, though it stays in the list.
	 */
	private void saveProvIndvLiabilityIns(Integer providerId, HSProvIndvLiabilityInsList list)
	{
		if (list == null)
		{
			return;
		}
		HSProvIndvLiabilityInsInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvLiabilityInsInfo)it.next();
				// Any removed item with a non-null insurance id is deleted, whatever its sign.
				if (info.getLibInsId() != null)
				{
					this.deleteProvIndvLiabilityIns(info);
				}
			}
		}

		// Insert or update list items that have a policy type
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvLiabilityInsInfo)it.next();
				if (info.getPolicyTypeId() != null && info.getPolicyTypeId().intValue() > 0)
				{
					// Among typed items, a positive insurance id means update; otherwise the item
					// gets the provider id and a new id from the insurance sequence.
					if (info.getLibInsId() != null && info.getLibInsId().intValue() > 0)
					{
						this.updateProvIndvLiabilityIns(info);
					}
					else{
						info.setProviderId(providerId);
						this.insertProvIndvLiabilityIns(info);
					}
				}
			}
		}
		return;
	}

	private Integer insertProvIndvLiabilityIns(HSProvIndvLiabilityInsInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvLiabilityInsSeq", null);
		info.setLibInsId(id);
		update("HSProvider.insertProvIndvLiabilityIns", info);
		return id;
	}

	private void updateProvIndvLiabilityIns(HSProvIndvLiabilityInsInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvLiabilityIns", info);
	}

	private void deleteProvIndvLiabilityIns(HSProvIndvLiabilityInsInfo info) throws DaoException
	{
		update("HSProvider.deleteProvIndvLiabilityIns", info);
	}

	/**
	 * Existing versus new is decided by the item's provider id. An item already carrying a
	 * positive provider id is updated; any other item gets this provider id and a privilege id
	 * from the sequence, and is inserted.
	 */
	private void saveProvIndvPrivilege(Integer providerId, HSProvIndvPrivilegeList list)
	{
		if (list == null)
		{
			return;
		}
		HSProvIndvPrivilegeInfo info = null;

		// Delete removed objects
		List deletList = list.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvPrivilegeInfo)it.next();
				// Removed privileges with a non-null privilege id are deleted by statement.
				if (info.getProvIndvPrivId() != null)
				{
					this.deleteProvIndvPrivilege(info);
				}
			}
		}

		// Insert or update list items
		if (list != null && list.size() > 0)
		{
			for (Iterator it = list.iterator(); it.hasNext(); )
			{
				info = (HSProvIndvPrivilegeInfo)it.next();
				if (info.getProviderId() != null && info.getProviderId().intValue() > 0)
				{
					this.updateProvIndvPrivilege(info);
				}
				else{
					info.setProviderId(providerId);
					this.insertProvIndvPrivilege(info);
					}
			}
		}
		return;
	}

	/**
	 * The privilege id is set from its sequence before the insert statement reads it; unlike the
	 * other inserts, the id is not returned.
	 */
	private void insertProvIndvPrivilege(HSProvIndvPrivilegeInfo info) throws DaoException
	{
		Integer id = (Integer)this.queryForObject("HSProvider.getProvIndvPrivSeq", null);
		info.setProvIndvPrivId(id);
		update("HSProvider.insertProvIndvPrivilege", info);
	}

	private void updateProvIndvPrivilege(HSProvIndvPrivilegeInfo info) throws DaoException
	{
		update("HSProvider.updateProvIndvPrivilege", info);
	}

	private void deleteProvIndvPrivilege(HSProvIndvPrivilegeInfo info) throws DaoException
	{
		update("HSProvider.deleteProvIndvPrivilege", info);
	}

	@Override
	public HSTaxonomyList searchForHSTaxonomy(HSTaxonomySearchInfo info) throws DaoException
	{
		// Runs the taxonomy statement with the caller's criteria unchanged and copies the rows
		// into a typed list.
		HSTaxonomyList returnList = new HSTaxonomyList();
		returnList.addAll(this.queryForList("HSTaxonomy.getTaxonomy", info));
		return returnList;
	}

	@Override
	public HSTaxonomyInfo getHSTaxonomy(String taxonomyCode) throws DaoException
	{
		// Builds a new search bean with the code and null active and display flags, so only the
		// code is given to the statement.
		HSTaxonomySearchInfo searchInfo = new HSTaxonomySearchInfo();
		searchInfo.setTaxonomyCode(taxonomyCode);
		searchInfo.setActiveFlag (null);
		searchInfo.setDisplayFlag(null);
		return (HSTaxonomyInfo)this.queryForObject("HSTaxonomy.getTaxonomy", searchInfo);
	}

	@Override
	public HSTaxonomyInfo saveHSTaxonomy(HSTaxonomyInfo info) throws DaoException
	{
		// The taxonomy code is the key: an existing row under that code means update, and no row
		// means insert.
		if (getHSTaxonomy( info.getTaxonomyCode())==null)  
			insert("HSTaxonomy.insertTaxonomy", info);
		else
			update("HSTaxonomy.updateTaxonomy", info);
		// Privileges are saved after the taxonomy row, and the result is read back by code.
		this.saveHSTaxonomyPrivileges( info.getTaxonomyCode(), info.getAssociatedPrivilegeList());
		return this.getHSTaxonomy(info.getTaxonomyCode());
	}

	@Override
	public void deleteHSTaxonomy(String taxonomyCode) throws DaoException
	{
		// An unknown code does nothing.
		HSTaxonomyInfo info = this.getHSTaxonomy(taxonomyCode);
		if (info != null)
			insert("HSTaxonomy.deleteTaxonomy", info);			
		return;
	}

	/**
	 * A privilege counts as stored when it carries a taxonomy code. Removed ones with a code are
	 * deleted, kept ones without a code take this taxonomy's code and are inserted, and ones
	 * already carrying a code are left as they are.
	 */
	private void saveHSTaxonomyPrivileges(String taxonomyCode, HSTaxonomyPrivilegeList privileges) throws DaoException
	{
		if (privileges == null)
		{
			return;
		}
		HSTaxonomyPrivilegeInfo info = null;
		List deletList = privileges.getRemovedObjects();
		if (deletList != null && deletList.size() > 0)
		{
			for (Iterator it = deletList.iterator(); it.hasNext(); )
			{
				info = (HSTaxonomyPrivilegeInfo)it.next();
				if (info.getTaxonomyCode() != null)
				{
					this.deleteHSTaxonomyPrivilege(info);
				}
			}
		}
		if (privileges != null && privileges.size() > 0)
		{
			for (Iterator it = privileges.iterator(); it.hasNext(); )
			{
				info = (HSTaxonomyPrivilegeInfo)it.next();
				// Setting the code before the insert also marks the item as stored for any later
				// save of the same list.
				if (info.getTaxonomyCode() == null)
				{
					info.setTaxonomyCode( taxonomyCode);
					this.insertHSTaxonomyPrivilege(info);
				}
			}
		}
		return;
	}

	private void insertHSTaxonomyPrivilege(HSTaxonomyPrivilegeInfo info) throws DaoException
	{
		update("HSTaxonomy.insertTaxonomyPrivilege", info);
	}

	private void deleteHSTaxonomyPrivilege(HSTaxonomyPrivilegeInfo info) throws DaoException
	{
		update("HSTaxonomy.deleteProviderTaxonomy", info);
	}

	@Override
	public HSProviderPrivilegeList searchForPrivilege(HSProviderPrivilegeSearchInfo info) throws DaoException
	{
		// Runs the privilege statement with the caller's criteria and wraps the rows in a typed
		// list.
		HSProviderPrivilegeList returnList = new HSProviderPrivilegeList();
		returnList.addAll(this.queryForList("HSProvider.getPrivilege", info));
		return returnList;
	}

    @Override
    public CorePartyNoteList searchPartyNotes(Integer partyId, List<Integer> partyIdList,
            Integer parentNoteId, String noteTypeDesc) throws DaoException
    {
        // Passes all four arguments straight to the party DAO looked up under this DAO's context
        // id and returns its note list unchanged.
        IPartyDao dao = (IPartyDao)this.daoManager.getDao(IPartyDao.class, this.getContextId());
        return dao.searchPartyNotes(partyId, partyIdList, parentNoteId, noteTypeDesc);
    }

}
