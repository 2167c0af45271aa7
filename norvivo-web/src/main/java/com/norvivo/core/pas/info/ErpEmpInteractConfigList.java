package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of config rows that accepts only ErpEmpInteractConfigInfo, which keeps the casts in its
 * finders from failing.
 */
public class ErpEmpInteractConfigList extends CoreList {
    public ErpEmpInteractConfigList() {
        super();
    }

    /**
     * The session key is used to store and retrieve the list of
     * active ErpEmpInteractConfig objects from the session.
     * @return the session key for the ErpEmpInteractConfig objects.
     */
    public static String getSessionKey() {
        return ErpEmpInteractConfigList.class.getName();
    }

    /**
     * add an ErpEmpInteractConfigInfo object to the ErpEmpInteractConfigInfo List.
     *
     * @param object - the object to add to the list
     */
    public boolean add(Object object) {
        // A null argument also fails this check and is rejected.
        if (!(object instanceof ErpEmpInteractConfigInfo)) {
            throw new IllegalArgumentException("ErpEmpInteractConfigList only deals with ErpEmpInteractConfigInfo objects");
        }
        return super.add(object);
    }
    /**
     * Search the ErpEmpInteractConfigList for an ErpEmpInteractConfigInfo object
     * with (primary) id key indicated by the interactTypeId argument.
     * @param interactTypeId - used as key to selectErpEmpInteractConfig from the list.
     * @return the ErpEmpInteractConfigInfo object if found in the list
     * else null.
     */
    public ErpEmpInteractConfigInfo findByinteractTypeId(Integer interactTypeId) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractConfigInfo assignment =
                (ErpEmpInteractConfigInfo) iterator.next();
            // An element with a null interactTypeId throws NullPointerException. The first match
            // wins if type ids repeat.
            if (assignment.getInteractTypeId().equals(interactTypeId)) {
                return assignment;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match; returns a new list, empty when nothing matches, that shares the
     * matched rows.
     */
    public ErpEmpInteractConfigList findByHelperClass(String helperClass) {
        ErpEmpInteractConfigList list = new ErpEmpInteractConfigList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractConfigInfo aInfo = (ErpEmpInteractConfigInfo) iterator.next();
            // Calls equals on the element's value, so a null helperClass in any element throws
            // even if the argument is non-null.
            if (aInfo.getHelperClass().equals(helperClass)) {
                list.add(aInfo);
            }
        }
        return list;
    }
}
