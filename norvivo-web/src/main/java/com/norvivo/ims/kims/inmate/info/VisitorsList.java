package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * This class manipulates and stores a list of VisitorsInfo objects.
 *
 */
public class  VisitorsList extends CoreList {

    /**
     * Add a VisitorsInfo object to the list.
     *
     * @param   o   an VisitorsInfo object
     * @return  true if the add was successful, otherwise false
     */
    @Override
    public boolean add(Object o) {
        // Anything other than a VisitorsInfo, null included, is rejected, so the finders can cast
        // each element directly.
        if (!(o instanceof VisitorsInfo)) {
            throw new IllegalArgumentException
                ("VisitorsList only deals with VisitorsInfo objects");
        }

        return super.add(o);
    }
    
    /**
     * Find a VisitorsInfo by inmate visited.
     *
     * @param inmateVisited - the inmate visited
     * @return - the VisitorsInfo object or null
     */
    public VisitorsInfo findByInmateVisited(String inmateVisited) {
        Iterator i = iterator();

        while (i.hasNext()) {
        	VisitorsInfo oD = (VisitorsInfo) i.next();

            // The first visitor whose visited inmate matches, ignoring case, is returned. A null
            // inmateVisited on an entry throws.
            if (oD.getInmateVisited().equalsIgnoreCase(inmateVisited)) {
                return oD;
            }
        }

        return null;
    }
    
    /**
     * Find a VisitorsInfo by id number.
     *
     * @param identifyNumber - identification number
     * @return - the VisitorsInfo object or null
     */
    public VisitorsInfo findByIdentifyNumber(String identifyNumber) {
        Iterator i = iterator();

        while (i.hasNext()) {
        	VisitorsInfo oD = (VisitorsInfo) i.next();

            // Identification numbers are compared ignoring case, and the first match wins. An
            // entry with a null number throws.
            if (oD.getIdentifyNumber().equalsIgnoreCase(identifyNumber)) {
                return oD;
            }
        }

        return null;
    }
}
