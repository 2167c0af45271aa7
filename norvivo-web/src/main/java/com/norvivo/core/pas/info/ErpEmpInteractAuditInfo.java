/*
 * Holds one audit entry for an interaction: the interaction id, a sequence number and type for the
 * activity, up to four actor identifiers each paired with a type string, the actor's full name and
 * role, and a StandardCalendar timestamp. Every field is a nullable reference that is set and read
 * only through plain accessors, with no validation or defaults. ErpEmpInteractAuditList accepts
 * only these objects and matches on interactId and activitySeq by calling equals on the stored
 * value, so entries kept there need both fields non-null.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ErpEmpInteractAuditInfo extends CoreInfo {
    private Integer interactId;
    /**
     * Entries that share a value here are all collected by
     * ErpEmpInteractAuditList.findByActivitySeq, whereas findByInteractId returns only the first
     * entry whose interactId matches.
     */
    private Integer activitySeq;
    private String activityType;
    /**
     * Each actor slot is a pair in which actorIdNType goes with actorIdN; the four pairs are
     * stored independently, so any of them may be left null.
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

    public ErpEmpInteractAuditInfo() {
        super();
    }

    public void setInteractId(Integer interactId) {
        this.interactId = interactId;
    }

    public Integer getInteractId() {
        return interactId;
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

    /**
     * Keeps the given StandardCalendar reference itself, so if that object is mutable, later
     * changes to it show through getActivityTimestamp.
     */
    public void setActivityTimestamp(StandardCalendar activityStandardCalendar) {
        this.activityTimestamp = activityStandardCalendar;
    }

    public StandardCalendar getActivityTimestamp() {
        return activityTimestamp;
    }
}
