/*
 * Holds one audit-trail entry for an interaction: the interaction id and activity sequence, the
 * activity type and timestamp, up to four actor identifiers each paired with a type string, and
 * the actor's full name and role. Apart from getters and setters, its only logic builds a display
 * string for each actor pair.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

/**
 * InteractionAudit is an entry in the audit trail showing specific activities for an interaction.
 */
public class InteractionAudit extends CoreInfo {

  /**
   * Links the entry to Interaction.getInteractionId; together with activitySeq it matches the two
   * fields held by InteractionAuditSearch.
   */
  private Long interactionId;

  private Integer activitySeq;

  /**
   * InteractionAuditList.findFirstByActivityType matches this case-insensitively, and
   * findMostRecentByActivityTypes matches it as a substring.
   */
  private String activityType;

  /**
   * Each actorIdN has its own type string; the four pairs are independent, and any of them may be
   * blank.
   */
  private String actorId1Type;

  private String actorId1;

  private String actorId2Type;

  private String actorId2;

  private String actorId3Type;

  private String actorId3;

  private String actorId4Type;

  private String actorId4;

  private String actorFullName;

  private String actorRole;

  private StandardCalendar activityTimestamp;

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

  public void setActivityType(String activityType) {
    this.activityType = activityType;
  }

  public String getActivityType() {
    return activityType;
  }

  public void setActorId1Type(String actorId1Type) {
    this.actorId1Type = actorId1Type;
  }

  public String getActorId1Type() {
    return actorId1Type;
  }

  public void setActorId1(String actorId1) {
    this.actorId1 = actorId1;
  }

  public String getActorId1() {
    return actorId1;
  }

  public void setActorId2Type(String actorId2Type) {
    this.actorId2Type = actorId2Type;
  }

  public String getActorId2Type() {
    return actorId2Type;
  }

  public void setActorId2(String actorId2) {
    this.actorId2 = actorId2;
  }

  public String getActorId2() {
    return actorId2;
  }

  public void setActorId3Type(String actorId3Type) {
    this.actorId3Type = actorId3Type;
  }

  public String getActorId3Type() {
    return actorId3Type;
  }

  public void setActorId3(String actorId3) {
    this.actorId3 = actorId3;
  }

  public String getActorId3() {
    return actorId3;
  }

  public void setActorId4Type(String actorId4Type) {
    this.actorId4Type = actorId4Type;
  }

  public String getActorId4Type() {
    return actorId4Type;
  }

  public void setActorId4(String actorId4) {
    this.actorId4 = actorId4;
  }

  public String getActorId4() {
    return actorId4;
  }

  public void setActorFullName(String actorFullName) {
    this.actorFullName = actorFullName;
  }

  public String getActorFullName() {
    return actorFullName;
  }

  public void setActorRole(String actorRole) {
    this.actorRole = actorRole;
  }

  public String getActorRole() {
    return actorRole;
  }

  public void setActivityTimestamp(StandardCalendar activityTimestamp) {
    this.activityTimestamp = activityTimestamp;
  }

  public StandardCalendar getActivityTimestamp() {
    return activityTimestamp;
  }

  /**
   * Returns "type - id" when the id has non-whitespace text, and an empty string otherwise.
   * Example: type "EMP" with id "42" gives "EMP - 42". A null type with id "42" gives "null - 42",
   * because StringBuffer appends null as that text. An id of "  " gives "".
   */
  public String getActorId1DisplayDesc() {
    StringBuffer sb = new StringBuffer();
    if (StringUtils.trimToNull(getActorId1()) != null) {
      sb.append(getActorId1Type());
      sb.append(" - ");
      sb.append(getActorId1());
    }
    return sb.toString();
  }

  /**
   * Same rule as getActorId1DisplayDesc, applied to the second pair.
   */
  public String getActorId2DisplayDesc() {
    StringBuffer sb = new StringBuffer();
    if (StringUtils.trimToNull(getActorId2()) != null) {
      sb.append(getActorId2Type());
      sb.append(" - ");
      sb.append(getActorId2());
    }
    return sb.toString();
  }

  /**
   * Same rule as getActorId1DisplayDesc, applied to the third pair.
   */
  public String getActorId3DisplayDesc() {
    StringBuffer sb = new StringBuffer();
    if (StringUtils.trimToNull(getActorId3()) != null) {
      sb.append(getActorId3Type());
      sb.append(" - ");
      sb.append(getActorId3());
    }
    return sb.toString();
  }

  /**
   * Same rule as getActorId1DisplayDesc, applied to the fourth pair.
   */
  public String getActorId4DisplayDesc() {
    StringBuffer sb = new StringBuffer();
    if (StringUtils.trimToNull(getActorId4()) != null) {
      sb.append(getActorId4Type());
      sb.append(" - ");
      sb.append(getActorId4());
    }
    return sb.toString();
  }

}
