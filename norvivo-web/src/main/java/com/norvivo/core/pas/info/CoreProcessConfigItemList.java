/*
 * Typed collection of CoreProcessConfigItemInfo objects. add refuses any other type, and each
 * finder scans the CoreList iterator in order, returning either the first match or a new filtered
 * list.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreProcessConfigItemList extends CoreList {
  public static String getSessionKey() {
    return CoreProcessConfigItemList.class.getName();
  }

  /**
   * Accepts only CoreProcessConfigItemInfo objects.
   */
  public boolean add(Object object) {
    // Null also fails instanceof, so adding null throws IllegalArgumentException as well.
    if (!(object instanceof CoreProcessConfigItemInfo)) throw new IllegalArgumentException(
        "CorProcItemConfigList only deals with CorProcItemConfigInfo objects");
    return super.add(object);
  }

  public CoreProcessConfigItemInfo findByItemId(Integer itemId) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessConfigItemInfo item = (CoreProcessConfigItemInfo) i.next();
      // Integer.equals compares values; an element with a null itemId makes the scan throw
      // NullPointerException before later elements are reached.
      if (item.getItemId().equals(itemId)) return item;
    }
    return null;
  }
  public CoreProcessConfigItemList findByProcId(Integer procId) {
    CoreProcessConfigItemList items = new CoreProcessConfigItemList();
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessConfigItemInfo item = (CoreProcessConfigItemInfo) i.next();
      // The result is empty, not null, when nothing matches, and it is built through add, so it
      // stays type-checked.
      if (item.getProcId().equals(procId)) items.add(item);
    }
    return items;
  }
  
  public CoreProcessConfigItemInfo findByWorkflowStep(String workflowName, Integer stepId) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessConfigItemInfo info = (CoreProcessConfigItemInfo) i.next();
      // Both arguments must be non-null. For example, ("w", 3) matches only an item whose wfName
      // equals "w" and whose corWfStepId is 3, and the first such item wins.
      if (workflowName.equals(info.getWfName()) && stepId.equals(info.getCorWfStepId())) return info;
    }
    return null;
  }
}
