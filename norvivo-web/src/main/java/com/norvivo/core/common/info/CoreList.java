package com.norvivo.core.common.info;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A list that remembers what was removed through remove and removeByIndex, so callers can act on
 * the deletions later.
 */
public class CoreList extends ArrayList implements IList {
  private ArrayList removedObjects;

  /**
   * This method was created to support default constructor This method is
   * called in each constructor. so, all instance field initializations can be
   * in one place. Since it is private, it can't be overridden.
   */
  private void initFields() {
    removedObjects = new ArrayList();
  }

  public CoreList() {
    super();
    initFields();
  }

  /**
   * @param c
   *          java.util.Collection
   */
  public CoreList(Collection c) {
    super(c);
    initFields();
  }

  /**
   * @return boolean
   * @param object
   *          java.lang.Object
   */
  public boolean add(Object object) {

    return super.add(object);
  }

  /**
   * @return boolean
   * @param objects
   *          java.lang.Object[]
   */
  public boolean addArray(Object[] objects) {
    boolean addFlag = false;
    for (int i = 0; i < objects.length; i++) {
      this.add(objects[i]);
    }
    // Always returns false, whatever was added.
    return addFlag;
  }

  /**
   * Call super.remove(index) and add the object into the removedObjects list
   * 
   * @param index
   *          index of the element to remove
   */
  public void removeByIndex(int index) {
    // The element is read before removal so it can still be recorded once it leaves the list.
    Object o = get(index);
    super.remove(index);
    addToRemovedObjects(o);
  }

  /**
   * Call super.remove(object) and add the object into the removedObjects list
   * 
   * @param o
   *          the object to remove
   * @return true if the object was removed
   */
  public boolean remove(Object o) {
    boolean removed = super.remove(o);
    // Only objects actually found and removed are recorded; a miss leaves the removed list
    // unchanged.
    if (removed) {
      addToRemovedObjects(o);
    }
    return removed;
  }

  /**
   * Records an object that was removed from the list.
   * 
   * @param o
   *          the removed object
   * @return true if it was recorded
   */
  private boolean addToRemovedObjects(Object o) {
    return removedObjects.add(o);
  }

  /**
   * Gets the removedObjects attribute of the CoreList object
   * 
   * @return The removedObjects value
   */
  public List getRemovedObjects() {
    // The live list is returned, so changes through it affect what this object reports.
    return removedObjects;
  }

  /**
   * Clears the removedobjects list.
   */
  public void clearRemovedObjects() {
    // A new list replaces the old one, so lists handed out earlier keep their old contents.
    removedObjects = new ArrayList();
  }

  /**
   * @return java.lang.Class
   */
  public Class getComponentType() {
    return null;
  }

  /**
   * Gets number of elements in this collection.
   * 
   * @return the number of elements
   */

  public int getSize() {
    return this.size();
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    int i = 1;
    for (Iterator it = this.iterator(); it.hasNext();) {
      // Numbers the entries from 1 and ends each with an HTML line break; a null element would
      // fail here.
      buf.append((i++) + "." + it.next().toString() + "<BR>");
    }
    return buf.toString();
  }

}
