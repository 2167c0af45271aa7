/*
 * Search criteria for process steps, as a bean of filter fields that mirror
 * CoreProcessConfigItemInfo: item id, process id, sequence, the wfName and corWfStepId pair,
 * parent id and status. It holds only values, and every field is null until set.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcessConfigItemSearch extends CoreInfo {

  private Integer itemId;

  private Integer procId;

  private Integer itemSeq;

  /**
   * wfName and corWfStepId mirror the pair that CoreProcessConfigItemList.findByWorkflowStep
   * matches on items.
   */
  private String wfName;

  private Integer corWfStepId;

  private Integer parentId;

  private Integer statusId;

  public void setItemId(Integer itemId) {
    this.itemId = itemId;
  }

  public Integer getItemId() {
    return itemId;
  }

  public void setProcId(Integer procId) {
    this.procId = procId;
  }

  public Integer getProcId() {
    return procId;
  }

  public void setItemSeq(Integer itemSeq) {
    this.itemSeq = itemSeq;
  }

  public Integer getItemSeq() {
    return itemSeq;
  }

  public void setWfName(String wfName) {
    this.wfName = wfName;
  }

  public String getWfName() {
    return wfName;
  }

  public void setCorWfStepId(Integer corWfStepId) {
    this.corWfStepId = corWfStepId;
  }

  public Integer getCorWfStepId() {
    return corWfStepId;
  }

  public void setParentId(Integer parentId) {
    this.parentId = parentId;
  }

  public Integer getParentId() {
    return parentId;
  }

  public void setStatusId(Integer statusId) {
    this.statusId = statusId;
  }

  public Integer getStatusId() {
    return statusId;
  }

}
