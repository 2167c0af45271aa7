/*
 * Wraps the inmate search service, the IMS DAOs and the contract-housing service behind one
 * handler that builds searches, converts results into this package's info types and fills in
 * related data. Most reads go through searchInmateInfo: a local search is mapped to a booking
 * search, run by the inmate service helper, each result is wrapped as InmateInfo, and the search's
 * flags then trigger the load methods. Those loaders first give every inmate an empty value, then
 * use getListOfPropList to split the inmates' keys into batches of 500 and run one query per
 * batch, attaching the rows back by key. A second group of methods wraps CommonDao calls for
 * interactions, structures and attributes, turning any exception into ApplicationException. The
 * DAO manager is taken in the constructor; the DAOs and the service helper are created on first
 * use and then reused.
 */
package com.norvivo.ims.inmate.bh;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.image.Image;
import com.norvivo.core.image.ImageList;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.common.dao.CommonDao;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.IInteractionSearch;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionAuditList;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.common.info.ItemStructureSearch;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.CorrContractHousingXref;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.ims2.inmate.dao.IInmateHousingDao;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateHousingSearch;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.info.STGSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.inmate.dao.InmateDao;
import com.norvivo.ims.inmate.info.InmateAttributeList;
import com.norvivo.ims.inmate.info.InmateHousingInfo;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.STGInfo;
import com.norvivo.ims.inmate.info.STGList;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.LogFactory;

/**
 * Business operations related to Inmate domain classes.
 * 
 */
public class InmateBusinessHandler {

	/**
	 * Obtained once in the constructor; every DAO lookup in this handler goes through it.
	 */
	private DaoManager daoManager;

	/**
	 * Created lazily by getCommonDao from the "ims" DAO context; read it only through that getter.
	 */
	private CommonDao commonDao;

	/**
	 * Created lazily by getIMS2Service; all inmate, image and threat-group searches go through it.
	 */
	private InmateServiceHelper ims2Helper;

	/**
	 * Property key whose configured value is the prefix used by getInmateVFSRootUri.
	 */
	public static final String INMATE_VFS_ROOT_PROP = "inmate.doc.library.root";

	public static final String INMATE_VFS_AUTH_PROP = "vsf.auth.ccasecure";

	/**
	 * Created lazily by getInmateDao from the "ims" DAO context.
	 */
	private InmateDao inmateDao;

	private void initialize() {
		daoManager = CoreDaoConfig.getDaomanager();
	}

	public InmateBusinessHandler() {
		initialize();
	}

	private CommonDao getCommonDao() {
		if (this.commonDao == null) {
			this.commonDao = (CommonDao) daoManager.getDao(CommonDao.class,
					"ims");
		}
		return this.commonDao;
	}

	private InmateServiceHelper getIMS2Service() {
		if (ims2Helper == null) {
			ims2Helper = new InmateServiceHelper();
		}
		return ims2Helper;
	}

