/*
 * Keeps a CoreList that accepts only IhubEndpointInfo objects. It can find an endpoint by id and
 * can render the list as numbered lines.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class IhubEndpointList extends CoreList {

  public IhubEndpointList() {
    super();
  }

  public IhubEndpointList(IhubEndpointList cloneList) {
    super(cloneList);
  }

  /* (non-Javadoc)
   * @see java.util.List#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Any other type, and also null, fails this instanceof test and is rejected with
    // IllegalArgumentException.
    if (!(object instanceof IhubEndpointInfo)) {
      throw new IllegalArgumentException("IhubEndpointList only deals with IhubEndpointInfo objects");
    }
    return super.add(object);
  }

  public IhubEndpointInfo findById(Integer id) {
    // this is a not very efficient search
    Iterator it = iterator();
    IhubEndpointInfo info = null;
    while (it.hasNext()) {
      info = (IhubEndpointInfo) it.next();
      // Ids are compared as int values, so equal ids held in different Integer objects still
      // match. The id and every endpointId checked must be non-null. The first match is returned.
      if (info.getEndpointId().intValue() == id.intValue()) {
        return info;
      }
    }
    // When no element has the id, including on an empty list, the method returns null.
    return null;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    IhubEndpointInfo info = null;
    int i = 1;
    Iterator it = iterator();
    while (it.hasNext()) {
      // Entries are numbered from 1 and separated by <BR>, for example "1.<a><BR>2.<b><BR>". An
      // empty list gives an empty string.
      info = (IhubEndpointInfo) it.next();
      // append the index and the information to the string
      buf.append(i++ + "." + info.toString() + "<BR>");
    }
    return buf.toString();
  }
}
