/*
 * Holds a party's collections of alternate ids, notes, roles, emails, addresses, telecom entries
 * and structure. Most lists are plain fields that start empty and are replaced by their setters.
 * Notes and structure are instead fetched through PartyServiceHelper on the first get once the
 * party has a positive id, and a loaded flag per list stops any second fetch. Calling the setter
 * for either of those two lists also marks it loaded, and equality rests only on the party id.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.party.sh.PartyServiceHelper;

public class CorePartyInfo extends CorePartyAbstractInfo {
    private CorePartyAltIdList m_altIdList;                      
    private CorePartyNoteList m_noteList;  
    private CorePartyRoleList m_roleList;                      
    private CorePartyEmailList m_emailList;                      
    private CorePartyAddressList m_addressList;                      
    private CorePartyTelecomList m_telecomList;                      
    private CorePartyStructureList structureList;

    // The note list and the structure list are loaded lazily
    private boolean notesLoaded;
    private boolean structureLoaded;

    /**
     * Every list starts as an empty object, so each getter returns an empty list rather than null
     * until something is set or loaded.
     */
    private void initFields() {
        m_altIdList                 = new CorePartyAltIdList();
        m_noteList                  = new CorePartyNoteList();
        m_roleList                  = new CorePartyRoleList();
        m_emailList                 = new CorePartyEmailList();
        m_addressList               = new CorePartyAddressList();
        m_telecomList               = new CorePartyTelecomList();
        structureList				= new CorePartyStructureList();
        notesLoaded = false;
        structureLoaded = false;
    }

    public CorePartyInfo() {
        initFields();    
    }

    /**
     * The fully qualified class name serves as the key, giving one key per class.
     */
    public static String getSessionKey() {
        return CorePartyInfo.class.getName();
    }

    //PROPERTY METHODS

    public void setAltIdList(CorePartyAltIdList altIdList) {
        m_altIdList = altIdList;
    }
    public CorePartyAltIdList getAltIdList() {
        return m_altIdList;
    }

    public boolean isNotesLoaded() {
        return this.notesLoaded;
    }

    public void setNoteList(CorePartyNoteList noteList) {
        // Marking the notes as loaded stops getNoteList from fetching over the supplied list, even
        // when that list is null.
        this.notesLoaded = true;
        m_noteList = noteList;
    }
    /**
     * Lazy load the noteList
     *
     */
    public CorePartyNoteList getNoteList() {
        // Notes can only be loaded for a party that has an id
        if (!this.notesLoaded && (this.getPartyId() != null && this.getPartyId().intValue() > 0)) {
        	// Reached only for a positive party id. With a null or non-positive id the flag stays
        	// false, so a call made after the id is assigned will still load.
        	PartyServiceHelper psh = new PartyServiceHelper();
			try {
				this.m_noteList = psh.searchPartyNotes(this.getPartyId(), null, null, null);
			} catch (ApplicationException e) {
				// Nothing to do, too bad
			}
            // The flag is set even when the search threw ApplicationException, so a failed load
            // keeps the earlier list and is not retried.
            this.notesLoaded = true;
        }
        return m_noteList;
    }

    public void setRoleList(CorePartyRoleList roleList) {
        m_roleList = roleList;
    }
    public CorePartyRoleList getRoleList() {
        return m_roleList;
    }

    public void setAddressList(CorePartyAddressList addressList) {
        m_addressList = addressList;
    }
    public CorePartyAddressList getAddressList() {
        return m_addressList;
    }

    public void setEmailList(CorePartyEmailList emailList) {
        m_emailList = emailList;
    }
    public CorePartyEmailList getEmailList() {
        return m_emailList;
    }

    public void setTelecomList(CorePartyTelecomList telecomList) {
        m_telecomList = telecomList;
    }
    public CorePartyTelecomList getTelecomList() {
        return m_telecomList;
    }
  

    //OPERATIONAL METHODS

    public boolean equals(Object other) {
      if(other == null) return false;
      if (! this.getClass().isAssignableFrom(other.getClass())) return false;
      CorePartyInfo otherInfo = (CorePartyInfo) other;
      // The comparison below uses only the party id; two parties whose ids are both null are
      // equal.
      boolean isEqual = true;
      
      // Test against primary key 
      isEqual &= getPartyId() == null ? otherInfo.getPartyId() == null : getPartyId().equals(otherInfo.getPartyId());
      
      return isEqual;
    }

    public boolean isStructureLoaded() {
		return structureLoaded;
	}

	public void setStructureList(CorePartyStructureList structureList) {
		// As with notes, setting the list marks it loaded so no lazy fetch replaces it.
		this.structureLoaded = true;
		this.structureList = structureList;
	}
	
    /**
     * Lazy load the structureList
     *
     */
    public CorePartyStructureList getStructureList() {
        // The structure can only be loaded for a party that has an id
        if (!this.structureLoaded && (this.getPartyId() != null && this.getPartyId().intValue() > 0)) {
        	PartyServiceHelper psh = new PartyServiceHelper();
			try {
				// The search carries only the party id.
				CorePartyStructureSearch search = new CorePartyStructureSearch();
				search.setPartyId(this.getPartyId());
				this.structureList = psh.searchPartyStructure(search);
			} catch (ApplicationException e) {
				// Nothing to do, too bad
			}
			// Set after the try as well, so an ApplicationException from the search keeps the
			// existing list and blocks later retries.
			this.structureLoaded = true;
        }
        return structureList;
    }
}
