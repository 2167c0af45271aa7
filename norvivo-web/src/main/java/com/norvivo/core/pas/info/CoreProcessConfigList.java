/*
 * Typed collection of CoreProcessConfigInfo objects. It offers a first-match lookup by processId
 * and a filter by processTypeId that returns a new list.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreProcessConfigList extends CoreList {
  public static String getSessionKey() {
    return CoreProcessConfigList.class.getName();
  }

  /**
   * Accepts only CoreProcessConfigInfo objects.
   */
  public boolean add(Object object) {
    // Null and any other type are rejected with IllegalArgumentException before the call reaches
    // CoreList.
    if (!(object instanceof CoreProcessConfigInfo)) throw new IllegalArgumentException(
        "CorProcessConfigList only deals with CorProcessConfigInfo objects");
    return super.add(object);
  }

  public CoreProcessConfigInfo findByProcessId(Integer procId) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessConfigInfo process = (CoreProcessConfigInfo) i.next();
      // Every element needs a non-null processId, since equals is called on it; a null argument
      // just finds nothing.
      if (process.getProcessId().equals(procId)) return process;
    }
    return null;
  }
  /**
   * The parameter named procId is compared with processTypeId, not processId. For example, 2
   * collects every process of type 2, and no match gives an empty list.
   */
  public CoreProcessConfigList findByProcessTypeId(Integer procId) {
    CoreProcessConfigList processes = new CoreProcessConfigList();
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessConfigInfo process = (CoreProcessConfigInfo) i.next();
      if (process.getProcessTypeId().equals(procId)) {
        processes.add(process);
      }
    }   
    return processes;
  }

}
