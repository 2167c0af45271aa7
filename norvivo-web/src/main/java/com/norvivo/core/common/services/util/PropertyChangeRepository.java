package com.norvivo.core.common.services.util;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Records names of changed properties once each; order of iteration is unspecified.
 */
public class PropertyChangeRepository implements Serializable {

  private HashSet m_Changes = new HashSet();

  public boolean isChanged(String propertyName) {
    return m_Changes.contains(propertyName);
  }

  public boolean hasChanges() {
    return !m_Changes.isEmpty();
  }

  public Iterator iterator() {
    return m_Changes.iterator();
  }

  public void clear() {
    m_Changes.clear();
  }

  public void add(String propertyName) {
    m_Changes.add(propertyName);
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return m_Changes.toString();
  }

  /**
   * Returns the number of properties contained in this repository.
   * @return number of properties in this repository
   */
  public int size() {
    return m_Changes.size();
  }

}
