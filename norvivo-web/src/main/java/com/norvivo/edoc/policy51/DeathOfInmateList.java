package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of DeathOfInmate objects
 */
public class DeathOfInmateList extends CoreList {
///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public DeathOfInmateList() {
        super();
    }

    /**
     * Construct a new DeathOfInmateList from the existing one
     */
    public DeathOfInmateList(DeathOfInmateList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced  The add method is also
     * responsible for assigning a systemId
     *
     * @param object - DeathOfInmate to be added to the list
     */
    public boolean add(Object object) {
        // Null and other types are rejected, so later casts in this list cannot fail.
        if (!(object instanceof DeathOfInmate))
            throw new IllegalArgumentException("DeathOfInmateList only deals with DeathOfInmate objects");

        DeathOfInmate info = (DeathOfInmate) object;
        // An id already set is kept as given, even if another element already uses it.
        if (info.getInmateDeathId() == null) {
            info.setInmateDeathId(getNextSystemId());
        }

        return super.add(object);
    }

    /**
     * routine to return the next available id
     */
    public Integer getNextSystemId() {
        // Ids start at 1.
        int id = 1;

        Iterator iterator = iterator();
        while (iterator.hasNext()) {

            DeathOfInmate info = (DeathOfInmate) iterator.next();
            // Each match moves id up and starts the scan again, so the result is the smallest unused
            // id whatever the order: for 1,2,3 it is 4 and for 2,1 it is 3.
            if (info.getInmateDeathId() != null && info.getInmateDeathId().intValue() == id) {
                id++;
                iterator = iterator();
            }
        }

        return new Integer(id);
    }

    /**
     * Get a list of the InvolvedPerson objects tied to this DeathOfInmateList.
     * This list can then be passed to a new screen.
     */

    public InvolvedPersonList getDeathSubjectList() {
        InvolvedPersonList returnList = new InvolvedPersonList();

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            DeathOfInmate info = (DeathOfInmate) iterator.next();
            //only add an inmate if this is a good systemId
            if (info.getDeathSubject().getSystemId() != null)
                returnList.add(info.getDeathSubject());
        }

        return returnList;
    }

}
