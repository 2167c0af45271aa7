package com.norvivo.edoc.elb.ac.dao.oms;

import com.norvivo.edoc.elb.ac.info.ACLogEntry;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.ACPersonList;
import com.norvivo.edoc.elb.ac.info.ACPersonSearch;

/**
 * This is the I/F for the Access Control/OMS DAO.
 */
public interface AcOmsDao {

    /**
     * Context ID string defined for the OMS DAO; it is not used by the implementation here.
     */
    final String CONTEXT_ID_EDOC_OMS = "edocOMS";

    ACLogEntryList searchLogEntry(ACLogEntrySearch search);

    /**
     * Saves a single logEntry, regardless of the Badge.
     * @param record
     * @return
     */
    ACLogEntry saveLogEntry(ACLogEntry record);

    /**
     * Returns null when no log entry has this ID.
     */
    ACLogEntry getLogEntry(Long entryId);

    ACPersonList searchPerson(ACPersonSearch search);

    /**
     * Returns null when no person has this ID.
     */
    ACPerson getPerson(Long personId);
}
