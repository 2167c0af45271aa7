/*
 * Search criteria for process attributes, as a bean holding attrId, procAttrConfId and processId.
 * CoreProcessConfigInfo.getConfigAttrList sets only processId before handing the object to
 * ICoreProcessAttributeDao.searchCoreProcessAttributeList, so the other two fields stay null
 * there.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcessAttributeSearch extends CoreInfo {
  private Integer attrId;
  private Integer procAttrConfId;
  private Integer processId;

  public void setAttrId(Integer attrId) {
    this.attrId = attrId;
  }
  public Integer getAttrId() {
    return attrId;
  }
  public void setProcAttrConfId(Integer procAttrConfId) {
    this.procAttrConfId = procAttrConfId;
  }
  public Integer getProcAttrConfId() {
    return procAttrConfId;
  }
  public void setProcessId(Integer processId) {
    this.processId = processId;
  }
  public Integer getProcessId() {
    return processId;
  }



}
