package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of GangAffiliation objects
 */
public class GangAffiliationList extends CoreList {
///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public GangAffiliationList() {
        super();
    }

    /**
     * Construct a new GangAffiliationList from the existing one
     */
    public GangAffiliationList(GangAffiliationList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced  The add method is also
     * responsible for assigning a systemId
     *
     * @param object - GangAffiliation to be added to the list
     */
    public boolean add(Object object) {
        if (!(object instanceof GangAffiliation))
            throw new IllegalArgumentException("GangAffiliationList only deals with GangAffiliation objects");

        GangAffiliation info = (GangAffiliation) object;
        // Only records without an id get one assigned, and a preset id is kept.
        if (info.getGangId() == null) {
            info.setGangId(getNextSystemId());
        }

        return super.add(object);
    }

    /**
     * routine to return the next available id
     */
    public Integer getNextSystemId() {
        int id = 1;

        Iterator iterator = iterator();
        while (iterator.hasNext()) {

            GangAffiliation info = (GangAffiliation) iterator.next();
            // Each match moves id up and starts the scan again, so 1,2 and 2,1 both give 3.
            if (info.getGangId() != null && info.getGangId().intValue() == id) {
                id++;
                iterator = iterator();
            }
        }

        return new Integer(id);
    }

    /**
     * Get a list of the InvolvedPerson objects tied to this GangAffiliationList.
     * This list can then be passed to a new screen.
     */
    public InvolvedPersonList getGangSubjectList() {
        InvolvedPersonList returnList = new InvolvedPersonList();

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            GangAffiliation info = (GangAffiliation) iterator.next();
            //only add an inmate if this is a good systemId
            if (info.getGangSubject().getSystemId() != null)
                returnList.add(info.getGangSubject());
        }

        return returnList;
    }
}
