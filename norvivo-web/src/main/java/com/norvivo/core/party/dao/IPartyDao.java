/*
 * Declares the data-access contract for parties and the records attached to them: roles,
 * relationships, locations, notes and structures. Every method declares iBatis DaoException, so
 * all data-access failures reach callers as that one checked type. Most record kinds follow a
 * search, get, save and delete pattern: searches take a criteria object and return a typed list,
 * and saves return an info object. Deletes take the key for a party but the whole info object for
 * a relationship, location, note or structure. Roles have only search, insert and get.
 */
package com.norvivo.core.party.dao;

import com.norvivo.core.common.dao.ICoreDao;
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
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * Extends ICoreDao, so an implementation must also satisfy that base contract.
 */
public interface IPartyDao extends ICoreDao
{
	
	
	/**
	 * Returns an info object rather than void, so callers should keep working with the returned
	 * object after a save; the contract does not say whether it is the instance passed in.
	 */
	public CorePartyInfo saveParty(CorePartyInfo partyInfo) throws DaoException;
	
	/**
	 * Unlike the other deletes, this one takes only the key.
	 */
	public void deleteParty(Integer partyId) throws DaoException;
	
	public CorePartyInfo getParty(Integer partyId) throws DaoException;
	
	public CorePartyRoleList searchForPartyRole(CorePartyRoleSearchInfo partyRoleSearch) throws DaoException;
	
	/**
	 * Roles are added through an insert that returns an Integer rather than the info object; no
	 * role save or delete is declared.
	 */
	public  Integer insertPartyRole(CorePartyRoleInfo corePartyRoleInfo) throws DaoException;
		
	public CorePartyRelationshipInfo getPartyRelationship(Integer partyRelationshipId) throws DaoException;
	
	public CorePartyRelationshipList searchPartyRelationship(CorePartyRelationshipSearchInfo corePartyRelationshipSearchInfo) throws DaoException;
	
	public CorePartyRelationshipInfo savePartyRelationship(CorePartyRelationshipInfo partyRelationship) throws DaoException;

	/**
	 * Takes the same criteria type as searchForParty but returns a raw List, so callers must cast
	 * its elements themselves.
	 */
	public List searchForPartyIds(CorePartySearchInfo corePartySearch) throws DaoException;

	public CorePartyList searchForParty(CorePartySearchInfo auxPartySearchInfo) throws DaoException;

	/**
	 * Also returns a raw List, built from the same criteria type that searchPartyRelationship
	 * accepts.
	 */
	public List searchForPartyRelationshipIds(CorePartyRelationshipSearchInfo search) throws DaoException;

	public CorePartyRoleInfo getPartyRole(Integer roleId) throws DaoException ;
	
	public void deletePartyRelationship (CorePartyRelationshipInfo corePartyRelationshipInfo) throws DaoException;

	public CorePartyLocationList searchPartyLocation(CorePartyLocationSearch corePartyLocationSearch) throws DaoException;

	/**
	 * Locations and structures are keyed by Long, while parties, roles, relationships and notes
	 * use Integer.
	 */
	public CorePartyLocation getPartyLocation (Long partyLocationId) throws DaoException;

	/**
	 * A final parameter in an interface binds no implementation; each implementing method chooses
	 * its own modifiers.
	 */
	public CorePartyLocation savePartyLocation (final CorePartyLocation partyLocation) throws DaoException;

	public void deletePartyLocation (CorePartyLocation partyLocation) throws DaoException;

	/**
	 * Notes are filtered by party or party id list, by parent note and by note type description,
	 * which are passed through to the query as given.
	 */
	public CorePartyNoteList searchPartyNotes(Integer partyId, List<Integer> partyIdList, Integer parentNoteId, String noteTypeDesc ) throws DaoException;
	
	public CorePartyNoteInfo savePartyNote(CorePartyNoteInfo corePartyNoteInfo) throws DaoException;
	
	public CorePartyNoteInfo getPartyNote(Integer partyNoteId) throws DaoException;
	
	public void deletePartyNote(CorePartyNoteInfo corePartyNoteInfo) throws DaoException;
	
	public CorePartyStructureList searchPartyStructure(CorePartyStructureSearch corePartyStructureSearch) throws DaoException;
	
	public CorePartyStructure savePartyStructure(CorePartyStructure corePartyStructure) throws DaoException;
	
	public CorePartyStructure getPartyStructure(Long partyStructureId) throws DaoException;
	
	public void deletePartyStructure(CorePartyStructure corePartyStructure) throws DaoException;

}
