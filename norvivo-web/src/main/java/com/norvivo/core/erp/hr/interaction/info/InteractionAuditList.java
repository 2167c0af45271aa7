/*
 * Keeps InteractionAudit entries in a CoreList and rejects anything else on add. It also finds an
 * entry by activity type, returning the first match in iteration order.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * The Interaction Audit List entity is a list of all audit info for a certain interaction.
 */
public class InteractionAuditList extends CoreList {

  public InteractionAuditList() {
    super();
  }

  public InteractionAuditList(InteractionAuditList list) {
    super(list);
  }

  /**
   * Throws IllegalArgumentException for null or any non-InteractionAudit object, so the casts in
   * the finders hold for entries added through this method.
   */
  public boolean add(Object object) {
    if (!(object instanceof InteractionAudit)) {
      throw new IllegalArgumentException(
          "InteractionAuditList only deals with InteractionAudit objects");
    }
    return super.add(object);
  }

  /**
   * Exact, case-insensitive match. actType must not be null, or the first comparison throws
   * NullPointerException; an empty list returns null without using it.
   */
  public InteractionAudit findFirstByActivityType(String actType) {
    for (Iterator it = iterator(); it.hasNext();) {
      InteractionAudit audit = (InteractionAudit) it.next();
      if (actType.equalsIgnoreCase(audit.getActivityType())) {
        return audit;
      }
    }
    return null;
  }

  /**
   * Returns the first entry, in iteration order, whose type occurs anywhere in listOfActType as a
   * substring. For example, "OPEN,CLOSED" matches "OPEN" and also "CLOSE". An entry with a null
   * type, or a null list, never matches.
   */
  public InteractionAudit findMostRecentByActivityTypes(String listOfActType) {
    for (Iterator it = iterator(); it.hasNext();) {
      InteractionAudit audit = (InteractionAudit) it.next();
      if (StringUtils.contains(listOfActType, audit.getActivityType())) {
        return audit;
      }
    }
    return null;
  }

}
