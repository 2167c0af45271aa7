package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Used as Search Object to find
 */

public class CoreProcessNotificationConfigSearch extends CoreInfo
{

    /**
     * Every field may be null, and nothing in this class checks for that or links one field to
     * another.
     */
    private Integer processId;        //IO
    private Integer notifyTypeId;     //IO
    private Integer notifyCfgId;      //IO
    private Integer messageId;        //IO
    private Integer statusId;         //IO
    /**
     * Unlike the fields above, itemId and instanceId carry no IO marker.
     */
    private Integer itemId;
    private Integer instanceId;

    /**
     * Set ProcessId.
     * @param _processId the ProcessId to set
     */
    public void setProcessId(Integer _processId)
    {
        // The setters store the value as given, with no check or copy, and null is accepted.
        processId = _processId;
    }

    /**
     * Get ProcessId.
     * @return the ProcessId
     */
    public Integer getProcessId()
    {
        return processId;
    }

    /**
     * Set notifyTypeId.
     * @param _notifyTypeId the responder notifyTypeId to set
     */
    public void setNotifyTypeId(Integer _notifyTypeId)
    {
        notifyTypeId = _notifyTypeId;
    }

    /**
     * Get NotifyTypeId.
     * @return the NotifyTypeId
     */
    public Integer getNotifyTypeId()
    {
        return notifyTypeId;
    }

    /**
     * Set notifyCfgId.
     * @param _notifyCfgId the responder notifyCfgId to set
     */
    public void setNotifyCfgId(Integer _notifyCfgId)
    {
        notifyCfgId = _notifyCfgId;
    }

    /**
     * Get NotifyCfgId.
     * @return the NotifyCfgId
     */
    public Integer getNotifyCfgId()
    {
        return notifyCfgId;
    }

    /**
     * Set MessageId.
     * @param _messageId the MessageId to set
     */
    public void setMessageId(Integer _messageId)
    {
        messageId = _messageId;
    }

    /**
     * Get MessageId.
     * @return the MessageId
     */
    public Integer getMessageId()
    {
        return messageId;
    }

    /**
     * Set StatusId.
     * @param _statusId the StatusId to set
     */
    public void setStatusId(Integer _statusId)
    {
        statusId = _statusId;
    }

    /**
     * Get StatusId.
     * @return the StatusId
     */
    public Integer getStatusId()
    {
        return statusId;
    }

    /**
     * Set ItemId.
     * @param _itemId the ItemId to set
     */
    public void setItemId(Integer _itemId)
    {
        itemId = _itemId;
    }

    /**
     * Get ItemId.
     * @return the ItemId
     */
    public Integer getItemId()
    {
        return itemId;
    }

    /**
     * Set Instance.
     * @param _instanceId the Instance Id to set
     */
    public void setInstanceId(Integer _instanceId)
    {
        instanceId = _instanceId;
    }

    /**
     * Get Instance Id.
     * @return the Instance
     */
    public Integer getInstanceId()
    {
        return instanceId;
    }

}
