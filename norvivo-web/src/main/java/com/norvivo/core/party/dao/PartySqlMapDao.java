/*
 * Reads and writes party records and their child rows by running named statements from the "Party"
 * map through the query, update, insert and delete helpers inherited from CoreSqlMapDao. Most
 * searches run in two steps: an id query first, then a fetch of full rows by that id list, and an
 * empty id list skips the fetch. New rows get their key from a sequence statement before the
 * insert, and that key is written back onto the object that was passed in. saveParty writes the
 * core row first and then passes its key to each child-list save. Each child-list save deletes the
 * list's removed items before it updates or inserts the remaining ones.
 */
package com.norvivo.core.party.dao;

import com.norvivo.core.agreement.dao.IAgreementDao;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.party.info.CorePartyAddressInfo;
import com.norvivo.core.party.info.CorePartyAddressList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyAltIdList;
import com.norvivo.core.party.info.CorePartyEmailInfo;
import com.norvivo.core.party.info.CorePartyEmailList;
import com.norvivo.core.party.info.CorePartyInfo;
import com.norvivo.core.party.info.CorePartyList;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.info.CorePartyLocationList;
import com.norvivo.core.party.info.CorePartyLocationSearch;
import com.norvivo.core.party.info.CorePartyNoteInfo;
import com.norvivo.core.party.info.CorePartyNoteList;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.party.info.CorePartyRelationshipList;
import com.norvivo.core.party.info.CorePartyRelationshipSearchInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.info.CorePartySearchInfo;
import com.norvivo.core.party.info.CorePartyStructure;
import com.norvivo.core.party.info.CorePartyStructureList;
import com.norvivo.core.party.info.CorePartyStructureSearch;
import com.norvivo.core.party.info.CorePartyTelecomInfo;
import com.norvivo.core.party.info.CorePartyTelecomList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gets its DaoManager and context id from CoreSqlMapDao; searchForPartyIds uses both to fetch the
 * agreement DAO.
 */
public class PartySqlMapDao extends CoreSqlMapDao implements IPartyDao
{
	private static Log m_logger = LogFactory.getLog(PartySqlMapDao.class);

	public PartySqlMapDao(DaoManager daoManager) throws DaoException
	{
		super(daoManager);
	}

	/**
	 * Use the supplied criteria to find all parties who fit the criteria.
	 * @param info - A package of information used to aid in the search.
	 */
	public List searchForPartyIds(CorePartySearchInfo info) throws DaoException
	{
		/**
		 * If we have a valid party agreement search, find the list of
		 * agreements that meet the criteria.  This list will be passed
		 * thru that the party list.  If the agreement list is empty, we'll
		 * add an agreementId of -1 to restrict the party list to an empty
		 * list.
		 */
		info.setPartyAgreementIdList(new ArrayList());
		// Only when agreement criteria exist is the agreement DAO consulted; otherwise the empty
		// list set just above stays on info.
		if (info.getPartyAgreementSearch().isSearchCriteria())
		{
			IAgreementDao agreementDao  = (IAgreementDao)daoManager.getDao(IAgreementDao.class,getContextId());
			// The fetched DAO is given this DAO's context id so its search runs under the same
			// context.
			agreementDao.setContextId(getContextId());
			List agreementRelationshipList = agreementDao.searchForAgreementRelationshipIds(info.getPartyAgreementSearch());
			if (agreementRelationshipList.size() == 0) {
				agreementRelationshipList.add(new Integer(-1));
			}
			info.setPartyAgreementIdList(agreementRelationshipList);
		}

		// The statement receives info with partyAgreementIdList set: empty when there are no
		// agreement criteria, otherwise the matching ids or the single -1.
		return queryForList("Party.searchPartyIds",info);
	}

	public List searchForPartyRelationshipIds(CorePartyRelationshipSearchInfo info) throws DaoException
	{
		return queryForList("Party.searchPartyRelationshipIds",info);
	}

