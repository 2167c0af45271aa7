package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of interaction records that accepts only ErpEmpInteractInfo, which keeps the casts in its
 * finders from failing.
 */
public class ErpEmpInteractList extends CoreList {
    public ErpEmpInteractList() {
        super();
    }

    /**
     * The session key is used to store and retrieve the list of
     * active ErpEmpInteract objects from the session.
     * @return the session key for the ErpEmpInteract objects.
     */
    public static String getSessionKey() {
        return ErpEmpInteractList.class.getName();
    }

    /**
     * add an ErpEmpInteractInfo object to the ErpEmpInteractInfo List.
     *
     * @param object - the object to add to the list
     */
    public boolean add(Object object) {
        // A null argument also fails this check and is rejected.
        if (!(object instanceof ErpEmpInteractInfo)) {
            throw new IllegalArgumentException("ErpEmpInteractList only deals with ErpEmpInteractInfo objects");
        }
        return super.add(object);
    }
    /**
     * Search the ErpEmpInteractList for an ErpEmpInteractInfo object
     * with (primary) id key indicated by the interactId argument.
     * @param interactId - used as key to selectErpEmpInteract from the list.
     * @return the ErpEmpInteractInfo object if found in the list
     * else null.
     */
    public ErpEmpInteractInfo findByInteractId(Integer interactId) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractInfo assignment =
                (ErpEmpInteractInfo) iterator.next();
            // An element with a null interactId throws NullPointerException; the first match in
            // list order wins.
            if (assignment.getInteractId().equals(interactId)) {
                return assignment;
            }
        }
        return null;
    }

    /**
     * Returns a new list, possibly empty, of every record with that structureId; the matched
     * records are shared, not copied.
     */
    public ErpEmpInteractList findByStructureId(Integer structureId) {
        ErpEmpInteractList list = new ErpEmpInteractList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractInfo aInfo = (ErpEmpInteractInfo) iterator.next();
            if (aInfo.getStructureId().equals(structureId)) {
                list.add(aInfo);
            }
        }
        return list;
    }
}
