/*
 * Declares data access for two related record kinds, process notification configs and their
 * notify-config rules, in one interface. Each kind gets a get, save and delete keyed by an Integer
 * id plus a list driven by its own search object; neither kind has an id-keyed list method. Both
 * saves return an Info, and every method can throw the iBATIS DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigInfo;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigList;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigSearch;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleInfo;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleList;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessNotifyConfigDao extends ICoreDao {

    public CoreProcessNotificationConfigInfo getProcessNotificationConfig(Integer procNotifId)
    throws DaoException;

    public CoreProcessNotificationConfigInfo saveProcessNotificationConfig(
            CoreProcessNotificationConfigInfo notifyConfigInfo) throws DaoException;

    public void deleteProcessNotificationConfig(Integer procNotifId)
    throws DaoException;

    /**
     * Lists are filtered only through a CoreProcessNotificationConfigSearch, not by a single id.
     */
    public CoreProcessNotificationConfigList getProcessNotificationConfigs(
            CoreProcessNotificationConfigSearch search)
    throws DaoException;
    

    public CoreProcessNotifyCfgRuleInfo getProcessNotifyCfgRule(Integer procNotifCfgRuleId)
    throws DaoException;

    public CoreProcessNotifyCfgRuleInfo saveProcessNotifyCfgRule(
            CoreProcessNotifyCfgRuleInfo notifyRuleInfo) throws DaoException;

    public void deleteProcessNotifyCfgRule(Integer procNotifCfgRuleId)
    throws DaoException;

    /**
     * Mirrors the config list above, using CoreProcessNotifyCfgRuleSearch for the rule records.
     */
    public CoreProcessNotifyCfgRuleList getProcessNotifyCfgRules(
            CoreProcessNotifyCfgRuleSearch search)
    throws DaoException;


}