	/**
	 * Get all parties who meet the search criteria
	 * @param CorePartySearchInfo info - search object
	 * @return CorePartyList - collection of parties meeting the search criteria
	 */
	public CorePartyList searchForParty(CorePartySearchInfo info) throws DaoException
	{
		CorePartyList returnList = new CorePartyList();

		// A caller-supplied id list takes precedence; only a null or empty one triggers
		// searchForPartyIds, which also resets the agreement id list on info.
		List partyIdList = info.getPartyIdList();

		if ( partyIdList == null || partyIdList.size()==0 ) {
			partyIdList = searchForPartyIds(info);
		}

		// An empty id list returns an empty CorePartyList without running Party.getParty, so that
		// statement is never given an empty list.
		if (partyIdList.size() > 0) {
			HashMap parms = new HashMap();
			parms.put("partyIdList",partyIdList);
			returnList.addAll(queryForList("Party.getParty",parms));
		}
		return returnList;
	}

	public CorePartyRoleList searchForPartyRole(CorePartyRoleSearchInfo info) throws DaoException
	{
		CorePartyRoleList returnList = new CorePartyRoleList();

		returnList.addAll(queryForList("Party.getPartyRole",info));

		return returnList;
	}


	/**
	 * Get the party id party objects with the supplied value(s)
	 * @param partyId - Party Id of party we're looking for.
	 * @return CoreParty - Object containing all of the party information.
	 */
	public CorePartyInfo getParty(Integer partyId) throws DaoException
	{
		HashMap parms = new HashMap();
		parms.put("partyId",partyId);

		// Shares Party.getParty with searchForParty, but the map holds only partyId;
		// queryForObject returns null when no row matches.
		return (CorePartyInfo)queryForObject("Party.getParty",parms);
	}

	public CorePartyInfo saveParty(CorePartyInfo info) throws DaoException
	{
		// A null internal indicator defaults to "Y" before the row is written; a non-null value is
		// kept.
		if (info.getInternalInd() == null)
			info.setInternalInd("Y");	//$NON-NLS-1$
		// A positive party id means an existing row to update; null, zero or negative means a new
		// party, e.g. partyId 0 goes to insertCoreParty and receives a fresh sequence key.
		if (info.getPartyId() != null && info.getPartyId().intValue() > 0)
		{
			updateCoreParty(info);
		} else {
			// The returned id is the same value insertCoreParty has already set on info.
			info.setPartyId(insertCoreParty(info));
		}

		// Child saves run after the core row is written so that new child items can be given a
		// non-null party id.
		this.savePartyAltId(info.getPartyId(),info.getAltIdList());
		/**
		 * Only save structure information if it has been touched.
		 */
		if (info.isStructureLoaded()) {
			this.savePartyStructure(info.getPartyId(),info.getStructureList());
		}
		/**
		 * Only save notes if they have been touched
		 */
		if (info.isNotesLoaded()) {
			this.savePartyNote(info.getPartyId(),info.getNoteList());
		}
		// Telecom, email, address and role lists are passed on every time; each of these saves
		// returns at once on a null list.
		this.savePartyTelecom(info.getPartyId(),info.getTelecomList());
		this.savePartyEmail(info.getPartyId(),info.getEmailList());
		this.savePartyAddress(info.getPartyId(),info.getAddressList());

		//This is to save all Party Role
		this.savePartyRole(info.getPartyId(),info.getRoleList());

		// The same object is returned, now carrying the party id and any keys set by the
		// sequence-based child inserts.
		return info;

	}

	private Integer insertCoreParty(CorePartyInfo info) throws DaoException
	{

		// The key comes from a sequence statement with no parameter and is set on info before the
		// insert, so Party.insertCoreParty can read it.
		Integer partyId = (Integer)queryForObject("Party.getCorePartySeq",null);
		info.setPartyId(partyId);
		update("Party.insertCoreParty",info);

		return partyId;
	}

	private void updateCoreParty(CorePartyInfo info) throws DaoException
	{
	update("Party.updateCoreParty",info);
	}

	/**
	 * Delete the specified party.
	 * @param partyId - Id of the party to be removed.
	 */
	public void deleteParty(Integer partyId) throws DaoException
	{
		// Loads the party first; an unknown id returns quietly without running any delete.
		CorePartyInfo info = getParty(partyId);

		if (info == null) {
			return;
		}

		CorePartyRoleList roleList = info.getRoleList();
		if (roleList != null && roleList.size() > 0) {
		}
		// No child-list delete is called here; only Party.deleteCoreParty runs, with the loaded
		// party as its parameter.
		delete("Party.deleteCoreParty",info);
	}

