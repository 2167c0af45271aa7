/*
 * Keeps a CoreList restricted to IhubEventInfo objects. It finds events by event id and formats
 * them as numbered lines.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubEventList extends CoreList {

  public IhubEventList() {
    super();
  }

  public IhubEventList(IhubEventList cloneList) {
    super(cloneList);
  }

  /* (non-Javadoc)
   * @see java.util.List#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Other types, and null, fail this check and raise IllegalArgumentException.
    if (!(object instanceof IhubEventInfo)) {
      throw new IllegalArgumentException("IhubEventList only deals with IhubEventInfo objects");
    }
    return super.add(object);
  }

  public IhubEventInfo findById(Integer id) {
    // this is a not very efficient search
    Iterator it = iterator();
    IhubEventInfo info = null;
    while (it.hasNext()) {
      info = (IhubEventInfo) it.next();
      // Ids are compared by int value, so the argument and each event id checked must be non-null.
      // The first event with an equal id wins.
      if (info.getEventId().intValue() == id.intValue()) {
        return info;
      }
    }
    // The method returns null when no event has the id, including on an empty list.
    return null;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    IhubEventInfo info = null;
    int i = 1;
    Iterator it = iterator();
    while (it.hasNext()) {
      // Output numbering starts at 1, for example "1.<event><BR>". An empty list yields "".
      info = (IhubEventInfo) it.next();
      // append the index and the information to the string
      buf.append(i++ + "." + info.toString() + "<BR>");
    }
    return buf.toString();
  }
}
