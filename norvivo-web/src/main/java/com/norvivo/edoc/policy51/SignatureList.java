package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> SignatureList<br>
 */
public class SignatureList extends CoreList {

    public SignatureList() {
        super();
    }

    public SignatureList(SignatureList list) {
        super(list);
    }

    /**
     * Accepts only Signature objects and throws IllegalArgumentException otherwise. A signature
     * with no systemId is given one before it is stored, which changes the caller's object.
     */
    public boolean add(Object object) {
        if (!(object instanceof Signature)) {
            throw new IllegalArgumentException("SignatureList only deals with Person objects");
        }

        Signature info = (Signature) object;
        if (info.getSystemId() == null) {
            info.setSystemId(getNextSystemId());
        }

        return super.add(object);
    }

    /**
     * Each element holding exactly id moves id up and starts the scan again, so the smallest
     * unused id is returned in any order. Ids 1, 2 in
     * order give 3, and an empty list gives 1.
     */
    public Integer getNextSystemId() {

        int id = 1;

        for (Iterator it = iterator(); it.hasNext();) {
            Signature info = (Signature) it.next();
            if ((info.getSystemId() != null) && (info.getSystemId().intValue() == id)) {
                id++;
                it = iterator();
            }
        }

        return new Integer(id);

    }

}