	/**
	 * Removed items with a positive altId are deleted, while removed items without one were never
	 * stored and are skipped. Each remaining item is then given partyId and is updated if it has a
	 * positive altId, or inserted with a new key otherwise. DaoException is unchecked in iBATIS,
	 * so no throws clause is needed.
	 */
	private void savePartyAltId(Integer partyId, CorePartyAltIdList list)
	{
		CorePartyAltIdInfo info = null;
		if (list == null) { return; }
		// getRemovedObjects holds the items taken out of the list; they are processed before the
		// live items.
		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyAltIdInfo)it.next();
				if (info.getAltId() != null && info.getAltId().intValue() > 0) {
					deletePartyAltId(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyAltIdInfo)it.next();
				info.setPartyId(partyId);
				if (info.getAltId() != null && info.getAltId().intValue() > 0) {
					updatePartyAltId(info);
				} else {
					insertPartyAltId(info);
				}
			}
		}
		else
			return;
	}

	private Integer insertPartyAltId(CorePartyAltIdInfo info) throws DaoException
	{
		// Same key pattern as insertCoreParty: read the sequence, set the id on info, then run the
		// insert.
		Integer id = (Integer)queryForObject("Party.getCorePartyAltIdSeq",null);
		info.setAltId(id);
		update("Party.insertPartyAltId",info);
		return id;
	}

	private void updatePartyAltId(CorePartyAltIdInfo info) throws DaoException
	{
		update("Party.updatePartyAltId",info);
	}

	private void deletePartyAltId(CorePartyAltIdInfo info) throws DaoException
	{
		delete("Party.deletePartyAltId",info);
	}

	public CorePartyStructureList searchPartyStructure(CorePartyStructureSearch search) throws DaoException
	{
		CorePartyStructureList returnList = new CorePartyStructureList();

		returnList.addAll(queryForList("Party.getPartyStructure",search));

		return returnList;
	}

	/**
	 * Reuses the search statement with only structureId set and expects at most one row.
	 */
	public CorePartyStructure getPartyStructure(Long structureId) throws DaoException
	{
		CorePartyStructureSearch search = new CorePartyStructureSearch();
		search.setStructureId(structureId);
		return (CorePartyStructure)queryForObject("Party.getPartyStructure",search);
	}

	/**
	 * Re-reads the row after writing so the caller gets the stored state; a new structure with a
	 * null id is given the next sequence value by insertPartyStructure, and the reload then uses
	 * that value.
	 */
	public CorePartyStructure savePartyStructure(CorePartyStructure info) throws DaoException
	{
		if (info.getStructureId() != null && info.getStructureId().longValue() > 0)
		{
			updatePartyStructure(info);
		} else {
			insertPartyStructure(info);
		}
		return getPartyStructure(info.getStructureId());
	}

	/**
	 * Same delete-then-upsert pass as savePartyAltId, keyed by a Long structureId; it runs only
	 * when saveParty finds the structure list loaded.
	 */
	private void savePartyStructure(Integer partyId, CorePartyStructureList list)
	{
		CorePartyStructure info = null;

		if (list == null) { return; }

		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyStructure)it.next();
				if (info.getStructureId() != null && info.getStructureId().longValue() > 0) {
					deletePartyStructure(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyStructure)it.next();
				info.setPartyId(partyId);
				if (info.getStructureId() != null && info.getStructureId().longValue() > 0) {
					updatePartyStructure(info);
				} else {
					insertPartyStructure(info);
				}
			}
		}
		else
			return;
	}

	private Long insertPartyStructure(CorePartyStructure info) throws DaoException
	{
		// The cast requires the structure sequence statement to return a Long, unlike the Integer
		// keys used elsewhere.
		Long id = (Long)queryForObject("Party.getCorePartyStructureSeq",null);
		info.setStructureId(id);
		update("Party.insertPartyStructure",info);
		return id;
	}

	private void updatePartyStructure(CorePartyStructure info) throws DaoException
	{
		update("Party.updatePartyStructure",info);
	}

	public void deletePartyStructure(CorePartyStructure info) throws DaoException {
		delete("Party.deletePartyStructure",info);
	}

	/**
	 * At least one of partyId or partyIdList must be non-null, otherwise a DaoException is thrown.
	 */
	public CorePartyNoteList searchPartyNotes(Integer partyId,List<Integer> partyIdList, Integer parentNoteId,String noteTypeDesc) throws DaoException {
		CorePartyNoteList returnList = new CorePartyNoteList();

		if (partyId == null && partyIdList == null) {
			throw new DaoException("searchPartyNotes - Either partryId or partyIdList MUST BE SET."); //$NON-NLS-1$
		}

		HashMap parms = new HashMap();
		// noteId is put explicitly as null so the shared Party.getPartyNote statement always
		// receives all five keys.
		parms.put("noteId",null);
		parms.put("partyId",partyId);
		parms.put("partyIdList",partyIdList);
		parms.put("parentNoteId",parentNoteId);
		parms.put("noteTypeDesc",noteTypeDesc);

		returnList.addAll(queryForList("Party.getPartyNote",parms));

		return returnList;
	}

	public CorePartyNoteInfo getPartyNote(Integer noteId) throws DaoException {

		// Only noteId carries a value; the other keys are nulled to give the same map shape that
		// searchPartyNotes builds.
		HashMap parms = new HashMap();
		parms.put("noteId",noteId);
		parms.put("partyId",null);
		parms.put("partyIdList",null);
		parms.put("parentNoteId",null);
		parms.put("noteTypeDesc",null);

		return (CorePartyNoteInfo)queryForObject("Party.getPartyNote",parms);
	}

	/**
	 * As with structures, the note is re-read after the write; on insert the id was set on note by
	 * insertPartyNote, so the reload finds the new row.
	 */
	public CorePartyNoteInfo savePartyNote(CorePartyNoteInfo note) throws DaoException {
		if (note.getNoteId() != null && note.getNoteId().intValue() > 0) {
			updatePartyNote(note);
		} else {
			insertPartyNote(note);
		}

		return getPartyNote(note.getNoteId());
	}

	/**
	 * Same delete-then-upsert pass as savePartyAltId, keyed by noteId; it runs only when saveParty
	 * finds the notes loaded.
	 */
	private void savePartyNote(Integer partyId, CorePartyNoteList list)
	{
		if (list == null) { return; }

		CorePartyNoteInfo info = null;
		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyNoteInfo)it.next();
				if (info.getNoteId() != null && info.getNoteId().intValue() > 0) {
					deletePartyNote(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyNoteInfo)it.next();
				info.setPartyId(partyId);
				if (info.getNoteId() != null && info.getNoteId().intValue() > 0) {
					updatePartyNote(info);
				} else {
					insertPartyNote(info);
				}
			}
		}
		else
			return;
	}

	private Integer insertPartyNote(CorePartyNoteInfo info) throws DaoException
	{
		Integer id = (Integer)queryForObject("Party.getCorePartyNoteSeq",null);
		info.setNoteId(id);
		update("Party.insertPartyNote",info);
		return id;
	}

	private void updatePartyNote(CorePartyNoteInfo info) throws DaoException
	{
		update("Party.updatePartyNote",info);
	}

	public void deletePartyNote(CorePartyNoteInfo info) throws DaoException {
		update("Party.deletePartyNote",info);
	}

	/**
	 * Unlike the alt id and note passes, partyId is set only on items being inserted; items with a
	 * positive addressId are updated with whatever party id they already hold.
	 */
	private void savePartyAddress(Integer partyId, CorePartyAddressList list)
	{
		if (list == null) { return; }

		CorePartyAddressInfo info = null;
		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyAddressInfo)it.next();
				if (info.getAddressId() != null && info.getAddressId().intValue() > 0) {
					deletePartyAddress(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyAddressInfo)it.next();
				if (info.getAddressId() != null && info.getAddressId().intValue() > 0) {
					updatePartyAddress(info);
				} else {
					info.setPartyId(partyId);
					// insertPartyAddress has already set the key on info; this assignment stores
					// the same value again.
					info.setAddressId(insertPartyAddress(info));
				}
			}
		}
		else
			return;
	}

	private Integer insertPartyAddress(CorePartyAddressInfo info) throws DaoException
	{
		Integer addressId = (Integer)queryForObject("Party.getCorePartyAddressSeq",null);
		info.setAddressId(addressId);
		update("Party.insertPartyAddress",info);
		return addressId;
	}

	private void updatePartyAddress(CorePartyAddressInfo info) throws DaoException
	{
		update("Party.updatePartyAddress",info);
	}

	private void deletePartyAddress(CorePartyAddressInfo info) throws DaoException
	{
		update("Party.deletePartyAddress",info);
	}

	/**
	 * Telecom items are matched by their partyId rather than by a key of their own: a removed or
	 * live item is deleted or updated only when its partyId is positive, and a live item without
	 * one is given partyId and inserted.
	 */
	private void savePartyTelecom(Integer partyId, CorePartyTelecomList list)
	{
		if (list == null) { return; }

		CorePartyTelecomInfo info = null;
		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyTelecomInfo)it.next();
				if (info.getPartyId() != null && info.getPartyId().intValue() > 0) {
					deletePartyTelecom(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyTelecomInfo)it.next();
				if (info.getPartyId() != null && info.getPartyId().intValue() > 0) {
					updatePartyTelecom(info);
				} else {
					info.setPartyId(partyId);
					insertPartyTelecom(info);
				}
			}
		}
		else
			return;
	}

	/**
	 * No sequence value is drawn here, so no key is written back onto the telecom item.
	 */
	private void insertPartyTelecom(CorePartyTelecomInfo info) throws DaoException
	{
		update("Party.insertPartyTelecom",info);
	}

	private void updatePartyTelecom(CorePartyTelecomInfo info) throws DaoException
	{
		update("Party.updatePartyTelecom",info);
	}

	private void deletePartyTelecom(CorePartyTelecomInfo info) throws DaoException
	{
		update("Party.deletePartyTelecom",info);
	}

	/**
	 * Same partyId-based choice as savePartyTelecom: a positive partyId on an item means update,
	 * otherwise the item is given the party's id and inserted with no key read back.
	 */
	private void savePartyEmail(Integer partyId, CorePartyEmailList list)
	{
		if (list == null) { return; }

		CorePartyEmailInfo info = null;
		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyEmailInfo)it.next();
				if (info.getPartyId() != null && info.getPartyId().intValue() > 0) {
					deletePartyEmail(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyEmailInfo)it.next();
				if (info.getPartyId() != null && info.getPartyId().intValue() > 0) {
					updatePartyEmail(info);
				} else {
					info.setPartyId(partyId);
					insertPartyEmail(info);
				}
			}
		}
		else
			return;
	}

	private void insertPartyEmail(CorePartyEmailInfo info) throws DaoException
	{
		update("Party.insertPartyEmail",info);
	}

	private void updatePartyEmail(CorePartyEmailInfo info) throws DaoException
	{
		update("Party.updatePartyEmail",info);
	}

	private void deletePartyEmail(CorePartyEmailInfo info) throws DaoException
	{
		update("Party.deletePartyEmail",info);
	}


	/**
	 * Looks up a role by partyRoleId through the same Party.getPartyRole statement that
	 * searchForPartyRole and insertPartyRelationship use with other criteria.
	 */
	public CorePartyRoleInfo getPartyRole(Integer partyRoleId) throws DaoException
	{
		CorePartyRoleSearchInfo partyRoleSearch = new CorePartyRoleSearchInfo();
		partyRoleSearch.setPartyRoleId(partyRoleId);
		return (CorePartyRoleInfo)queryForObject("Party.getPartyRole",partyRoleSearch);
	}

	/**
	 * Like addresses, only inserted roles receive partyId; roles with a positive partyRoleId are
	 * updated with the party id they already hold.
	 */
	private void savePartyRole(Integer partyId, CorePartyRoleList list)
	{
		if (list == null) { return; }

		CorePartyRoleInfo info = null;

		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyRoleInfo)it.next();
				if (info.getPartyRoleId() != null && info.getPartyRoleId().intValue() > 0) {
					deletePartyRole(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyRoleInfo)it.next();
				if (info.getPartyRoleId() != null && info.getPartyRoleId().intValue() > 0) {
					updatePartyRole(info);
				} else {
					info.setPartyId(partyId);
					insertPartyRole(info);
				}
			}
		}
		else
			return;
	}

	/**
	 * Public so that callers outside saveParty can add a single role; the key comes from the role
	 * sequence and is set on info before the insert.
	 */
	public Integer insertPartyRole(CorePartyRoleInfo info) throws DaoException
	{
		Integer id = (Integer)queryForObject("Party.getCorePartyRoleSeq",null);
		info.setPartyRoleId(id);
		update("Party.insertPartyRole",info);
		return id;
	}

	private void updatePartyRole(CorePartyRoleInfo info) throws DaoException
	{
		update("Party.updatePartyRole",info);
	}

	private void deletePartyRole(CorePartyRoleInfo info) throws DaoException
	{
		update("Party.deletePartyRole",info);
	}


	/**
	 * Two-step search as in searchForParty, but with no caller-supplied id list; an empty id
	 * result skips the fetch and returns an empty list.
	 */
	public CorePartyRelationshipList searchPartyRelationship(CorePartyRelationshipSearchInfo search) throws DaoException {
		CorePartyRelationshipList returnList = new CorePartyRelationshipList();

		List partyRelationshipIdList = this.searchForPartyRelationshipIds(search);
		if (partyRelationshipIdList.size() > 0) {
			HashMap parms = new HashMap();
			parms.put("partyRelationshipIdList",partyRelationshipIdList);
			returnList.addAll(queryForList("Party.getPartyRelationship",parms));
		}
		return returnList;
	}

	public CorePartyRelationshipInfo getPartyRelationship(Integer partyRelationshipId) throws DaoException{
		HashMap parms = new HashMap();
		parms.put("partyRelationshipId",partyRelationshipId);
		CorePartyRelationshipInfo info = (CorePartyRelationshipInfo)queryForObject("Party.getPartyRelationship",parms);
		if (info != null) {
			// Clears recorded changes on the freshly read object so it starts unmodified; this is
			// skipped when nothing is found.
			info.clearChangeRepository();
		}
		return info;
	}

	public CorePartyRelationshipInfo savePartyRelationship(CorePartyRelationshipInfo info) throws DaoException {
		if (info.getPartyRelationshipId() != null && info.getPartyRelationshipId().intValue() > 0)
		{
			updatePartyRelationship(info);
		} else {
			info.setPartyRelationshipId(insertPartyRelationship(info));
		}
		// Re-reads the relationship, which also clears its change record through
		// getPartyRelationship.
		return this.getPartyRelationship(info.getPartyRelationshipId());
	}

	/**
	 * The key is drawn first. Each side whose role id is missing, but which has a non-blank party
	 * name and a positive role type, is then resolved to an existing role by name and type; e.g.
	 * partyRoleId null, a non-blank name and roleTypeId 3 copy in the id of the role found for
	 * that name and type 3. A miss leaves the id unchanged.
	 */
	public Integer insertPartyRelationship(CorePartyRelationshipInfo info) throws DaoException {

		Integer id = (Integer)queryForObject("Party.getCorePartyRelationshipSeq",null);
		info.setPartyRelationshipId(id);

		// getToRole and getFromRole are dereferenced without null checks, so both roles must be
		// set before the call.
		if ( (info.getToRole().getPartyRoleId()==null || info.getToRole().getPartyRoleId().intValue()<=0) &&
				info.getToRole().getPartyName() != null && info.getToRole().getPartyName().trim().length() > 0
				&& info.getToRole().getRoleTypeId() != null && info.getToRole().getRoleTypeId().intValue() > 0 ) {

			CorePartyRoleSearchInfo partyRoleSearch = new CorePartyRoleSearchInfo();
			partyRoleSearch.setPartyName(info.getToRole().getPartyName());
			partyRoleSearch.setPartyRoleTypeId(info.getToRole().getRoleTypeId());
			CorePartyRoleInfo roleInfo = (CorePartyRoleInfo)queryForObject("Party.getPartyRole",partyRoleSearch);
			if (roleInfo !=null){
				info.getToRole().setPartyRoleId(roleInfo.getPartyRoleId());
			}

		}

		if ((info.getFromRole().getPartyRoleId()==null || info.getFromRole().getPartyRoleId().intValue()<=0) &&
				info.getFromRole().getPartyName() != null && info.getFromRole().getPartyName().trim().length() > 0
				&& info.getFromRole().getRoleTypeId() != null && info.getFromRole().getRoleTypeId().intValue() > 0 ) {

			CorePartyRoleSearchInfo partyRoleSearch = new CorePartyRoleSearchInfo();
			partyRoleSearch.setPartyName(info.getFromRole().getPartyName());
			partyRoleSearch.setPartyRoleTypeId(info.getFromRole().getRoleTypeId());
			CorePartyRoleInfo roleInfo = (CorePartyRoleInfo)queryForObject("Party.getPartyRole",partyRoleSearch);
			if (roleInfo!=null){
				info.getFromRole().setPartyRoleId(roleInfo.getPartyRoleId());
			}

		}

		// The relationship type is derived only when it is absent or not positive, using the two
		// role type ids as they stand; if the lookup finds no row, the type is set to null.
		if ( info.getRelationshipTypeId()==null || info.getRelationshipTypeId()<=0 ) {
			HashMap parms = new HashMap();
			parms.put("fromRoleTypeId",info.getFromRole().getRoleTypeId());
			parms.put("toRoleTypeId",info.getToRole().getRoleTypeId());
			Integer relationshipTypeId = (Integer)queryForObject("Party.getPartyRelationshipTypeId",parms);
			info.setRelationshipTypeId(relationshipTypeId);
		}

		// The insert runs last so the row gets the resolved role ids and relationship type.
		update("Party.insertPartyRelationship",info);
		return id;
	}

	public void updatePartyRelationship(CorePartyRelationshipInfo info) throws DaoException {
		update("Party.updatePartyRelationship",info);
	}

	public void deletePartyRelationship(CorePartyRelationshipInfo info) throws DaoException {
		update("Party.deletePartyRelationship",info);
	}

	public CorePartyLocationList searchPartyLocation(CorePartyLocationSearch search) throws DaoException {
		CorePartyLocationList returnList = new CorePartyLocationList();

		returnList.addAll(queryForList("Party.getPartyLocation",search));

		return returnList;
	}

	/**
	 * Reuses the location search statement with only locationId set and expects at most one row.
	 */
	public CorePartyLocation getPartyLocation(Long locationId) throws DaoException {
		CorePartyLocationSearch key = new CorePartyLocationSearch();
		key.setLocationId(locationId);

	    return (CorePartyLocation) queryForObject("Party.getPartyLocation", key);
	}

	/**
	 * Removed items with a positive locationId are deleted, then every remaining item is given
	 * partyId and routed through the single-item savePartyLocation. saveParty does not call this
	 * method.
	 */
	public void savePartyLocation(Integer partyId,CorePartyLocationList list) throws DaoException {
		CorePartyLocation info = null;

		if (list == null) { return; }

		List deletList = list.getRemovedObjects();

		if (deletList != null && deletList.size() > 0) {
			Iterator it = deletList.iterator();
			while (it.hasNext()){
				info = (CorePartyLocation)it.next();
				if (info.getLocationId() != null && info.getLocationId().longValue() > 0) {
					this.deletePartyLocation(info);
				}
			}
		}

		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()){
				info = (CorePartyLocation)it.next();
				info.setPartyId(partyId);
				this.savePartyLocation(info);
			}
		}
		else
			return;
	}
	/**
	 * Unlike the structure and note saves, this returns the passed object without reloading it;
	 * after an insert, that object carries the new locationId.
	 */
	public CorePartyLocation savePartyLocation(CorePartyLocation location) throws DaoException {
		if (location.getLocationId() != null && location.getLocationId().longValue() > 0) {
			updatePartyLocation(location);
		} else {
			insertPartyLocation(location);
		}
		return location;
	}

	private Long insertPartyLocation(CorePartyLocation record) throws DaoException {
	    Long locationId = (Long) queryForObject("Party.getCorePartyLocationSeq", null);
	    record.setLocationId(locationId);
	    // Runs through insert rather than update; the returned key is the sequence value read just
	    // before.
	    insert("Party.insertPartyLocation", record);
	    return locationId;
	}

	private int updatePartyLocation(CorePartyLocation record) throws DaoException {
		// Returns the number of rows the update affected.
		return update("Party.updatePartyLocation", record);
	}

	public void deletePartyLocation(CorePartyLocation location) throws DaoException {
		delete("Party.deletePartyLocation",location);
	}

}
