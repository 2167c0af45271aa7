package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Class that represents a list of SafetyTask objects. Provides an implementation of toString
 * method. Performs type checking on add().
 */
public class SafetyTaskList extends CoreList {

  /**
   * Constructor.     
   */
  public SafetyTaskList() {
  }

  /**
   * Constructor.
   * @param list An existing SafetyTaskList to copy the SafetyTask objects from.
   */
  public SafetyTaskList(SafetyTaskList list) {
    // Copies the tasks from the given list through the base-class copy constructor.
    super(list);
  }

  /**
   * Adds a SafetyTask to the list.
   * @param object The SafetyTask to add.
   * @return true if added, false if not.
   */
  public boolean add(Object object) {
    // Null also fails instanceof, so adding null throws here rather than storing a null entry.
    if (!(object instanceof SafetyTask)) {
      throw new IllegalArgumentException("SafetyTaskList only deals with SafetyTask objects");
    }
    return super.add(object);
  }

  /**
   * Creates a HTML presentation of the SafetyTaskList.
   * @return String - the HTML presetation of the current SafetyTaskList.
   */
  public String toString() {
    // Numbering starts at 1, giving "1.<task><BR>2.<task><BR>". An empty list gives an empty
    // string.
    StringBuffer buf = new StringBuffer();
    SafetyTask info = null;
    int i = 1;
    for (Iterator it = iterator(); it.hasNext();) {
      info = (SafetyTask) it.next();
      buf.append(i++ + "." + info.toString() + "<BR>");
    }
    return buf.toString();
  }

  /**
   * Gets the next negative id that can be assigned to a SafetyTask in the list.
   * 
   * @return Integer - the next available negative id to assign to a SafetyTask in the list.
   */
  public Integer getNextNegativeId() {
    // Moves below each task id that is at or below the current candidate. Tasks with a null or
    // positive id never lower it. For example, ids -1 and -2 in either order give -3, and a list
    // with no negative ids gives -1.
    int negativeId = -1;
    for (Iterator it = iterator(); it.hasNext();) {
      SafetyTask info = (SafetyTask) it.next();
      if ((info.getTaskId() != null) && (info.getTaskId().intValue() <= negativeId)) {
        negativeId = info.getTaskId().intValue() - 1;
      }
    }
    return new Integer(negativeId);
  }
}
