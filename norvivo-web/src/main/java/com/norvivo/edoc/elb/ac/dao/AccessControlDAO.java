package com.norvivo.edoc.elb.ac.dao;

import com.norvivo.edoc.elb.ac.info.ACBadge;
import com.norvivo.edoc.elb.ac.info.ACBadgeList;
import com.norvivo.edoc.elb.ac.info.ACBadgeSearch;
import com.norvivo.edoc.elb.ac.info.ACConfiguration;
import com.norvivo.edoc.elb.ac.info.ACConfigurationList;
import com.norvivo.edoc.elb.ac.info.ACConfigurationSearch;
import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;

/**
 * This is the I/F for the Access Control DAO.
 */
public interface AccessControlDAO {
    //------------------------------------------- Configuration Calls -----------------------------------------

    ACConfigurationList searchConfig(ACConfigurationSearch search);
    
    /**
     * Inserts a new configuration row; the record's own ID is passed through to the mapped
     * statement as given.
     */
    void insertConfig(ACConfiguration record);
    
    /**
     * Returns the number of rows updated, so zero means no configuration matched the record.
     */
    int updateConfig(ACConfiguration record);

    /**
     * Returns null when no configuration has this ID.
     */
    ACConfiguration getConfig(Long configuraionId);

    //------------------------------------------- Badge Calls -----------------------------------------

    ACBadgeList searchBadge(ACBadgeSearch search);
    
    /**
     * Saves a collection of ACBadge objects associated with a Configuration.
     * the List can be marked with 'removed' objects.
     * @param list
     */
    void saveBadgeList(Long configurationId, ACBadgeList list);

    /**
     * Returns null when no badge has this ID.
     */
    ACBadge getBadge(Long badgeId);

    //------------------------------------------- Log Entry Calls -----------------------------------------

    ACLogEntryList searchLogEntry(ACLogEntrySearch search);

    /**
     * Saves a single logEntry, regardless of the Badge.
     * The passed in logEntry will reflect any generated IDs.
     * @param record
     * @return
     */
    ACLogEntry saveLogEntry(ACLogEntry record);

    /**
     * Returns null when no log entry has this ID.
     */
    ACLogEntry getLogEntry(Long entryId);

    //------------------------------------------- Person Calls -----------------------------------------

    ACPersonList searchPerson(ACPersonSearch search);

    /**
     * Returns null when no person has this ID.
     */
    ACPerson getPerson(Long personId);

    /**
     * Inserts when the person ID is null and updates otherwise; the passed record is returned with
     * any generated ID and number set.
     */
    ACPerson savePerson(ACPerson record);

}
