/*
 * Collection of IncidentRpt objects that refuses any other type on add. It offers two summaries
 * over its entries: the distinct configuration ids, and how many entries carry a given incident
 * type.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IncidentRptList extends CoreList {

    public IncidentRptList() {
        super();
    }

    public IncidentRptList(IncidentRptList list) {
        super(list);
    }
    
    @Override
    public boolean add(Object object) {
        // Rejects anything else, null included, with IllegalArgumentException, so the casts in the
        // methods below hold for entries added this way.
        if (!(object instanceof IncidentRpt)) {
            throw new IllegalArgumentException("IncidentRptList only deals with IncidentRpt objects");
        }
        return super.add(object);
    }

    public List getConfigurationIdList() {
        List returnList = new ArrayList();
        for (Iterator it = iterator(); it.hasNext();) {
            IncidentRpt info = (IncidentRpt) it.next();
            // Skips null ids and keeps first-seen order without repeats: entries with ids 5, 5,
            // null, 7 give [5, 7]. contains is a linear scan, so the cost grows with the square of
            // the distinct count.
            if(info.getConfigurationId() != null && !returnList.contains(info.getConfigurationId())) {
                returnList.add(info.getConfigurationId());
            }
        }
        return returnList;
    }
    
    public String getIncidentCountByStatus(String status){
        IncidentRptList returnList = new IncidentRptList();
        for (Iterator it = iterator(); it.hasNext();) {
            IncidentRpt info = (IncidentRpt) it.next();
            // Matches on the incident type field. status must be non-null once any entry has a
            // type, since equals is called on it. The count is returned as text, so three matches
            // give "3".
            if(info.getIncidentType() != null && status.equals(info.getIncidentType())) {
                returnList.add(info);
            }
        }

        String count = String.valueOf(returnList.size());
        
        return count;
        
    }
}
