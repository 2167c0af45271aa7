/*
 * Declares the operations for reading, searching, saving and deleting process notification
 * configurations and their rules, each with single-item and list forms. In
 * CoreProcessNotifyCfgBusinessHandler, the list forms loop over the single-item calls, and any
 * failure is rethrown as ApplicationException.
 */
package com.norvivo.core.pas.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigInfo;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigList;
import com.norvivo.core.pas.info.CoreProcessNotificationConfigSearch;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleInfo;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleList;
import com.norvivo.core.pas.info.CoreProcessNotifyCfgRuleSearch;

public interface ICoreProcessNotifyCfgBusinessHandler {

	public CoreProcessNotificationConfigInfo getNotificationConfig(int notifyCfgId)
			throws ApplicationException;

	/**
	 * The list save relies on the result returned here carrying an id.
	 */
	public CoreProcessNotificationConfigInfo saveNotificationConfig(CoreProcessNotificationConfigInfo info)
			throws ApplicationException;

	/**
	 * Returns the record as it was before the delete.
	 */
	public CoreProcessNotificationConfigInfo deleteNotificationConfig(int notifyCfgId)
			throws ApplicationException;
	
	public CoreProcessNotificationConfigList searchNotificationConfig(CoreProcessNotificationConfigSearch search)
			throws ApplicationException;

	/**
	 * Each entry needs a non-null id, which the implementation unboxes before deleting by it.
	 */
	public CoreProcessNotificationConfigList deleteNotificationConfigs(CoreProcessNotificationConfigList infos)
			throws ApplicationException;
	
	/**
	 * Entries whose save returns null or a result without an id are left out, so the returned list
	 * can be shorter than the input.
	 */
	public CoreProcessNotificationConfigList saveNotificationConfigs(CoreProcessNotificationConfigList infos)
			throws ApplicationException;
	
	public CoreProcessNotifyCfgRuleInfo getNotifyCfgRule(int cfgRuleId)
			throws ApplicationException;
	
	public CoreProcessNotifyCfgRuleInfo saveNotifyCfgRule(CoreProcessNotifyCfgRuleInfo info)
			throws ApplicationException;
	
	/**
	 * Returns the record as it was before the delete.
	 */
	public CoreProcessNotifyCfgRuleInfo deleteNotifyCfgRule(int cfgRuleId)
			throws ApplicationException;
    
	public CoreProcessNotifyCfgRuleList searchNotifyCfgRule(CoreProcessNotifyCfgRuleSearch search)
			throws ApplicationException;

	/**
	 * As with configurations, each rule needs a non-null id.
	 */
	public CoreProcessNotifyCfgRuleList deleteNotifyCfgRules(CoreProcessNotifyCfgRuleList infos)
			throws ApplicationException;

	/**
	 * Keeps only saved rules that have an id, like saveNotificationConfigs.
	 */
	public CoreProcessNotifyCfgRuleList saveNotifyCfgRules(CoreProcessNotifyCfgRuleList infos)
			throws ApplicationException;
}