	/**
	 * Copies the local search's criteria into a BookingSearch carried by a new IMS2 InmateSearch.
	 * When isFuzzySearch is true the permanent id, agency inmate id, name parts and STG moniker
	 * come from the fuzzy getters, otherwise from the exact ones; the remaining criteria are
	 * copied the same way in both cases. Any exception thrown while copying is wrapped in
	 * ApplicationException.
	 */
	private InmateSearch transformToIMS2InmateSearch(
			com.norvivo.ims.inmate.info.InmateSearch iSearch)
			throws ApplicationException {

		try {

			InmateSearch search = new InmateSearch();

			BookingSearch bSearch = new BookingSearch();

			bSearch.setMaxResults(iSearch.getMaxResults());
			bSearch.setLatestBookingOnly(iSearch.isLatestBookingOnly());
			bSearch.setFuzzySearch(iSearch.isFuzzySearch());
			bSearch.setPermanentIdList(iSearch.getPermanentIdList());
			if (iSearch.isFuzzySearch()) {
				bSearch.setPermanentID(iSearch.getFuzzyPermanentId());
				bSearch.setCustomerId(iSearch.getFuzzyAgencyInmateId());
				bSearch.setLastName(iSearch.getFuzzyLastName());
				bSearch.setFirstName(iSearch.getFuzzyFirstName());
				bSearch.setMiddle(iSearch.getFuzzyMiddleName());
				bSearch.setInmateSTGMoniker(iSearch.getFuzzyInmateSTGMoniker());
			} else {
				bSearch.setPermanentID(iSearch.getPermanentId());
				bSearch.setCustomerId(iSearch.getAgencyInmateId());
				bSearch.setLastName(iSearch.getLastName());
				bSearch.setFirstName(iSearch.getFirstName());
				bSearch.setMiddle(iSearch.getMiddleName());
				bSearch.setInmateSTGMoniker(iSearch.getInmateSTGMoniker());
			}
			bSearch.setAffiliatedSTGName(iSearch.getAffiliatedSTGName());
			bSearch.setValidationLevel(iSearch.getValidationLevel());
			bSearch.setAgencyIdList(iSearch.getAgencyIdList());
			bSearch.setNonStgInmateSearch(iSearch.isNonStgInmateSearch());
			bSearch.setCommittingAuthority(iSearch.getCommittingAuthority());
			bSearch.setJLocat(iSearch.getFacilityId());
			bSearch.setInCustodyAsOfDate(iSearch.getInCustodyAsOfDate());
			bSearch.setReleasedAfterDate(iSearch.getReleasedAfterDate());
			bSearch.setReleasedBeforeDate(iSearch.getReleasedBeforeDate());
			bSearch.setCommittedAfterDate(iSearch.getCommittedAfterDate());
			bSearch.setCommittedBeforeDate(iSearch.getCommittedBeforeDate());

			search.setBookingSearch(bSearch);

			return search;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Returns inmates in custody as of the given date, at most 7000, with current housing and
	 * attributes loaded, leaving out those whose permanent id is in inmateIdNotInList. A null
	 * exclusion list returns the search result unfiltered; an empty one returns a copy holding
	 * every inmate.
	 */
	public InmateList getInmatesExluding(Integer facilityId, Integer agencyId,
			StandardCalendar inCustodyAsOf, List<String> inmateIdNotInList)
			throws ApplicationException {
		InmateList returnList = new InmateList();
		com.norvivo.ims.inmate.info.InmateSearch inmSearch = new com.norvivo.ims.inmate.info.InmateSearch();
		inmSearch.setMaxResults(new Integer(7000));
		inmSearch.setInCustodyAsOfDate(inCustodyAsOf);
		inmSearch.setLoadCurrentHouse(true);
		inmSearch.setLoadInmateAttributes(true);
		// Facility and agency ids are resolved here after the custody date is set, because the
		// agency lookup reads that date back from the search.
		inmSearch = this.setSearchFacility_Agency(inmSearch, facilityId,
				agencyId);

		InmateList allInmates = searchInmateInfo(inmSearch);

		if (inmateIdNotInList != null) {
			for (Iterator it = allInmates.iterator(); it.hasNext();) {
				InmateInfo inm = (InmateInfo) it.next();
				if (!inmateIdNotInList.contains(inm.getPermanentId()))
					returnList.add(inm);
			}
			return returnList;
		} else {
			return allInmates;
		}
	}

	/**
	 * Searches non-STG inmates for the facility as of the date, capped at 7000. The result is
	 * never null: an empty or null search result becomes a new empty list.
	 */
	public InmateList getNonStgInmates(String facilityId,
			StandardCalendar inCustodyAsOf) throws ApplicationException {
		InmateList returnList = new InmateList();
		com.norvivo.ims.inmate.info.InmateSearch inmSearch = new com.norvivo.ims.inmate.info.InmateSearch();
		inmSearch.setMaxResults(new Integer(7000));
		inmSearch.setInCustodyAsOfDate(inCustodyAsOf);
		inmSearch.setFacilityId(facilityId);
		inmSearch.setNonStgInmateSearch(true);

		InmateList allInmates = searchInmateInfo(inmSearch);
		if (allInmates != null && allInmates.size() > 0)
			return allInmates;
		else
			return returnList;
	}

	/**
	 * Mutates and returns the same search object. A facility id is resolved through the
	 * organization service to its alt id of type ORGANIZATION_OMSJLOCAT; if the organization has
	 * no such alt id, no facility filter is set. An agency id looks up contract housing for that
	 * facility and agency active on the search's in-custody date, and each cross-reference of type
	 * "OMS" adds its value to the agency id list.
	 */
	public com.norvivo.ims.inmate.info.InmateSearch setSearchFacility_Agency(
			com.norvivo.ims.inmate.info.InmateSearch inmateSearch,
			Integer facilityId, Integer agencyId) throws ApplicationException {

		if (facilityId != null) {
			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
			CoreOrganizationInfo org = orgSH.getOrganization(facilityId);
			CorePartyAltIdInfo jlocatId = org.getAltIdList()
					.findByAltIdTypeDesc(
							CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
			if (jlocatId != null) {
				inmateSearch.setFacilityId(jlocatId.getAltIdValue());
			}
		}

		if (agencyId != null) {
			CorrContractHousingSearch cntrHouseSrch = new CorrContractHousingSearch();
			cntrHouseSrch.setFacilityId(facilityId);
			cntrHouseSrch.setAgencyId(agencyId);
			cntrHouseSrch.setActiveAsOfDate(inmateSearch.getInCustodyAsOfDate());
			CRMService crmSVC = new CRMService();
			CorrContractHousingList houseList = crmSVC
					.searchContractHousing(cntrHouseSrch);
			for (Iterator it = houseList.iterator(); it.hasNext();) {
				CorrContractHousing housing = (CorrContractHousing) it.next();
				if (housing.getHousingXrefList() != null) {
					for (Iterator itXref = housing.getHousingXrefList()
							.iterator(); itXref.hasNext();) {
						CorrContractHousingXref xref = (CorrContractHousingXref) itXref
								.next();
						if ("OMS".equals(xref.getXrefIdType())) {
							// Values are added once only, so two housings sharing an "OMS"
							// reference still give one entry.
							if (!inmateSearch.getAgencyIdList().contains(
									xref.getXrefIdValue())) {
								inmateSearch.getAgencyIdList().add(
										xref.getXrefIdValue());
							}
						}
					}
				}
			}
			return inmateSearch;
		} else {
			return inmateSearch;
		}
	}

	/*
	 * returns List of Lists containing at most limitToSize distinct values per list
	 */
	public ArrayList getListOfPropList(List listOfObjects, String property,
			String castTo, int limitToSize) throws ApplicationException {

		// Walks the objects in order, reading the property with BeanUtils (nested paths like
		// "latestBooking.supervisionID" work) or, for a Map, as a String value. Only castTo "Long"
		// converts values; any other castTo, including "Integer" or null, keeps Strings.
		// Duplicates are dropped only within the list being filled: with limit 2, values a, b, a,
		// c give [[a, b], [a, c]], because the second a arrives after [a, b] was closed. A
		// limitToSize of zero or less never matches the counter, so all distinct values land in
		// one list. Empty input gives an empty outer list.
		try {
			ArrayList listOfPropValueLists = new ArrayList();

			ArrayList provValueList = new ArrayList();

			int nbrIds = 0;

			for (Iterator it = listOfObjects.iterator(); it.hasNext();) {
				Object obj = it.next();
				boolean isMap = false;
				if (obj instanceof Map)
					isMap = true;

				String propValue = null;

				if (isMap)
					propValue = (String) ((Map) obj).get(property);
				else
					propValue = BeanUtils.getProperty(obj, property);

				if ("Long".equals(castTo)) {
					if (!provValueList.contains(new Long(propValue))) {
						nbrIds++;
						provValueList.add(new Long(propValue));
					}
				} else {
					if (!provValueList.contains(propValue)) {
						nbrIds++;
						provValueList.add(propValue);
					}
				}

				// The counter only rises when a new value is added, so every closed list holds
				// exactly limitToSize values.
				if (nbrIds == limitToSize) {
					listOfPropValueLists.add(provValueList);
					nbrIds = 0;
					provValueList = new ArrayList();
				}
			}

			// Adds the last, partly filled list; a list left empty by an exact multiple of the
			// limit is not added.
			if (provValueList.size() > 0) {
				listOfPropValueLists.add(provValueList);
			}

			return listOfPropValueLists;

		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Sets an empty current house on every inmate's latest booking first, so inmates without a
	 * housing row end with an empty house rather than a stale or missing one. Supervision ids are
	 * then queried in batches of 500, and each returned row is copied by matching property names
	 * and attached to the booking whose supervision id equals the row's sysId.
	 */
	public void loadCurrentHouse(InmateList inmateList)
			throws ApplicationException {
		Iterator it = inmateList.iterator();
		while (it.hasNext()) {
			InmateInfo inm = (InmateInfo) it.next();
			inm.getLatestBooking().setCurrentHouse(new InmateHousingInfo());
		}

		IInmateHousingDao houseDao = (IInmateHousingDao) daoManager
				.getDao(IInmateHousingDao.class);

		for (Iterator it1 = getListOfPropList(inmateList,
				"latestBooking.supervisionID", "Long", 500).iterator(); it1
				.hasNext();) {
			InmateHousingSearch ims2HouseSearch = new InmateHousingSearch();
			ims2HouseSearch.setSysIdList((ArrayList) it1.next());
			ArrayList ims2HousingList = houseDao
					.searchInmateHousing(ims2HouseSearch);
			Iterator houseIt = ims2HousingList.iterator();
			while (houseIt.hasNext()) {
				com.norvivo.ims.ims2.inmate.info.InmateHousingInfo ims2House = (com.norvivo.ims.ims2.inmate.info.InmateHousingInfo) houseIt
						.next();
				InmateHousingInfo currentHouse = new InmateHousingInfo();
				try {
					BeanUtils.copyProperties(currentHouse, ims2House);
				} catch (Exception e) {
					throw new ApplicationException(e);
				}
				// The row's sysId is converted to a String to look up the matching latest booking.
				inmateList.findLatestSupervisionByID(
						ims2House.getSysId().toString()).setCurrentHouse(
						currentHouse);
			}
		}
	}

	/**
	 * Same batching as the InmateList version, keyed by each STG record's bookingId; since the
	 * castTo is not "Long" the batch holds Strings, and each row's sysId is parsed back to an
	 * Integer to find its record.
	 */
	public void loadCurrentHouse(STGList stgList) throws ApplicationException {
		Iterator it = stgList.iterator();
		while (it.hasNext()) {
			STGInfo inm = (STGInfo) it.next();
			inm.setCurrentHousing(new InmateHousingInfo());
		}

		IInmateHousingDao houseDao = (IInmateHousingDao) daoManager
				.getDao(IInmateHousingDao.class);

		for (Iterator it1 = getListOfPropList(stgList, "bookingId", "Integer",
				500).iterator(); it1.hasNext();) {
			InmateHousingSearch ims2HouseSearch = new InmateHousingSearch();
			ims2HouseSearch.setSysIdList((ArrayList) it1.next());
			ArrayList ims2HousingList = houseDao
					.searchInmateHousing(ims2HouseSearch);
			Iterator houseIt = ims2HousingList.iterator();
			while (houseIt.hasNext()) {
				com.norvivo.ims.ims2.inmate.info.InmateHousingInfo ims2House = (com.norvivo.ims.ims2.inmate.info.InmateHousingInfo) houseIt
						.next();
				InmateHousingInfo currentHouse = new InmateHousingInfo();
				try {
					BeanUtils.copyProperties(currentHouse, ims2House);
				} catch (Exception e) {
					throw new ApplicationException(e);
				}
				String bookingStg = ims2House.getSysId().toString();
				Integer bookingId = Integer.valueOf(bookingStg);
				stgList.findByBookingId(bookingId).setCurrentHousing(
						currentHouse);
			}
		}
	}

	/**
	 * Gives each inmate an empty STGInfo, then runs threat-group searches over batches of 500
	 * latest-booking supervision ids. Each result is attached by its bookingId, which is matched
	 * against the supervision id, so inmates without a match keep the empty STGInfo.
	 */
	public void loadThreatGroup(InmateList inmateList)
			throws ApplicationException {
		Iterator it = inmateList.iterator();
		while (it.hasNext()) {
			InmateInfo inm = (InmateInfo) it.next();
			inm.setThreatGroup(new STGInfo());
		}

		for (Iterator it1 = getListOfPropList(inmateList,
				"latestBooking.supervisionID", "Long", 500).iterator(); it1
				.hasNext();) {
			STGSearch stgSearch = new STGSearch();
			stgSearch.setSysIdList((ArrayList) it1.next());
			STGList stgList = searchThreatGroup(stgSearch);
			for (Iterator stgIt = stgList.iterator(); stgIt.hasNext();) {
				STGInfo sInfo = (STGInfo) stgIt.next();
				inmateList.setSTGBySupervisionID(sInfo.getBookingId()
						.toString(), sInfo);
			}
		}
	}

	/**
	 * Runs one interaction search per inmate, unbatched, for interactions whose name matches "%STG
	 * Packet%". With one hit its status is used; with several, the single result of
	 * getOpenInteractions("COMPLETE") wins if there is exactly one, otherwise the latest
	 * interaction. Inmates with no hit, or when no interaction is chosen, keep their existing
	 * status.
	 */
	public void loadStgPacketStatus(InmateList inmateList)
			throws ApplicationException {
		Iterator it = inmateList.iterator();
		while (it.hasNext()) {
			InteractionSearch theSearch = new InteractionSearch();
			InmateInfo inmate = (InmateInfo) it.next();
			if (inmate != null) {
				String inmateId = inmate.getPermanentId();
				theSearch.setInmateId(inmateId);
				theSearch.setInteractionName("%STG Packet%");
				InteractionList theList = searchInteractions(theSearch);
				if (theList != null && theList.size() > 0) {
					Interaction interaction = null;
					if (theList.size() > 1) {
						InteractionList aList = theList
								.getOpenInteractions("COMPLETE");
						if (aList != null && aList.size() == 1) {
							interaction = (Interaction) aList.get(0);
						} else {
							interaction = (Interaction) theList
									.getLatestInteraction();
						}
					} else {
						interaction = (Interaction) theList.get(0);
					}
					if (interaction != null) {
						inmate.setStgPacketStatus(interaction
								.getInteractionStatus());
					}
				}
			}
		}
	}

	/**
	 * Resets every inmate's attributes to an empty list, then fetches attributes for permanent ids
	 * 500 at a time. The DAO result is grouped by inmate id, and each group replaces the attribute
	 * list of the inmate with that permanent id.
	 */
	public void loadInmateAttributes(InmateList inmateList)
			throws ApplicationException {
		Iterator it = inmateList.iterator();
		while (it.hasNext()) {
			InmateInfo inm = (InmateInfo) it.next();
			inm.setAttributeList(new InmateAttributeList());
		}

		for (Iterator it1 = getListOfPropList(inmateList, "permanentId", null,
				500).iterator(); it1.hasNext();) {
			InmateAttributeList attrList = getCommonDao()
					.searchInmateAttributeList((List) it1.next());
			Map attrMap = attrList.getInmateIdAttrMap();
			for (Iterator it2 = attrMap.keySet().iterator(); it2.hasNext();) {
				String theKey = (String) it2.next();
				inmateList.findByPermanentID(theKey).setAttributeList(
						(InmateAttributeList) attrMap.get(theKey));
			}
		}
	}

	/**
	 * Runs the converted search, wraps the results, then runs the loaders the search asks for in
	 * this order: current housing, attributes, assignments. Each loader queries by the ids of the
	 * converted list, so it must follow the conversion. Every exception, including an
	 * ApplicationException from a loader, is wrapped in a new ApplicationException.
	 */
	public InmateList searchInmateInfo(
			com.norvivo.ims.inmate.info.InmateSearch iSearch)
			throws ApplicationException {
		try {
			com.norvivo.ims.ims2.inmate.info.InmateList iList = getIMS2Service()
					.searchInmate(transformToIMS2InmateSearch(iSearch));

			InmateList returnList = convertInmateList(iList);

			if (iSearch.isLoadCurrentHouse()) {
				loadCurrentHouse(returnList);
			}

			if (iSearch.isLoadInmateAttributes()) {
				loadInmateAttributes(returnList);
			}

			if (iSearch.isLoadInmateAssignments()) {
				loadInmateAssignments(returnList);
			}

			return returnList;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Looks up one inmate by permanent id, latest booking only, with current housing. Returns null
	 * for a null id and also when the search finds no inmate or more than one.
	 */
	public InmateInfo getInmate(String inmateId) throws ApplicationException {
		if (inmateId == null) {
			return null;
		} else {
			com.norvivo.ims.inmate.info.InmateSearch inmSearch = new com.norvivo.ims.inmate.info.InmateSearch();
			inmSearch.setPermanentId(inmateId);
			inmSearch.setLatestBookingOnly(true);
			inmSearch.setLoadCurrentHouse(true);

			InmateList inmList = searchInmateInfo(inmSearch);

			if (inmList.size() == 1) {
				return (InmateInfo) inmList.get(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * Builds lookup entries for a facility's threat groups as of a date. The service result is
	 * grouped by facility and then by STG name with a member count; each name with a count becomes
	 * an entry labelled like "ALPHA (12)". A "*TOTAL NON-STG" entry is added when the non-STG
	 * search finds any inmates. Entries are sorted by ID with nulls last; the leading asterisk
	 * sorts that total before names starting with a letter or digit.
	 */
	public ArrayList<LookUp> getThreatGroupList(String facilityId,
			StandardCalendar asOfDate, String stgValidationLevel)
			throws ApplicationException {

		ArrayList<LookUp> returnList = new ArrayList<LookUp>();

		STGSearch threatGroupSearch = new STGSearch();
		threatGroupSearch.setFacilityID(facilityId);
		threatGroupSearch.setInCustodyAsOfDate(asOfDate);
		threatGroupSearch.setValidationLevel(stgValidationLevel);

		com.norvivo.ims.ims2.inmate.info.STGList stgs = getIMS2Service()
				.searchThreatGroup(threatGroupSearch);

		HashMap facMap = stgs.getFacilityBySTGCount();

		if (facMap != null && facMap.size() > 0) {
			// If the facility has no entry in the grouped map, stgMap is null and no threat-group
			// entries are added.
			HashMap stgMap = (HashMap) facMap.get(facilityId);

			Set stgSet = null;
			Integer stgMemberCount = null;
			int facilityMemberCount = 0;

			if (stgMap != null) {
				stgSet = stgMap.keySet();
				for (Iterator p = stgSet.iterator(); p.hasNext();) {
					String stgName = (String) p.next();
					stgMemberCount = (Integer) stgMap.get(stgName);
					if (stgMemberCount != null) {
						facilityMemberCount = facilityMemberCount
								+ stgMemberCount.intValue();
						returnList.add(new LookUp(stgName, (stgName + " ("
								+ stgMemberCount + ")")));
					}
				}
			}
		}

		InmateList theList = getNonStgInmates(facilityId, asOfDate);
		if (theList != null && theList.size() > 0) {
			returnList.add(new LookUp("*TOTAL NON-STG", "*TOTAL NON-STG ("
					+ theList.size() + ")"));
		}

		Collections.sort(returnList, new BeanComparator("ID",
				new NullComparator(true)));

		return returnList;
	}

	/**
	 * Runs the IMS2 threat-group search and copies each non-null result, by matching property
	 * names, into a new local STGInfo; null results are skipped. Copy failures surface as
	 * ApplicationException.
	 */
	public STGList searchThreatGroup(STGSearch threatGroupSearch)
			throws ApplicationException {
		STGList sList = null;
		try {
			com.norvivo.ims.ims2.inmate.info.STGList stgs = getIMS2Service()
					.searchThreatGroup(threatGroupSearch);
			sList = new STGList();
			com.norvivo.ims.ims2.inmate.info.STGInfo info = null;
			STGInfo sInfo = null;
			for (Iterator o = stgs.iterator(); o.hasNext();) {
				info = (com.norvivo.ims.ims2.inmate.info.STGInfo) o.next();
				if (info != null) {
					sInfo = new STGInfo();
					BeanUtils.copyProperties(sInfo, info);
					sList.add(sInfo);
				}
			}

			return sList;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Wraps each IMS2 Inmate in a new InmateInfo, keeping the service's order.
	 */
	private InmateList convertInmateList(
			com.norvivo.ims.ims2.inmate.info.InmateList iList)
			throws ApplicationException {

		InmateList convertedList = new InmateList();

		for (Iterator i = iList.iterator(); i.hasNext();) {
			Inmate inmate = (Inmate) i.next();

			InmateInfo info = new InmateInfo(inmate);

			convertedList.add(info);
		}

		return convertedList;
	}

	/**
	 * Only the booking part of the converted search is passed to the image lookup.
	 */
	public Image getLatestFrontImage(
			com.norvivo.ims.inmate.info.InmateSearch iSearch)
			throws ApplicationException {
		try {
			return getIMS2Service().getLatestImage(
					transformToIMS2InmateSearch(iSearch).getBookingSearch());
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public ImageList getImages(com.norvivo.ims.inmate.info.InmateSearch iSearch)
			throws ApplicationException {
		try {
			return getIMS2Service().getImages(
					transformToIMS2InmateSearch(iSearch).getBookingSearch());
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Builds a document-library path that buckets an inmate by the first nine digits of its
	 * zero-padded id. Example: " 12345 " is trimmed to "12345", padded to "000012345", and gives
	 * "/Inmate/000/012/345/12345/". Padding never shortens, so an id longer than nine characters
	 * uses its first nine characters for the three buckets while the last segment keeps the full
	 * id.
	 */
	public String generateInmateReference(String inmateId) {
		StringBuffer docLibSB = new StringBuffer();

		inmateId = StringUtils.trim(inmateId);
		String paddedInmateId = inmateId;

		paddedInmateId = StringUtils.leftPad(paddedInmateId, 9, "0");

		docLibSB.append("/Inmate/");
		docLibSB.append(StringUtils.substring(paddedInmateId, 0, 3));
		docLibSB.append("/");
		docLibSB.append(StringUtils.substring(paddedInmateId, 3, 6));
		docLibSB.append("/");
		docLibSB.append(StringUtils.substring(paddedInmateId, 6, 9));
		docLibSB.append("/");
		docLibSB.append(inmateId);
		docLibSB.append("/");

		return docLibSB.toString();
	}

	/**
	 * Combines the configured library root with the inmate's reference path; see
	 * prependInmateVFSRootUri for how they join.
	 */
	public String generateInmateVFSRootUri(String inmateId)
			throws ApplicationException {

		try {
			return prependInmateVFSRootUri(generateInmateReference(inmateId));
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	/**
	 * Reads the root from configuration each time it is called; any error while reading is wrapped
	 * in ApplicationException.
	 */
	private String getInmateVFSRootUri() throws ApplicationException {
		try {
			String docLibRoot = ConfigProperties
					.getPropAsString(INMATE_VFS_ROOT_PROP);
			StringBuffer docLibSB = new StringBuffer(docLibRoot);

			return docLibSB.toString();
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	/**
	 * Appends the uri to the configured root with every leading slash stripped; no separator is
	 * added, so "/Inmate/000/012/345/12345/" is joined as "Inmate/000/012/345/12345/" directly
	 * after the root. A null uri fails inside the try and surfaces as ApplicationException.
	 */
	public String prependInmateVFSRootUri(String uri)
			throws ApplicationException {

		try {

			StringBuffer returnSB = new StringBuffer(getInmateVFSRootUri());

			if (uri.startsWith("/")) {
				uri = StringUtils.stripStart(uri, "/");
			}

			returnSB.append(uri);

			return returnSB.toString();
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	public ItemStructureInfo getStructureItem(Integer structureId)
			throws ApplicationException {

		try {
			return getCommonDao().getStructureItem(structureId);
		} catch (Exception e) {
			// This and the following CommonDao wrappers pass the exception's cause, not the
			// exception itself, to ApplicationException.
			throw new ApplicationException(e.getCause());
		}

	}

	private InmateDao getInmateDao() throws ApplicationException {
		if (this.inmateDao == null) {
			this.inmateDao = (InmateDao) daoManager.getDao(InmateDao.class,
					"ims");
		}
		return this.inmateDao;
	}

	public Integer countInterations(IInteractionSearch search)
			throws ApplicationException {

		try {
			return getCommonDao().countInteractions(search);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	/**
	 * With isLoadInmate set, the interactions' inmate ids are batched 500 at a time and each batch
	 * is searched for inmates, latest booking only with current housing. Every interaction whose
	 * inmate is still unset and whose id is in the batch gets the matching InmateInfo, which is
	 * null if the search did not return that inmate. The whole interaction list is rescanned for
	 * each batch, and interactions already holding an inmate are skipped.
	 */
	public InteractionList searchInteractions(IInteractionSearch search)
			throws ApplicationException {

		try {
			InteractionList returnList = getCommonDao().searchInteractions(
					search);

			if (search.isLoadInmate()) {

				for (Iterator inmateIdIt = getListOfPropList(returnList,
						"inmateId", null, 500).iterator(); inmateIdIt.hasNext();) {
					com.norvivo.ims.inmate.info.InmateSearch inmSearch = new com.norvivo.ims.inmate.info.InmateSearch();
					inmSearch.setLatestBookingOnly(true);
					List ids = (List) inmateIdIt.next();
					if (ids != null && ids.size() > 0) {
						inmSearch.setPermanentIdList(ids);
						inmSearch.setLoadCurrentHouse(true);
						inmSearch.setLatestBookingOnly(true);
						InmateList inmList = searchInmateInfo(inmSearch);

						for (Iterator it = returnList.iterator(); it.hasNext();) {
							IInteraction inter = (IInteraction) it.next();
							if (inter.getInmate() != null)
								continue;
							if (ids.contains(inter.getInmateId())) {
								InmateInfo inm = inmList
										.findByPermanentID(inter.getInmateId());
								inter.setInmate(inm);
							}
						}
					}
				}
				return returnList;
			} else {
				return returnList;
			}
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public IInteraction getInteraction(Long interactionId,
			String interactionClass) throws ApplicationException {

		try {
			return getCommonDao().getInteraction(interactionId,
					interactionClass);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public byte[] getInteractionXML(Long interactionId, String interactionClass) throws ApplicationException {
		try {
			return getCommonDao().getInteractionXML(interactionId, interactionClass);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}
	
	public IInteraction getInteraction(String interactionRef,
			String interactionClass) throws ApplicationException {
		try {
			return getCommonDao().getInteraction(interactionRef,
					interactionClass);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public IInteraction saveInteraction(IInteraction theInteraction)
			throws ApplicationException {

		try {
			return getCommonDao().saveInteraction(theInteraction);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public void updateInterationPDFFlag(Long interactionId, String genPDFFLag)
			throws ApplicationException {

		try {
			getCommonDao().updateInterationPDFFlag(interactionId, genPDFFLag);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public void deleteInteraction(IInteraction theInteraction)
			throws ApplicationException {

		try {
			getCommonDao().deleteInteraction(theInteraction);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}

	}

	/**
	 * Starts the agency-id backfill with an id of 0 as the first search's interaction id.
	 */
	public void setMissingInteractionAgencyIds() throws ApplicationException {
		setMissingInteractionAgencyIds(new Long(0));
	}

	/**
	 * Loads up to 100 interactions flagged as missing an agency id, with their inmates. Each one
	 * whose inmate's latest booking has a jurisdiction agency with a non-null agency id gets that
	 * id, is saved and logged. The id of the last interaction read is passed to a recursive call
	 * only when the page was full: a page of 100 triggers another call, a page of 37 ends the run.
	 */
	private void setMissingInteractionAgencyIds(Long lastIntID)
			throws ApplicationException {
		InteractionSearch theSearch = new InteractionSearch();
		Integer maxResults = new Integer(100);

		theSearch.setMissingAgencyIdSearch(true);
		theSearch.setLoadInmate(true);
		theSearch.setInteractionId(lastIntID);
		theSearch.setMaxResults(maxResults);

		InteractionList theList = searchInteractions(theSearch);

		for (Iterator it = theList.iterator(); it.hasNext();) {
			try {
				IInteraction theInt = (IInteraction) it.next();
				lastIntID = theInt.getInteractionId();
				// Interactions without an inmate or jurisdiction agency are left unchanged, but
				// their id still becomes the next starting point.
				if (theInt.getInmate() != null && theInt.getInmate().getLatestBooking().getJurisdictionAgency() != null) {
					theInt.setAgencyId(theInt.getInmate().getLatestBooking().getJurisdictionAgency().getAgencyId());

					if (theInt.getAgencyId() != null) {
						saveInteraction(theInt);
						LogFactory.getLog(InmateBusinessHandler.class).info("interaction " + lastIntID + " of inmate " + theInt.getInmateId() + ": agency " + theInt.getAgencyId());
					}
				}
			} catch (Exception e) {
				throw new ApplicationException(e);
			}
		}

		if (theList.size() == maxResults.intValue()) {
			setMissingInteractionAgencyIds(lastIntID);
		}
	}

	public Integer getInteractionStructureId(String structureTypeDesc,
			String interactionTypeDesc, Long interactionParentId)
			throws ApplicationException {

		try {
			return getCommonDao().getInteractionStructureId(structureTypeDesc,
					interactionTypeDesc, interactionParentId);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public ItemStructureList searchStructure(ItemStructureSearch search)
			throws ApplicationException {
		try {
			return getCommonDao().searchStructure(search);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}

	}

	/**
	 * Searches root structures of the given type and returns one only if exactly one exists; zero
	 * or several give null.
	 */
	public ItemStructureInfo getStructureRoot(String structureTypeDesc)
			throws ApplicationException {
		try {
			ItemStructureSearch structureSearch = new ItemStructureSearch();
			structureSearch.setStructureTypeDesc(structureTypeDesc);
			structureSearch.setRootsOnly(Boolean.TRUE);
			ItemStructureList theList = getCommonDao().searchStructure(
					structureSearch);
			if (theList.size() == 1) {
				return (ItemStructureInfo) theList.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}

	}

	public InteractionTypeConfig getInteractionTypeConfig(String interactionType)
			throws ApplicationException {
		try {
			return getCommonDao().getInteractionTypeConfig(interactionType);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public InteractionAuditList getInteractionAuditList(Long interactionId)
			throws ApplicationException {

		try {
			return getCommonDao().getInteractionAuditList(interactionId);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	/**
	 * Gives every inmate an empty assignment history, then searches assignment interactions for
	 * permanent ids 500 at a time. Results are grouped by inmate id and each group replaces the
	 * history of the inmate with that id.
	 */
	public void loadInmateAssignments(InmateList inmateList)
			throws ApplicationException {
		Iterator it = inmateList.iterator();
		while (it.hasNext()) {
			InmateInfo inm = (InmateInfo) it.next();
			inm.setAssignmentHist(new InteractionList());
		}

		for (Iterator it1 = getListOfPropList(inmateList, "permanentId", null,
				500).iterator(); it1.hasNext();) {
			EventAssignmentSearch assignmentSearch = new EventAssignmentSearch();
			assignmentSearch.setInmateIdList((List) it1.next());
			InteractionList intList = searchInteractions(assignmentSearch);
			Map intMap = intList.getInteractionsByInmateId();
			for (Iterator it2 = intMap.keySet().iterator(); it2.hasNext();) {
				String theKey = (String) it2.next();
				inmateList.findByPermanentID(theKey).setAssignmentHist(
						(InteractionList) intMap.get(theKey));
			}
		}
	}

	/**
	 * Searches assignment interactions for a single inmate that are active as of the given date;
	 * inmates are not loaded onto the results unless the search's default enables it.
	 */
	public InteractionList getInmateAssignments(String inmateId,
			StandardCalendar assignActiveAsOfDate) throws ApplicationException {
		EventAssignmentSearch assignmentSearch = new EventAssignmentSearch();
		assignmentSearch.setAssignActiveAsOf(assignActiveAsOfDate);
		assignmentSearch.setInmateId(inmateId);
		return searchInteractions(assignmentSearch);
	}

	public InteractionList getInmateAssignWaitingList(String inmateId)
			throws ApplicationException {
		EventRegistrationSearch search = new EventRegistrationSearch();
		search.setInmateId(inmateId);
		// The waiting check uses the current time, taken when the search is built.
		search.setWaitingAsOf(new StandardCalendar());
		return searchInteractions(search);
	}

	public CoreAttributeTypeList getInmateAttrTypeList(String typeCode)
			throws ApplicationException {
		try {
			return getCommonDao().getInmateAttrTypeList(typeCode);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}
	}

	public InmateAttributeList getInmateAttributeList(String inmateId)
			throws ApplicationException {
		try {
			return getCommonDao().getInmateAttributeList(inmateId);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}

	}

	public InmateAttributeList saveInmateAttributeList(
			InmateAttributeList records) throws ApplicationException {

		try {
			return getCommonDao().saveInmateAttributeList(records);
		} catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}

	}

}
