/*
 * Carries an interaction id and an activity sequence as criteria for finding interaction audit
 * entries; both start as null, and the class adds only getters and setters to CoreInfo.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * This is used as part of an interaction audit search.
 */
public class InteractionAuditSearch extends CoreInfo {

  private Long interactionId;

  private Integer activitySeq;

  /**
   * Constructor.
   */
  public InteractionAuditSearch() {
  }

  public void setInteractionId(Long interactionId) {
    this.interactionId = interactionId;
  }

  public Long getInteractionId() {
    return interactionId;
  }

  public void setActivitySeq(Integer activitySeq) {
    this.activitySeq = activitySeq;
  }

  public Integer getActivitySeq() {
    return activitySeq;
  }

}
