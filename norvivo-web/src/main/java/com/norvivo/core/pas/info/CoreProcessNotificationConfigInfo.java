package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Notification configuration of a process, optionally narrowed to an item or instance, carrying
 * its rule list.
 */
public class CoreProcessNotificationConfigInfo extends CoreInfo {

    // properties
    private Integer     processId;
    private Integer     notifyTypeId;
    private Integer     notifyCfgId;
    private Integer     messageId;
    private Integer     statusId;
    private Integer     itemId;
    private Integer     instanceId;
  
  /**
   * Not loaded lazily: it stays null until setRuleList is called, unlike the attribute list of
   * CoreProcessConfigInfo.
   */
  private CoreProcessNotifyCfgRuleList ruleList;
    
    
    /**
     * @param processId the processId to set
     */
    public void setProcessId(Integer processId)
    {
        this.processId = processId;
    }
    /**
     * @return Returns the processId.
     */
    public Integer getProcessId()
    {
        return processId;
    }
    /**
     * @param notifyTypeId the notifyTypeId to set
     */
    public void setNotifyTypeId(Integer notifyTypeId)
    {
        this.notifyTypeId = notifyTypeId;
    }
    /**
     * @return Returns the notifyTypeId.
     */
    public Integer getNotifyTypeId()
    {
        return notifyTypeId;
    }
    /**
     * @param notifyCfgId the notifyCfgId to set
     */
    public void setNotifyCfgId(Integer notifyCfgId)
    {
        this.notifyCfgId = notifyCfgId;
    }
    /**
     * @return Returns the notifyCfgId.
     */
    public Integer getNotifyCfgId()
    {
        return notifyCfgId;
    }
    /**
     * @param messageId the messageId to set
     */
    public void setMessageId(Integer messageId)
    {
        this.messageId = messageId;
    }
    /**
     * @return Returns the messageId.
     */
    public Integer getMessageId()
    {
        return messageId;
    }
    /**
     * @param statusId the statusId to set
     */
    public void setStatusId(Integer statusId)
    {
        this.statusId = statusId;
    }
    /**
     * @return Returns the statusId.
     */
    public Integer getStatusId()
    {
        return statusId;
    }
    /**
     * @param itemId the itemId to set
     */
    public void setItemId(Integer itemId)
    {
        this.itemId = itemId;
    }
    /**
     * @return Returns the itemId.
     */
    public Integer getItemId()
    {
        return itemId;
    }
     /**
     * @param instanceId the instanceId to set
     */
    public void setInstanceId(Integer instanceId)
    {
        this.instanceId = instanceId;
    }
    /**
     * @return Returns the instanceId.
     */
    public Integer getInstanceId()
    {
        return instanceId;
    }
    /**
     * @param ruleList The ruleList to set.
     */
    public void setRuleList(CoreProcessNotifyCfgRuleList ruleList) {
      this.ruleList = ruleList;
    }
    /**
     * @return Returns the ruleList.
     */
    public CoreProcessNotifyCfgRuleList getRuleList() {
      return ruleList;
    }

}
