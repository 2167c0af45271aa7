package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> PersonList<br>
 */
public class PersonList extends CoreList {

    public PersonList() {
        super();
    }

    public PersonList(PersonList list) {
        super(list);
    }

    /**
     * Accepts only Person objects and throws IllegalArgumentException otherwise. A person with no
     * medicalId is given one before it is stored, which changes the caller's object.
     */
    public boolean add(Object object) {
        if (!(object instanceof Person)) {
            throw new IllegalArgumentException("PersonList only deals with Person objects");
        }

        Person info = (Person) object;
        if (info.getMedicalId() == null) {
            info.setMedicalId(getNextMedicalId());
        }

        return super.add(object);
    }

    /**
     * Scans the list and, each time the current element holds exactly that id, moves id up and
     * starts the scan again, so the smallest id not held by anyone is returned.
     * With ids 1, 2, 3 in that order the result is 4. An empty list gives 1.
     */
    public Integer getNextMedicalId() {

        int id = 1;

        for (Iterator it = iterator(); it.hasNext();) {
            Person info = (Person) it.next();
            if ((info.getMedicalId() != null) && (info.getMedicalId().intValue() == id)) {
                id++;
                it = iterator();
            }
        }

        return new Integer(id);

    }

    /**
     * Returns the first person whose ID number equals thePersonId, or null if none does.
     * thePersonId must not be null, because equals is called on it.
     */
    public Person findByPersonId(String thePersonId) {
        Person info = null;

        boolean found = false;
        for (Iterator it = iterator(); it.hasNext() && !found;) {
            info = (Person) it.next();
            if (thePersonId.equals(info.getPersonIdNumber())) {
                found = true;

            }
        }
        if (found) {
            return info;
        }

        return null;

    }

}
