package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * LogEventEntry List 
 * 
 */
public class ACLogEntryList extends CoreList {

    public ACLogEntryList() {
        super();
    }

    public ACLogEntryList(ACLogEntryList list) {
        super(list);
    }

    @Override
    public boolean add(Object object) {
        // Only ACLogEntry objects are accepted, so the casts in the lookup below hold.
        if (!(object instanceof ACLogEntry)) {
            throw new IllegalArgumentException(
                    "LogEntryList only deals with LogEntry objects");
        }
        return super.add(object);
    }

    public ACLogEntry findByAssignedBadgeNbr(String badgeNbr) {
    	Iterator it = iterator();
    	ACLogEntry logEntry = null;
        while (it.hasNext()) {
        	logEntry = (ACLogEntry) it.next();
            // Requires every entry to have a person with an assigned badge; otherwise it throws.
            // Entries whose badge has no number are skipped.
            if (logEntry.getPerson().getAssignedBadge().getBadgeNbr() != null
                    && logEntry.getPerson().getAssignedBadge().getBadgeNbr().equalsIgnoreCase(badgeNbr)) {
                return logEntry;
            }
        }
        return null;
    }

}
