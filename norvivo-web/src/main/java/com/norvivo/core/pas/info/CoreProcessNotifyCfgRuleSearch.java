package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Used as Search Object to find
 */

public class CoreProcessNotifyCfgRuleSearch extends CoreInfo
{

    /**
     * Every criterion is optional and may be null. This class does not say how a null criterion is
     * applied.
     */
    private Integer cfgRuleId;          //IO
    private Integer notifyCfgId;        //IO
    private Integer dateOffsetId;       //IO

    /**
     * Set CfgRuleId.
     *
     * @param _cfgRuleId the responder cfgRuleId to set
     */
    public void setCfgRuleId(Integer _cfgRuleId)
    {
        cfgRuleId = _cfgRuleId;
    }

    /**
     * Get CfgRuleId.
     *
     * @return the CfgRuleId
     */
    public Integer getCfgRuleId()
    {
        return cfgRuleId;
    }

    /**
     * Set NotifyCfgId.
     *
     * @param _notifyCfgId the responder NotifyCfgId to set
     */
    public void setNotifyCfgId(Integer _notifyCfgId)
    {
    	// The value is stored as given, with no validation.
    	notifyCfgId = _notifyCfgId;
    }

    /**
     * Get NotifyCfgId.
     *
     * @return the NotifyCfgId
     */
    public Integer getNotifyCfgId()
    {
        return notifyCfgId;
    }

    /**
     * Set DateOffsetId.
     *
     * @param _dateOffsetId the DateOffsetId to set
     */
    public void setDateOffsetId(Integer _dateOffsetId)
    {
        dateOffsetId = _dateOffsetId;
    }

    /**
     * Get DateOffsetId.
     *
     * @return the DateOffsetId
     */
    public Integer getDateOffsetId()
    {
        return dateOffsetId;
    }

}
