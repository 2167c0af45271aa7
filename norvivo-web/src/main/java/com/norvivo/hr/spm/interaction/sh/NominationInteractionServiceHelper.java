package com.norvivo.hr.spm.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.sh.InteractionServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hr.spm.interaction.bh.NominationInteractionBusinessHandler;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A service facade over NominationInteractionBusinessHandler. Most finders build a search with one
 * criterion set and pass it to the handler.
 */
public class NominationInteractionServiceHelper extends InteractionServiceHelper {
	private static Log m_logger =
		LogFactory.getLog(NominationInteractionServiceHelper.class);
	
	/**
	 * The handler is created lazily on first use and then reused for the life of this helper.
	 */
	NominationInteractionBusinessHandler ebh;
	    
	private NominationInteractionBusinessHandler getNominationBH() 
		throws ApplicationException {
        if (ebh == null) {
            ebh = new NominationInteractionBusinessHandler();
        }
        return ebh;
    }
	
	/**
     * Initializes a new NominationInteraction
     * @return
     */
    public NominationInteraction initializeNomination(UserProfileInfo initializedBy,
    		String employeeId,
    		boolean allowDuplicates,
			Integer nominatorId, Integer supervisorId ) 
		throws ApplicationException {
        // The duplicate check is left entirely to the handler, through allowDuplicates.
        return getNominationBH().initializeNomination(initializedBy,employeeId,
        		allowDuplicates,nominatorId,supervisorId);
    }

	
    /**
     * A new search object is returned on every call, because the local variable is always null at
     * the check. Criteria therefore never carry over from one finder to the next.
     */
    private NominationInteractionSearch getSearch() {
        NominationInteractionSearch search = null;
        if (search == null) {
            search = new NominationInteractionSearch();
        }
        return search;
    }
	 
	/*
	 * 
	 * === Nomination Interaction ======================================================
	 */
 
	/**
	 * Finds a NominationInteraction by its interaction identifier
	 * @return
	 */
    public NominationInteraction findByInteractionId(Integer interactionId) 
    	throws ApplicationException {
    	NominationInteraction info = null;
    	info=getNominationBH().getNominationInteraction(interactionId);
        return info;
    }
    
    /**
     * Searches by nomination identifier; returns the first match, or null if none.
     * @param NominationId
     * @return
     * @throws ApplicationException
     */
    public NominationInteraction findByNominationId(Integer NominationId) 
    	throws ApplicationException {
    	NominationInteraction info = null;
        NominationInteractionSearch search = getSearch();
        search.setNominationId(NominationId);
        // The first match of the search, if any, is returned.
        NominationInteractionList list = search(search);
        if (list != null && list.size() > 0) {
        	info = (NominationInteraction) list.get(0);
        }
        return info;
    }

    /**
     * @param processPhase
     * @return
     * @throws ApplicationException
     */
	public NominationInteractionList findByProcessPhase(String processPhase) 
		throws ApplicationException {		
        NominationInteractionSearch search = getSearch();
        search.setProcessPhase(processPhase);
        return getNominationBH().searchNominationInteractions(search);
    }
	
    /**
     * Searches by process entry identifier; returns the first match, or null if none.
     * @param processEntryId
     * @return
     * @throws ApplicationException
     */
	public NominationInteraction findByProcessEntryId(Integer processEntryId) 
		throws ApplicationException {
		NominationInteraction info = null;
        NominationInteractionSearch search = getSearch();
        search.setProcessEntryId(processEntryId);
        // The first match of the search, if any, is returned.
        NominationInteractionList list = search(search);
        if (list != null && list.size() > 0) {
        	info = (NominationInteraction) list.get(0);
        }
        return info;
    }

	/**
	 * 
	 * @param interactionName
	 * @return
	 * @throws ApplicationException
	 */
	public NominationInteractionList findByInteractionName(String interactionName) 
		throws ApplicationException {
		NominationInteractionSearch search = getSearch();
        search.setInteractionName(interactionName);
        return getNominationBH().searchNominationInteractions(search);
    }

