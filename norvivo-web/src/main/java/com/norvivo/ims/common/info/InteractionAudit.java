package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

/** Represents the Interaction Audit records
 */
public class InteractionAudit extends CoreInfo
{
    private Long interactionId;
    /**
     * Audit records are ordered by this value. A null value marks a record as unsaved, and
     * InteractionAuditList.removeUnsavedRecords() relies on that.
     */
    private Integer activitySeq;
    private String activityType;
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

    /** sets the interaction id associated to this audit record
     * @param interactionId the interactionId to set
     */
    public void setInteractionId(Long interactionId)
    {
        this.interactionId = interactionId;
    }
    /** gets the interaction id associated to this audit record
     * @return the interactionId
     */
    public Long getInteractionId()
    {
        return interactionId;
    }
    /** sets the activity sequence for the audit trail which is used to deterime ordering
     * @param activitySeq the activitySeq to set
     */
    public void setActivitySeq(Integer activitySeq)
    {
        this.activitySeq = activitySeq;
    }
    /** gets the sequence for the audit trail which is used to deterime ordering
     * @return the activitySeq
     */
    public Integer getActivitySeq()
    {
        return activitySeq;
    }
    /** sets the activity type that this trail record represents
     * @param activityType the activityType to set
     */
    public void setActivityType(String activityType)
    {
        this.activityType = activityType;
    }
    /** gets the activity type that this trail record represents
     * @return the activityType
     */
    public String getActivityType()
    {
        return activityType;
    }
    /** sets the type of the first party id actor (typically type user) for this activity
     * @param actorId1Type the actorId1Type to set
     */
    public void setActorId1Type(String actorId1Type)
    {
        this.actorId1Type = actorId1Type;
    }
    /** gets the type code of the first actor
     * @return the actorId1Type
     */
    public String getActorId1Type()
    {
        return actorId1Type;
    }
    /** sets the first party id of the actor of this activity
     * @param actorId1 the actorId1 to set
     */
    public void setActorId1(String actorId1)
    {
        this.actorId1 = actorId1;
    }
    /** gets the first party id of the actor of this activity
     * @return the actorId1
     */
    public String getActorId1()
    {
        return actorId1;
    }
    /** sets the second possible type for this activity
     * @param actorId2Type the actorId2Type to set
     */
    public void setActorId2Type(String actorId2Type)
    {
        this.actorId2Type = actorId2Type;
    }
    /** gets the second type code for the actor of this activity
     * @return the actorId2Type
     */
    public String getActorId2Type()
    {
        return actorId2Type;
    }
    /** sets the second optional actor for this activity
     * @param actorId2 the actorId2 to set
     */
    public void setActorId2(String actorId2)
    {
        this.actorId2 = actorId2;
    }
    /** gets the second optional actor for this activity
     * @return the actorId2
     */
    public String getActorId2()
    {
        return actorId2;
    }
    /**
     * sets the third optional party type within this activity trail component
     * @param actorId3Type the actorId3Type to set
     */
    public void setActorId3Type(String actorId3Type)
    {
        this.actorId3Type = actorId3Type;
    }
    /** gets the third optional party type within this activity trail component
     * @return the actorId3Type
     */
    public String getActorId3Type()
    {
        return actorId3Type;
    }
    /** sets the third optional party id for this activity
     * @param actorId3 the actorId3 to set
     */
    public void setActorId3(String actorId3)
    {
        this.actorId3 = actorId3;
    }
    /** gets the third optional party id for this activity
     * @return the actorId3
     */
    public String getActorId3()
    {
        return actorId3;
    }
    /**
     * sets the fourth optional party type within this activity trail component
     * @param actorId4Type
     */
    public void setActorId4Type(String actorId4Type)
    {
        this.actorId4Type = actorId4Type;
    }
    /** returns the fourth optional party type within this activity trail component
     * @return the actorId4Type
     */
    public String getActorId4Type()
    {
        return actorId4Type;
    }
    /**
     * sets the fourth optional party id for this activity
     * @param actorId4
     */
    public void setActorId4(String actorId4)
    {
        this.actorId4 = actorId4;
    }
    /**
     * returns the fourth party id for this activity
     * @return the actorId4
     */
    public String getActorId4()
    {
        return actorId4;
    }
    /** sets the full name of the primary actor for this activity
     * @param actorFullName the actorFullName to set
     */
    public void setActorFullName(String actorFullName)
    {
        this.actorFullName = actorFullName;
    }
    /**
     * gets the full name of the primary actor for this activity
     * @return the actorFullName
     */
    public String getActorFullName()
    {
        return actorFullName;
    }
    /** sets the role of the primary actor for this activity
     * @param actorRole the actorRole to set
     */
    public void setActorRole(String actorRole)
    {
        this.actorRole = actorRole;
    }
    /**
     * gets the role of the primary actor for this activity
     * @return the actorRole
     */
    public String getActorRole()
    {
        return actorRole;
    }
    /** sets the timestamp when this activity occured
     * @param activityTimestamp the activityTimestamp to set
     */
    public void setActivityTimestamp(StandardCalendar activityTimestamp)
    {
        this.activityTimestamp = activityTimestamp;
    }
    /** gets the timestamp when this activity occured
     * @return the activityTimestamp
     */
    public StandardCalendar getActivityTimestamp()
    {
        return activityTimestamp;
    }
    
    /**
     * Returns an empty string when actor 1 is null or blank. Otherwise the result has the form
     * "type - id", e.g. "USR - 123". A null type is appended as the text "null".
     */
    public String getActorId1DisplayDesc()
    {
        StringBuffer sb = new StringBuffer();
        // trimToNull makes a whitespace-only id count as absent. An id that passes is appended
        // untrimmed.
        if (StringUtils.trimToNull(getActorId1()) != null)
        {
            sb.append(this.getActorId1Type());
            sb.append(" - ");
            sb.append(this.getActorId1());
        }
        return sb.toString();
    }
    /**
     * The same rule as actor 1: an empty string when the id is blank, otherwise "type - id".
     */
    public String getActorId2DisplayDesc()
    {
        StringBuffer sb = new StringBuffer();
        if (StringUtils.trimToNull(getActorId2()) != null)
        {
            sb.append(this.getActorId2Type());
            sb.append(" - ");
            sb.append(this.getActorId2());
        }
        return sb.toString();
    }
    /**
     * The same rule as actor 1: an empty string when the id is blank, otherwise "type - id".
     */
    public String getActorId3DisplayDesc()
    {
        StringBuffer sb = new StringBuffer();
        if (StringUtils.trimToNull(getActorId3()) != null)
        {
            sb.append(this.getActorId3Type());
            sb.append(" - ");
            sb.append(this.getActorId3());
        }
        return sb.toString();
    }
    /**
     * The same rule as actor 1: an empty string when the id is blank, otherwise "type - id".
     */
    public String getActorId4DisplayDesc()
    {
        StringBuffer sb = new StringBuffer();
        if (StringUtils.trimToNull(getActorId4()) != null)
        {
            sb.append(this.getActorId4Type());
            sb.append(" - ");
            sb.append(this.getActorId4());
        }
        return sb.toString();
    }
}

// :set ts=4 :set tabstop=4 :set shiftwidth=4
