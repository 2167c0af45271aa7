/*
 * Holds the data of one step of a configured process: its identity and owning process id, a parent
 * id, type, title, sequence, status, the wfName and corWfStepId pair, a rule id, target and actual
 * dates, an offset, a duration and description texts. It is a plain bean with no logic.
 * CoreProcessConfigItemList finds or filters these objects by itemId, by procId, or by the wfName
 * and corWfStepId pair.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * A step of a configured process.
 * 
 */
public class CoreProcessConfigItemInfo extends CoreInfo {

  /**
   * CoreProcessConfigItemList.findByItemId calls equals on this, so it must be non-null on every
   * element of a list searched by id.
   */
  private Integer itemId;

  /**
   * CoreProcessConfigItemList.findByProcId also calls equals on this, so the same non-null rule
   * applies there.
   */
  private Integer procId;

  /**
   * The value is stored as given; nothing here checks it against other items.
   */
  private Integer parentId;

  private Integer itemTypeId;

  private String itemTitle;

  private String itemDescription;

  /**
   * CoreProcessConfigItemList never sorts by this sequence, so it only takes effect where a caller
   * uses it.
   */
  private Integer itemSeq;

  private Integer statusId;

  private String processItemStatusDescription;

  /**
   * wfName and corWfStepId together form the key that findByWorkflowStep matches. That method
   * calls equals on its own arguments, so items with null values here are skipped rather than
   * failing.
   */
  private String wfName;
  private Integer corWfStepId;

  private Integer itemRuleId;

  /**
   * Actual dates are kept apart from the target dates below, and nothing in this class derives one
   * from the other.
   */
  private StandardCalendar actualStartDate;

  private StandardCalendar actualFinishDate;

  private StandardCalendar targetStartDate;

  private StandardCalendar targetFinishDate;

  /**
   * startOffset and duration are plain integers with no unit stored. This class does not compute
   * targetStartDate or targetFinishDate from them.
   */
  private Integer startOffset;

  private Integer duration;

  private String itemClass;

  private String processItemTypeDescription;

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

  public void setParentId(Integer parentId) {
    this.parentId = parentId;
  }

  public Integer getParentId() {
    return parentId;
  }

  public void setItemTypeId(Integer itemTypeId) {
    this.itemTypeId = itemTypeId;
  }

  public Integer getItemTypeId() {
    return itemTypeId;
  }

  public void setItemTitle(String itemTitle) {
    this.itemTitle = itemTitle;
  }

  public String getItemTitle() {
    return itemTitle;
  }

  public void setItemDescription(String itemDescription) {
    this.itemDescription = itemDescription;
  }

  public String getItemDescription() {
    return itemDescription;
  }

  public void setItemSeq(Integer itemSeq) {
    this.itemSeq = itemSeq;
  }

  public Integer getItemSeq() {
    return itemSeq;
  }

  public void setStatusId(Integer statusId) {
    this.statusId = statusId;
  }

  public Integer getStatusId() {
    return statusId;
  }

  public void setProcessItemStatusDescription(String statusDescription) {
    this.processItemStatusDescription = statusDescription;
    
  }
  
  public String getProcessItemStatusDescription() {
    return processItemStatusDescription;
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
  public void setItemRuleId(Integer itemRuleId) {
    this.itemRuleId = itemRuleId;
  }

  public Integer getItemRuleId() {
    return itemRuleId;
  }

  public void setActualStartDate(StandardCalendar actualStartDate) {
    this.actualStartDate = actualStartDate;
  }

  public StandardCalendar getActualStartDate() {
    return actualStartDate;
  }

  public void setActualFinishDate(StandardCalendar actualFinishDate) {
    this.actualFinishDate = actualFinishDate;
  }

  public StandardCalendar getActualFinishDate() {
    return actualFinishDate;
  }

  public void setItemClass(String itemClass) {
    this.itemClass = itemClass;
  }

  public String getItemClass() {
    return itemClass;
  }

  public void setStartOffset(Integer startOffset) {
    this.startOffset = startOffset;
  }

  public Integer getStartOffset() {
    return startOffset;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public Integer getDuration() {
    return duration;
  }

  public void setTargetStartDate(StandardCalendar targetStartDate) {
    this.targetStartDate = targetStartDate;
  }

  public StandardCalendar getTargetStartDate() {
    return targetStartDate;
  }

  public void setTargetFinishDate(StandardCalendar targetFinishDate) {
    this.targetFinishDate = targetFinishDate;
  }

  public StandardCalendar getTargetFinishDate() {
    return targetFinishDate;
  }

  public void setProcessItemTypeDescription(String processItemDescription) {
    this.processItemTypeDescription = processItemDescription;
    
  }
  
  public String getProcessItemTypeDescription() {
    return processItemTypeDescription;
  }


}
