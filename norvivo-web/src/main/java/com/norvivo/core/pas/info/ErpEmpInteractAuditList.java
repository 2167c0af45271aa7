package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of audit rows that rejects any element that is not an ErpEmpInteractAuditInfo, so the casts
 * in the finders cannot fail.
 */
public class ErpEmpInteractAuditList extends CoreList {
    public ErpEmpInteractAuditList() {
        super();
    }

    /**
     * The session key is used to store and retrieve the list of
     * active ErpEmpInteractAudit objects from the session.
     * @return the session key for the ErpEmpInteractAudit objects.
     */
    public static String getSessionKey() {
        // The fully qualified class name, so each list type gets its own session key.
        return ErpEmpInteractAuditList.class.getName();
    }

    /**
     * add an ErpEmpInteractAuditInfo object to the ErpEmpInteractAuditInfo List.
     *
     * @param object - the object to add to the list
     */
    public boolean add(Object object) {
        // A null argument also fails this check and is rejected.
        if (!(object instanceof ErpEmpInteractAuditInfo)) {
            throw new IllegalArgumentException("ErpEmpInteractAuditList only deals with ErpEmpInteractAuditInfo objects");
        }
        return super.add(object);
    }
    /**
     * Search the ErpEmpInteractAuditList for an ErpEmpInteractAuditInfo object
     * with (primary) id key indicated by the interactId argument.
     * @param interactId - used as key to selectErpEmpInteractAudit from the list.
     * @return the ErpEmpInteractAuditInfo object if found in the list
     * else null.
     */
    public ErpEmpInteractAuditInfo findByInteractId(Integer interactId) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractAuditInfo assignment =
                (ErpEmpInteractAuditInfo) iterator.next();
            // Calls equals on the stored id, so an element with a null interactId throws
            // NullPointerException; a null argument simply matches nothing. The first match in
            // list order wins.
            if (assignment.getInteractId().equals(interactId)) {
                return assignment;
            }
        }
        return null;
    }

    /**
     * Returns a new list, possibly empty, holding every row with that activitySeq; the rows
     * themselves are shared, not copied.
     */
    public ErpEmpInteractAuditList findByActivitySeq(Integer activitySeq) {
        ErpEmpInteractAuditList list = new ErpEmpInteractAuditList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            ErpEmpInteractAuditInfo aInfo = (ErpEmpInteractAuditInfo) iterator.next();
            // An element with a null activitySeq throws NullPointerException here.
            if (aInfo.getActivitySeq().equals(activitySeq)) {
                list.add(aInfo);
            }
        }
        return list;
    }
}
