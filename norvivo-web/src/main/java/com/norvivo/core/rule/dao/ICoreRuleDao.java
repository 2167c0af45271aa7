package com.norvivo.core.rule.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;
import com.norvivo.core.rule.info.CoreRuleSearch;
import com.ibatis.dao.client.DaoException;

/**
 * ICoreRuleDao Interface defines method to perform operation on the rule records.
 * 
 *
 */
public interface ICoreRuleDao extends ICoreDao {

    /** 
     * Get the rule.
     * 
     * @param ruleId
     * @return CoreRule CoreRule
     * @throws DaoException
     */
    CoreRule getCoreRule(Integer ruleId) throws DaoException;
 
    
    /** 
     * Save the CoreRule
     * 
     * @param record
     * @return CoreRule CoreRule
     * @throws DaoException
     */
    CoreRule saveCoreRule(CoreRule record) throws DaoException;
     
    /** 
     * Return a list of rules based on criteria
     * 
     * @param search
     * @return CoreRuleList list of rules
     * @throws DaoException
     */
    CoreRuleList searchCoreRule(CoreRuleSearch search) throws DaoException;
    
    
    /** 
     * Delete rule based on rule id
     * 
     * @param ruleId
     * @return CoreRule rule
     * @throws DaoException
     */
    CoreRule deleteCoreRule(Integer ruleId) throws DaoException;


}
