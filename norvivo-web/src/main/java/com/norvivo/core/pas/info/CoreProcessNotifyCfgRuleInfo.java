package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A representation of the fields and values required to read from the PROCESS_NOTIFY_CFG_RULE table.
 */
public class CoreProcessNotifyCfgRuleInfo extends CoreInfo
{
    /**
     * Each field mirrors a column of the rule table and may be null. Nothing here checks ranges or
     * links between fields.
     */
    private Integer cfgRuleId;
    private Integer notifyCfgId;
    /**
     * This is a boxed Integer, so a caller that unboxes it to int without checking for null will
     * throw.
     */
    private Integer noOfDays;
    private Integer dateOffsetId;
    private Integer processDateTypeId;
    /**
     * This is the only String field in the class, and it is stored without trimming or checking
     * for emptiness.
     */
    private String notificationRuleName;
    private Integer statusId;

    /**
     * Sets CfgRuleId.
     *
     * @param _cfgRuleId the CfgRuleId to set
     */
    public void setCfgRuleId(Integer _cfgRuleId)
    {
        cfgRuleId = _cfgRuleId;
    }

    /**
     * Gets CfgRuleId.
     *
     * @return the CfgRuleId
     */
    public Integer getCfgRuleId()
    {
        return cfgRuleId;
    }

    /**
     * Sets NotifyCfgId.
     *
     * @param _notifyCfgId the NotifyCfgId to set
     */
    public void setNotifyCfgId(Integer _notifyCfgId)
    {
        notifyCfgId = _notifyCfgId;
    }

    /**
     * Gets NotifyCfgId.
     *
     * @return the NotifyCfgId
     */
    public Integer getNotifyCfgId()
    {
        return notifyCfgId;
    }

    /**
     * Sets NoOfDays.
     *
     * @param _noOfDays the NoOfDays to set
     */
    public void setNoOfDays(Integer _noOfDays)
    {
    	// The value is stored as given, so null or a negative count reaches the caller unchanged.
    	noOfDays = _noOfDays;
    }

    /**
     * Gets NoOfDays.
     *
     * @return the NoOfDays
     */
    public Integer getNoOfDays()
    {
        return noOfDays;
    }

    /**
     * Sets DateOffsetId.
     *
     * @param _dateOffsetId the DateOffsetId to set
     */
    public void setDateOffsetId(Integer _dateOffsetId)
    {
        dateOffsetId = _dateOffsetId;
    }

    /**
     * Gets DateOffsetId.
     *
     * @return the DateOffsetId
     */
    public Integer getDateOffsetId()
    {
        return dateOffsetId;
    }

    /**
     * Sets ProcessDateTypeId.
     *
     * @param _processDateTypeId the ProcessDateTypeId to set
     */
    public void setProcessDateTypeId(Integer _processDateTypeId)
    {
    	processDateTypeId = _processDateTypeId;
    }

    /**
     * Gets ProcessDateTypeId.
     *
     * @return the ProcessDateTypeId
     */
    public Integer getProcessDateTypeId()
    {
        return processDateTypeId;
    }

    /**
     * Sets NotificationRuleName.
     *
     * @param _notificationRuleName the NotificationRuleName to set
     */
    public void setNotificationRuleName(String _notificationRuleName)
    {
    	notificationRuleName = _notificationRuleName;
    }

    /**
     * Gets NotificationRuleName.
     *
     * @return the NotificationRuleName
     */
    public String getNotificationRuleName()
    {
        return notificationRuleName;
    }

    /**
     * Sets StatusId.
     *
     * @param _statusId the StatusId to set
     */
    public void setStatusId(Integer _statusId)
    {
        statusId = _statusId;
    }

    /**
     * Gets StatusId.
     *
     * @return the StatusId
     */
    public Integer getStatusId()
    {
        return statusId;
    }
}
