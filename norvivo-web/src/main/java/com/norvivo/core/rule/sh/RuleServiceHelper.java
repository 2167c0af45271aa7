/*
 * Looks up CoreRule records, either every rule of a rule type as a list or one rule by name, by
 * passing each request to a CoreRuleBusinessHandler held by this helper.
 */
package com.norvivo.core.rule.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;
import com.norvivo.core.rule.bh.CoreRuleBusinessHandler;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RuleServiceHelper {
    
    /**
     * The log instance, registered under ErpTechServiceHelper
     */
    private static Log m_logger = LogFactory.getLog(ErpTechServiceHelper.class);
    
    /**
     * The instance buiness handler
     */
    private CoreRuleBusinessHandler m_coreRuleBusinessHandler;
    
    private CoreRuleBusinessHandler getCoreRuleBH() throws
    SystemException, ApplicationException {
        // The handler is made on the first lookup and then reused by every later call on this
        // helper instance.
        if (m_coreRuleBusinessHandler == null) {
            m_coreRuleBusinessHandler = new CoreRuleBusinessHandler();
        }
        return m_coreRuleBusinessHandler;
    }
    
    /**
     * find a list of CoreRule
     */
    public CoreRuleList getCoreRuleList(final Integer ruleTypeId) throws
    SystemException, ApplicationException {
        // The handler's result for the type id is returned unchanged.
        return getCoreRuleBH().findByRuleType(ruleTypeId);
    }
    
    /**
     * find a CoreRule using ruleName
     */
    public CoreRule getCoreRule(final String ruleKey) throws
    SystemException, ApplicationException {
        // The ruleKey argument is passed to the handler as the rule name to match.
        return getCoreRuleBH().findByRuleName(ruleKey);
    }
    
}
