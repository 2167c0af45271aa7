package com.norvivo.core.party.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.party.bh.PartyBusinessHandler;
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

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A thin facade over PartyBusinessHandler. Every public method delegates directly to it, and any
 * ApplicationException is passed through to the caller.
 */
public class PartyServiceHelper implements IServiceHelper {

	@SuppressWarnings("unused")
	private static Log m_logger = LogFactory.getLog(PartyServiceHelper.class);

	/**
	 * Created lazily on first use and then reused for the life of this helper. The field is not
	 * synchronized, so two threads calling at the same moment may each create a handler.
	 */
	private PartyBusinessHandler partyBH;

	/**
	 * Default Constructor
	 */
	public PartyServiceHelper() {
		super();
	}

	/**
	 * Creates the handler the first time it is asked for. Any later call returns the same
	 * instance.
	 */
	private PartyBusinessHandler getPartyBH() throws ApplicationException {
		if (partyBH == null) {
			partyBH = new PartyBusinessHandler();
		}

		return partyBH;
	}

	/**
	 * Gets a party from the database
	 * 
	 * @param aPartyId
	 *            used for search key
	 * @return Party's information
	 * @exception ApplicationException
	 */
	public CorePartyInfo getParty(Integer aPartyId) throws ApplicationException {
		return getPartyBH().getParty(aPartyId);
	}

	/**
	 * Delete a Party from the Core database.
	 * 
	 * @param aPartyId
	 *            party identifier
	 * @exception ApplicationException
	 */
	public void deleteParty(Integer aPartyId) throws ApplicationException {
		getPartyBH().deleteParty(aPartyId);
	}

	/**
	 * Searches for Party Role
	 * 
	 * @param aSearchInfo
	 *            used for search key
	 * @return instance of CorePartyRoleList
	 * @exception ApplicationException
	 */
	public CorePartyRoleList searchForPartyRole(CorePartyRoleSearchInfo aSearchInfo) throws ApplicationException {
		return getPartyBH().searchForPartyRole(aSearchInfo);
	}

	/**
	 * Searches for party
	 * 
	 * @param aSearchInfo
	 *            Primary Search
	 * @return list of matching parties
	 */
	public CorePartyList searchForParty(CorePartySearchInfo aSearchInfo) throws ApplicationException {
		return getPartyBH().searchForParty(aSearchInfo);
	}

	/**
	 * Gets party role
	 * 
	 * @param partyRoleId
	 *            used for search key
	 * @return partyRole
	 * @exception ApplicationException
	 */
	public CorePartyRoleInfo getPartyRole(Integer partyRoleId) throws ApplicationException {
		return getPartyBH().getPartyRole(partyRoleId);
	}

	/**
	 * Gets party relationship
	 * 
	 * @param partyRelId
	 *            used for search key
	 * @return partyRelationship
	 * @exception ApplicationException
	 */
	public CorePartyRelationshipInfo getPartyRelationship(Integer partyRelId) throws ApplicationException {
		return getPartyBH().getPartyRelationship(partyRelId);
	}

	/**
	 * Save party relationship
	 * 
	 * @param partyRelInfo
	 * 
	 * @return partyRelInfo
	 */
	public CorePartyRelationshipInfo savePartyRelationship(CorePartyRelationshipInfo partyRelInfo)
			throws ApplicationException {
		return getPartyBH().savePartyRelationship(partyRelInfo);
	}

	/**
	 * Searches for party relationships.
	 * 
	 * @param searchInfo
	 *            Primary Search
	 * @return list of matching party relationships
	 */
	public CorePartyRelationshipList searchPartyRelationship(CorePartyRelationshipSearchInfo searchInfo)
			throws ApplicationException {
		return getPartyBH().searchPartyRelationship(searchInfo);
	}

	/**
	 * Performs no validation and always returns null instead of a Status, so callers must be ready
	 * for a null result.
	 */
	public Status validateInfo(IInfo aInfo) {
		return null;
	}

	public CorePartyLocationList searchPartyLocation(CorePartyLocationSearch search) throws ApplicationException {
		return getPartyBH().searchPartyLocation(search);
	}

	public CorePartyLocation getPartyLocation(Long locationId) throws ApplicationException {
		return getPartyBH().getPartyLocation(locationId);
	}

	public CorePartyLocation savePartyLocation(CorePartyLocation location) throws ApplicationException {
		return getPartyBH().savePartyLocation(location);
	}

	public void deletePartyLocation(CorePartyLocation location) throws ApplicationException {
		getPartyBH().deletePartyLocation(location);
	}

	public CorePartyNoteInfo getPartyNote(Integer noteId) throws ApplicationException {
		return getPartyBH().getPartyNote(noteId);
	}

	/**
	 * partyIdList, parentNoteId and noteTypeDesc are passed on exactly as received to the
	 * handler.
	 */
	public CorePartyNoteList searchPartyNotes(Integer partyId, List<Integer> partyIdList, Integer parentNoteId,
			String noteTypeDesc) throws ApplicationException {
		return getPartyBH().searchPartyNotes(partyId, partyIdList, parentNoteId, noteTypeDesc);
	}

	public CorePartyNoteInfo savePartyNote(CorePartyNoteInfo info) throws ApplicationException {
		return getPartyBH().savePartyNote(info);
	}

	public void deletePartyNote(CorePartyNoteInfo info) throws ApplicationException {
		getPartyBH().deletePartyNote(info);
	}

	public CorePartyStructureList searchPartyStructure(CorePartyStructureSearch search) throws ApplicationException {
		return getPartyBH().searchPartyStructure(search);
	}

	public CorePartyStructure getPartyStructure(Long structId) throws ApplicationException {
		return getPartyBH().getPartyStructure(structId);
	}

	public CorePartyStructure savePartyStructure(CorePartyStructure info) throws ApplicationException {
		return getPartyBH().savePartyStructure(info);
	}

	public void deletePartyStructure(CorePartyStructure info) throws ApplicationException {
		getPartyBH().deletePartyStructure(info);
	}

}
