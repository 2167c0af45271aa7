/*
 * Typed collection of CoreProcessEntryInfo objects. add rejects other types, findByProcEntId
 * returns the first entry with that id, and findByProcId gathers the matching entries into a new
 * list.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreProcessEntryList extends CoreList {
  public static String getSessionKey() {
    return CoreProcessEntryList.class.getName();
  }

  /**
   * Accepts only CoreProcessEntryInfo objects.
   */
  public boolean add(Object object) {
    // instanceof is false for null, so null entries are refused too.
    if (!(object instanceof CoreProcessEntryInfo)) throw new IllegalArgumentException(
        "CorProcessEntryList only deals with CorProcessEntryInfo objects");
    return super.add(object);
  }

  public CoreProcessEntryInfo findByProcEntId(Integer procEntId) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessEntryInfo process = (CoreProcessEntryInfo) i.next();
      // Integer.equals compares by value; an entry with a null procEntId throws
      // NullPointerException here.
      if (process.getProcEntId().equals(procEntId)) return process;
    }
    return null;
  }

  public CoreProcessEntryList findByProcId(Integer procId) {
    CoreProcessEntryList processes = new CoreProcessEntryList();
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessEntryInfo process = (CoreProcessEntryInfo) i.next();
      // Matches are added through add, so the result is type-checked; it is empty, never null,
      // when nothing matches.
      if (process.getProcId().equals(procId)) processes.add(process);
    }
    return processes;
  }

}
