/*
 * Keeps a CoreList that accepts only IhubEndpointLogInfo objects. It supports lookup by log id and
 * renders the entries as numbered lines.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubEndpointLogList extends CoreList {

  public IhubEndpointLogList() {
    super();
  }

  public IhubEndpointLogList(IhubEndpointLogList cloneList) {
    super(cloneList);
  }

  /* (non-Javadoc)
   * @see java.util.List#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Every other type, and null too, fails the instanceof check and throws
    // IllegalArgumentException.
    if (!(object instanceof IhubEndpointLogInfo)) {
      throw new IllegalArgumentException("IhubEndpointLogList only deals with IhubEndpointLogInfo objects");
    }
    return super.add(object);
  }

  public IhubEndpointLogInfo findById(Integer id) {
    // this is a not very efficient search
    Iterator it = iterator();
    IhubEndpointLogInfo info = null;
    while (it.hasNext()) {
      info = (IhubEndpointLogInfo) it.next();
      // The match is on the log's own id, not its endpoint id, and uses int values so separate
      // Integer objects with the same value match. Neither the argument nor any log id checked may
      // be null.
      if (info.getEndpointLogId().intValue() == id.intValue()) {
        return info;
      }
    }
    // The method returns null when nothing matches, including on an empty list.
    return null;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    IhubEndpointLogInfo info = null;
    int i = 1;
    Iterator it = iterator();
    while (it.hasNext()) {
      // Each entry becomes its number (starting at 1), a dot, its toString and <BR>; an empty list
      // gives "".
      info = (IhubEndpointLogInfo) it.next();
      // append the index and the information to the string
      buf.append(i++ + "." + info.toString() + "<BR>");
    }
    return buf.toString();
  }
}
