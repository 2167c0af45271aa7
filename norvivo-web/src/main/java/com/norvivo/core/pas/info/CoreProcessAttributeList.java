/*
 * Typed collection of CoreProcessAttributeInfo objects with linear lookups. add rejects any other
 * type. Each finder walks the CoreList iterator in order and either returns the first match or
 * builds a new filtered list.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreProcessAttributeList extends CoreList {
  /**
   * Return the session key.
   * @return session key
   */
  public static String getSessionKey() {
    // The key is the fully qualified class name,
    // com.norvivo.core.pas.info.CoreProcessAttributeList.
    return CoreProcessAttributeList.class.getName();
  }
  
  /**
   * Accepts only CoreProcessAttributeInfo objects.
   */
  public boolean add(Object object) {
    // A null argument also fails instanceof, so null and any mismatched type throw
    // IllegalArgumentException before reaching CoreList.
    if (! (object instanceof CoreProcessAttributeInfo)) {
      throw new IllegalArgumentException("CorProcessAttributeList only deals with CorProcessAttributeInfo objects");
    }
    return super.add(object);
  }

  /**
   * Get attribute by id.
   * @param attrId 
   * @return CoreProcessAttributeInfo
   */
  public CoreProcessAttributeInfo findByAttrId(Integer attrId) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessAttributeInfo attr = (CoreProcessAttributeInfo) i.next();
      // Integer.equals compares values, so a separately boxed 300 still matches 300; a null
      // argument never matches, and the method returns null.
      if (attr.getAttrId().equals(attrId)) return attr;
    }
    return null;
  }
  public CoreProcessAttributeInfo findAttributeByCode(String attrCode) {
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessAttributeInfo attr = (CoreProcessAttributeInfo) i.next();
      // Calling equals on attrCode means elements whose code is null are skipped rather than
      // failing, but attrCode itself must not be null.
      if (attrCode.equals(attr.getAttributeType().getCode())) return attr;
    }
    return null;
  }
  public CoreProcessAttributeList findByprocAttrConfId(Integer procId) {
    CoreProcessAttributeList atts = new CoreProcessAttributeList();
    for (Iterator i = iterator(); i.hasNext();) {
      CoreProcessAttributeInfo procAttr = (CoreProcessAttributeInfo) i.next();
      // Matches are added through this class's add, so the result is type-checked too; an empty
      // list, not null, means no match.
      if (procAttr.getProcAttrConfId().equals(procId)) atts.add(procAttr);

    }
    return atts;
  }
}
