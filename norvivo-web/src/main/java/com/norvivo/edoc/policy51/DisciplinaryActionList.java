package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of DisciplinaryAction objects
 */
public class DisciplinaryActionList extends CoreList {
///////////////////////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public DisciplinaryActionList() {
        super();
    }

    /**
     * Construct a new DisciplinaryActionList from the existing one
     */
    public DisciplinaryActionList(DisciplinaryActionList orig) {
        super(orig);
    }

    /**
     * wrapper method for add so that the type can be enforced  The add method is also
     * responsible for assigning a systemId
     *
     * @param object - DisciplinaryAction to be added to the list
     */
    public boolean add(Object object) {
        // Rejects null and other types before the cast below.
        if (!(object instanceof DisciplinaryAction))
            throw new IllegalArgumentException("DisciplinaryActionList only deals with DisciplinaryAction objects");

        DisciplinaryAction info = (DisciplinaryAction) object;
        // Only null ids get an id assigned. Any preset id is kept as given.
        if (info.getDisciplinaryId() == null) {
            info.setDisciplinaryId(getNextSystemId());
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

            DisciplinaryAction info = (DisciplinaryAction) iterator.next();
            // Each match moves id up and starts the scan again, so the next id is the smallest one
            // not in use. For example, ids 1,3,2 give 4, and ids 2,1 give 3.
            if (info.getDisciplinaryId() != null && info.getDisciplinaryId().intValue() == id) {
                id++;
                iterator = iterator();
            }
        }

        return new Integer(id);
    }

    /**
     * Get a list of the InvolvedPerson objects tied to this DisciplinaryActionList.
     * This list can then be passed to a new screen.
     */
    public InvolvedPersonList getDisciplinarySubjectList() {
        InvolvedPersonList returnList = new InvolvedPersonList();

        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            DisciplinaryAction info = (DisciplinaryAction) iterator.next();
            //only add an inmate if this is a good systemId
            if (info.getDisciplinedSubject().getSystemId() != null)
                returnList.add(info.getDisciplinedSubject());
        }

        return returnList;
    }
}