	/**
	 * Finds a list of NominationInteractions related to the 
	 * Interaction Type ID provided
	 * @param interactionTypeId
	 * @return
	 * @throws ApplicationException
	 */
    public NominationInteractionList findByInteractionTypeId(Integer interactionTypeId) 
    throws ApplicationException {
		NominationInteractionSearch search = getSearch();
		search.setInteractionTypeId(interactionTypeId);
		return getNominationBH().searchNominationInteractions(search);
    }
    
    /**
     * 
     * @param interactionTypeDescription
     * @return
     * @throws ApplicationException
     */
    public NominationInteractionList findByInteractionTypeDescription(String interactionTypeDescription) 
		throws ApplicationException {
        NominationInteractionSearch search = getSearch();
        search.setInteractionTypeDescription(interactionTypeDescription);
		return getNominationBH().searchNominationInteractions(search);
    }
    /**
     * Finds NominationInteractions by their parent interaction identifier
     * @param parentInteractionId
     * @return
     * @throws ApplicationException
     */
    public NominationInteractionList findByParentInteractionId(Long parentInteractionId) 
		throws ApplicationException {
        NominationInteractionSearch search = getSearch();
        search.setParentInteractionId(parentInteractionId);
        return getNominationBH().searchNominationInteractions(search);
    }
    
    /**
     * Finds NominationInteractions by their facility identifier
     * @param facilityId
     * @return
     * @throws ApplicationException
     */
    public NominationInteractionList findByFacilityId(Integer facilityId) 
		throws ApplicationException {
		NominationInteractionSearch search = getSearch();
		search.setFacilityId(facilityId);
		return getNominationBH().searchNominationInteractions(search);
    }

    /**
     * Finds NominationInteractions by the Employee Identifier.
     * @param employeeId
     * @return
     * @throws ApplicationException
     */
    public NominationInteractionList findByEmployeeId(Integer employeeId) 
		throws ApplicationException {
		NominationInteractionSearch search = getSearch();
		search.setEmployeeId(employeeId);
		return getNominationBH().searchNominationInteractions(search);
    }

    
    /**
     * Saves the NominationInteraction
     * @param info
     * @return
     * @throws ApplicationException
     */
	public NominationInteraction save(NominationInteraction info) 
		throws ApplicationException {

		return getNominationBH().saveNominationInteraction(info);
	}
	
	/**
	 * Saves Employee Comments
	 * @param info
	 * @return
	 * @throws ApplicationException
	 */
    public NominationInteraction saveNominationEmployeeComments(NominationInteraction info) 
		throws ApplicationException {
		// This performs the same handler save as save(), so comments are stored by saving the
		// whole interaction.
		return getNominationBH().saveNominationInteraction(info);
	}

    /**
     * 
     * @param interactionId
     * @throws ApplicationException
     */
	public void delete(Long interactionId) 
		throws ApplicationException {
		getNominationBH().deleteNominationInteraction(interactionId);
	}
	

	public NominationInteraction create(Long caseInteractionId) 
		throws ApplicationException {
		// The new interaction is only built in memory here. It is not persisted until save is
		// called.
		return new NominationInteraction(caseInteractionId);
	}

	/**
	 * 
	 * @param search
	 */
    public NominationInteractionList search(NominationInteractionSearch search)
    	throws ApplicationException {
    	return getNominationBH().searchNominationInteractions(search);
    }

	/**
	 * Not implemented; always returns null.
	 */
	public NominationInteraction findByInteractionId(Long interactionId) {
		return null;
	}

	/**
	 * Not implemented; always returns null.
	 */
	public NominationInteraction findByEvaluationId(Integer evalationId) {
		return null;
	}

	/**
	 * Not implemented; always returns null.
	 */
	public NominationInteraction saveNominationInteraction(NominationInteraction info) {
		return null;
	}

	/**
	 * Not implemented; always returns null.
	 */
	public NominationInteractionList searchNominationInteractions(NominationInteractionSearch search) {
		return null;
	}

	/**
	 * Not implemented; does nothing.
	 */
	public void deleteNominationInteraction(Integer nominationId) {
	}

	/**
	 * Not implemented; does nothing.
	 */
	public void getNominationInteraction(Integer nominationId) {
	}

}
