package com.norvivo.core.party.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.party.dao.IPartyDao;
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
import com.ibatis.dao.client.DaoManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles business transactions for entities from {@link com.norvivo.core.party} package.
 */
public class PartyBusinessHandler  {
  /**
   * Each handler gets its DAO once in the constructor and reuses it for all calls.
   */
  private static Log m_logger = LogFactory.getLog(PartyBusinessHandler.class);
    private DaoManager daoManager;
    private IPartyDao partyDao;

  private void init() {
    // Must run before the DAO lookup in the constructor, which reads daoManager.
    daoManager = CoreDaoConfig.getDaomanager();
  }

  /**
   * Default constructor that preloads Dao Objects.
   */
  public PartyBusinessHandler() throws ApplicationException {
    super();
    init();
    try {
      // The DAO is taken from the "core" context; a lookup failure is logged and makes
      // construction throw ApplicationException.
      partyDao = (IPartyDao)daoManager.getDao(IPartyDao.class, "core");
    } catch (Exception ex) {
      m_logger.error("Error initializing IPartyDao. ", ex);
      throw new ApplicationException(ex);
    }
  }  
  
  /**
   * Searches for party roles matching the search criteria
   * @param search A CorePartyRoleSearchInfo instance
   * @return A CorePartyRoleList instance
   * @throws ApplicationException
   */
  public CorePartyRoleList searchForPartyRole(CorePartyRoleSearchInfo search) 
    throws ApplicationException {
    CorePartyRoleList corePartyRoles = null;
    try {
      // Every DAO call here is wrapped so callers only see ApplicationException; this group also
      // logs the cause first.
      corePartyRoles = partyDao.searchForPartyRole(search);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return corePartyRoles;
  }
  
  /**
   * Gets a party by its primary key
   * @param partyId The party to be fetched
   * @return CorePartyInfo instance or null
   * @throws ApplicationException 
   */
  public CorePartyInfo getParty(Integer partyId) 
    throws ApplicationException {
    CorePartyInfo partyInfo = null;
    try {
      // Returns whatever the DAO gives, which may be null when no party has this key.
      partyInfo = partyDao.getParty(partyId);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return partyInfo;
  }

  /**
   * Deletes a party.
   * @param partyId The Party ID to be deleted
   */
  public void deleteParty(Integer partyId) throws ApplicationException {
    try {
      partyDao.deleteParty(partyId);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);      
    }
  }

  /**
   * Searches for parties matching the search criteria
   * @param search A CorePartySearchInfo instance
   * @return A list of CorePartyInfo instances
   * @throws ApplicationException
   */
  public CorePartyList searchForParty(CorePartySearchInfo search) throws ApplicationException {
    CorePartyList parties = null;
    try {
      parties = partyDao.searchForParty(search);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return parties;
  }
  
  /**
   * Gets a party role matching the given role
   * @param partyRoleId The party role to get information about
   * @return The CorePartyRoleInfo instance found
   * @throws ApplicationException 
   */
  public CorePartyRoleInfo getPartyRole(Integer partyRoleId)
    throws ApplicationException {
    CorePartyRoleInfo role = null;
    try {
      role = partyDao.getPartyRole(partyRoleId);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return role;
  }
  
  /**
   * Getting a party relationship identified by its primary key
   * @param partyRelationshipId The primary key of the relationship
   * @return The instance of CorePartyRelationshipInfo
   * @throws ApplicationException 
   */
  public CorePartyRelationshipInfo getPartyRelationship(Integer partyRelationshipId)
    throws ApplicationException {
    CorePartyRelationshipInfo relationship = null;
    try {
      relationship = partyDao.getPartyRelationship(partyRelationshipId);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return relationship;
  }

  /**
   * Saves the information in the party relationship
   * @param relationship The CorePartyRelationshipInfo instance to be saved
   * @return The instance just saved
   * @throws ApplicationException 
   */
  public CorePartyRelationshipInfo savePartyRelationship(CorePartyRelationshipInfo relationship)
    throws ApplicationException {
    CorePartyRelationshipInfo retVal = null;
    try {
      retVal = partyDao.savePartyRelationship(relationship);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return retVal;
  }

  /**
   * Searches for party relationship given the filter parameters
   * @param search A CorePartyRelationshipSearchInfo instance
   * @return A list of CorePartyRelationshipInfo instances
   * @throws ApplicationException 
   */
  public CorePartyRelationshipList searchPartyRelationship(CorePartyRelationshipSearchInfo search)
    throws ApplicationException {
    CorePartyRelationshipList relationships = null;
    try {
      relationships = partyDao.searchPartyRelationship(search);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return relationships;
  }

  /**
   * Searches for party locations matching the search criteria
   * @param search The CorePartyLocationSearch instance
   * @return A list of CorePartyLocation objects
   * @throws ApplicationException
   */
  public CorePartyLocationList searchPartyLocation(CorePartyLocationSearch search) throws ApplicationException {
    CorePartyLocationList locationList = null;
    try {
      locationList = partyDao.searchPartyLocation(search);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return locationList;
  }

  /**
   * Gets a record of CorePartyLocation from its primary key
   * @param locationId The primary key of the CorePartyLocation entity
   * @return An instance of CorePartyLocation
   * @throws ApplicationException
   */
  public CorePartyLocation getPartyLocation(Long locationId) throws ApplicationException {
    CorePartyLocation location = null;
    try {
      location = partyDao.getPartyLocation(locationId);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return location;
  }

  /**
   * Saves the information in a party location entity
   * @param location A CorePartyLocation instance
   * @return An instance of CorePartyLocation
   * @throws ApplicationException
   */
  public CorePartyLocation savePartyLocation(CorePartyLocation location) throws ApplicationException {
    CorePartyLocation retVal = null;
    try {
      retVal = partyDao.savePartyLocation(location);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
    return retVal;
  }

  /**
   * Deletes a CorePartyLocation entry
   * @param location An instance of CorePartyLocation
   * @throws ApplicationException
   */
  public void deletePartyLocation(CorePartyLocation location) throws ApplicationException {
    try {
      partyDao.deletePartyLocation(location);
    } catch (Exception ex) {
      m_logger.error(ex);
      throw new ApplicationException(ex);
    }
  }

  /**
   * Fetches the party notes matching the given criteria.
   *
   * @param partyId parent party
   * @param partyIdList list of party ids
   * @param parentNoteId owner of the note which is a note on a note
   * @param typeDesc type of note
   *
   * @return list of notes
   */
  public CorePartyNoteList searchPartyNotes(
          Integer partyId,
          List<Integer> partyIdList,
          Integer parentNoteId,
          String typeDesc
          ) throws ApplicationException {
    try {
      // Unlike the methods above, the note and structure methods wrap exceptions without logging
      // them.
      return partyDao.searchPartyNotes(partyId, partyIdList, parentNoteId, typeDesc);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }


  /**
   * Fetches the party note given the note id
   *
   * @param noteId primary key for the Note
   * @return CorePartyNoteInfo instance
   */
  public CorePartyNoteInfo getPartyNote(Integer noteId) throws ApplicationException {
    try {
      return partyDao.getPartyNote(noteId);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Saves the party notes
   *
   * @param note CorePartyNoteInfo instance
   */
  public CorePartyNoteInfo savePartyNote(CorePartyNoteInfo note) throws ApplicationException {
    try {
      return partyDao.savePartyNote(note);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Deletes the given party note.
   *
   * @param info the note to delete
   */
  public void deletePartyNote(CorePartyNoteInfo info) throws ApplicationException {
    try {
      partyDao.deletePartyNote(info);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Searches for party structures matching the search criteria
   *
   * @param search the search criteria
   * @return the list of party structure
   * @throws ApplicationException
   */
  public CorePartyStructureList searchPartyStructure(CorePartyStructureSearch search) throws ApplicationException {
    try {
      return partyDao.searchPartyStructure(search);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Get the party structure record based on id
   * 
   * @param structId primary key of the party structure
   * @return the party structure
   * @throws ApplicationException
   */
  public CorePartyStructure getPartyStructure(Long structId) throws ApplicationException {
    try {
      return partyDao.getPartyStructure(structId);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Save the party structure
   *
   * @param info the party structure to save
   * @return the saved party structure
   * @throws ApplicationException
   */
  public CorePartyStructure savePartyStructure(CorePartyStructure info) throws ApplicationException {
    try {
      return partyDao.savePartyStructure(info);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }

  /**
   * Delete the party structure
   *
   * @param info the party structure to delete
   * @throws ApplicationException
   */
  public void deletePartyStructure(CorePartyStructure info) throws ApplicationException {
    try {
      partyDao.deletePartyStructure(info);
    } catch (Exception ex) {
      throw new ApplicationException(ex);
    }
  }
}
