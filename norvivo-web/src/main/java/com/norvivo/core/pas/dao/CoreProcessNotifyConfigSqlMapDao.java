/*
 * Manages two related kinds of rows, notification configurations and their rules, through mapped
 * statements in the NotifyConfig namespace using helpers inherited from CoreSqlMapDao. Each kind
 * has the same four operations: read by id, save, delete by id and list by search. For each kind
 * the single read and the list search share one select statement, driven by the matching search
 * class. Saving reads first to choose insert or update and reads again to return the stored row.
 * The two kinds share no state here; each is keyed by its own id.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigInfo;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigList;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigSearch;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleInfo;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleList;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Sqlmap iBATIS Implementation for <code>CoreProcessNotifyConfigDao</code>.
 */
public class CoreProcessNotifyConfigSqlMapDao extends CoreSqlMapDao implements ICoreProcessNotifyConfigDao {
    /**
     * Constructor.
     * @param daoManager the DAO manager
     */
    public CoreProcessNotifyConfigSqlMapDao(DaoManager daoManager) {
        super(daoManager);
    }


	/**
	 * @see ICoreProcessNotifyConfigDao#getProcessNotificationConfig(Integer)
	 */
	public CoreProcessNotificationConfigInfo getProcessNotificationConfig(Integer notifyCfgId)
	throws DaoException {
		CoreProcessNotificationConfigSearch search = new CoreProcessNotificationConfigSearch();
		search.setNotifyCfgId(notifyCfgId);
		// The select is also used by getProcessNotificationConfigs; here only the config id is set
		// on the search.
		return (CoreProcessNotificationConfigInfo) this.queryForObject("NotifyConfig.getProcessNotifyConfig", search);
	}

	/**
	 * @see ICoreProcessNotifyConfigDao#saveProcessNotificationConfig(CoreProcessNotificationConfigInfo)
	 */
	public CoreProcessNotificationConfigInfo saveProcessNotificationConfig(CoreProcessNotificationConfigInfo processNotificationConfig)
	throws DaoException {
		Integer notifyCfgId = processNotificationConfig.getNotifyCfgId();

		// Insert when the config id is null or no row exists for it; otherwise update the existing
		// row.
		if (notifyCfgId == null || getProcessNotificationConfig(notifyCfgId) == null) {
			// The insert statement's return value is cast to Integer and used as the id for the
			// read-back.
			notifyCfgId = (Integer) insert("NotifyConfig.insertProcessNotifyConfig", processNotificationConfig);
		} else {
			update("NotifyConfig.updateProcessNotifyConfig", processNotificationConfig);
		}

		// Reads the row back so the caller receives the stored values rather than its own object.
		return getProcessNotificationConfig(notifyCfgId);
	}

	/**
	 * @see ICoreProcessNotifyConfigDao#deleteProcessNotificationConfig(Integer)
	 */
	public void deleteProcessNotificationConfig(Integer notifyCfgId)
	throws DaoException {
		// Delete takes an info object carrying only the config id.
		CoreProcessNotificationConfigInfo search = new CoreProcessNotificationConfigInfo();
		search.setNotifyCfgId(notifyCfgId);
		delete("NotifyConfig.deleteProcessNotifyConfig", search);
	}

	/**
	 * @see ICoreProcessNotifyConfigDao#getProcessNotificationConfigs(CoreProcessNotificationConfigSearch)
	 */
	public CoreProcessNotificationConfigList getProcessNotificationConfigs(CoreProcessNotificationConfigSearch search)
	throws DaoException {
		CoreProcessNotificationConfigList list = new CoreProcessNotificationConfigList();
		// Runs the shared select with whatever filters the caller set; no matches yield an empty
		// list.
		list.addAll(this.queryForList("NotifyConfig.getProcessNotifyConfig", search));
		return list;
	}

	/**
	 * @see ICoreProcessNotifyConfigDao#getProcessNotifyCfgRule(Integer)
	 */
	public CoreProcessNotifyCfgRuleInfo getProcessNotifyCfgRule(Integer cfgRuleId)
			throws DaoException {
		CoreProcessNotifyCfgRuleSearch search = new CoreProcessNotifyCfgRuleSearch();
		search.setCfgRuleId(cfgRuleId);
		// The rule select is also used by getProcessNotifyCfgRules; here only the rule id is set.
		return (CoreProcessNotifyCfgRuleInfo) this.queryForObject("NotifyConfig.getNotifyConfigRule", search);
	}
	
	/**
	 * @see ICoreProcessNotifyConfigDao#saveProcessNotifyCfgRule(CoreProcessNotifyCfgRuleInfo)
	 */
	public CoreProcessNotifyCfgRuleInfo saveProcessNotifyCfgRule(CoreProcessNotifyCfgRuleInfo processNotificationConfigCfgRule)
			throws DaoException {
		Integer cfgRuleId = processNotificationConfigCfgRule.getCfgRuleId();

		// Same insert-or-update rule as for configs: a null rule id or no stored row means insert.
		if (cfgRuleId == null || getProcessNotifyCfgRule(cfgRuleId) == null) {
			// The inserted rule's id comes from the insert statement's return value.
			cfgRuleId = (Integer) insert("NotifyConfig.insertNotifyConfigRule", processNotificationConfigCfgRule);
		} else {
			update("NotifyConfig.updateNotifyConfigRule", processNotificationConfigCfgRule);
		}

		// Returns the rule as read after the write.
		return getProcessNotifyCfgRule(cfgRuleId);
	}
	
	/**
	 * @see ICoreProcessNotifyConfigDao#deleteProcessNotifyCfgRule(Integer)
	 */
	public void deleteProcessNotifyCfgRule(Integer cfgRuleId)
			throws DaoException {
		// The delete parameter is a rule info object with its rule id set from the
		// argument.
		CoreProcessNotifyCfgRuleInfo search = new CoreProcessNotifyCfgRuleInfo();
		search.setCfgRuleId(cfgRuleId);
		// Removes the rule identified by the id set on the parameter object.
		delete("NotifyConfig.deleteNotifyConfigRule", search);
	}

	/**
	 * @see ICoreProcessNotifyConfigDao#getProcessNotifyCfgRules(CoreProcessNotifyCfgRuleSearch)
	 */
	public CoreProcessNotifyCfgRuleList getProcessNotifyCfgRules(CoreProcessNotifyCfgRuleSearch search)
			throws DaoException {
		CoreProcessNotifyCfgRuleList list = new CoreProcessNotifyCfgRuleList();
		// Collects every rule row matching the caller's search into the typed list.
		list.addAll(this.queryForList("NotifyConfig.getNotifyConfigRule", search));
		return list;
	}

}
