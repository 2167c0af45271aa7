package com.norvivo.core.rule.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;

/**
 * Providing methods for managing rules.
 * 
 *
 */
public interface ICoreRuleBusinessHandler {

	/**
	 * Save rule and return the saved object
	 * 
     * @param info CoreRule
     * @return CoreRule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	public CoreRule saveRule(CoreRule info) throws ApplicationException; 
	
	/**
	 * Add rule and return the added object
	 * 
     * @param info CoreRule
     * @return CoreRule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	public CoreRule addRule(CoreRule info) throws ApplicationException;
	
	  
	/**
	 * Delete rule by key
	 * 
	 *
     * @param pkey CoreRule key
     * @return  CoreRule CoreRule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	public CoreRule deleteRuleByKey(Integer pkey) throws ApplicationException;
	
	  
	/**
	 * Delete all rules with same id
	 * 
     * @param id CoreRule ruleId id
     * @return CoreRuleList CoreRuleList
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	public CoreRuleList deleteRulesByRuleId(Integer id) throws ApplicationException;
	
	/**
	 *  Find the rule based on unique name
	 * 
     * @param ruleName 
     * @return CoreRule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	 public CoreRule findByRuleName(String ruleName) throws ApplicationException; 
	
	 
	/**
	 * Return a list of rules searched by description
	 * 
     * @param ruleText rule description
     * @return CoreRuleList CoreRuleList
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	 public CoreRuleList findByRuleDescription(String ruleText) throws ApplicationException;
	 
	 
	/**
	 * Return a list of rule based on rule type
	 * 
     * @param funcGrpId
     * @return CoreRuleList CoreRuleList

     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	 public CoreRuleList findByRuleType(Integer funcGrpId) throws ApplicationException;
	 
	 
	/**
	 * Return rules based on rule ID key
	 * 
     * @param ruleId CoreRule Id
     * @return CoreRuleList CoreRuleList
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	 public CoreRuleList findByRuleId(Integer ruleId) throws ApplicationException;

	/**
	 * Find and return rule based on key
	 * 
     * @param ruleKey unique key of the rule
     * @return CoreRule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */	
	public CoreRule findByRuleKey(Integer ruleKey) throws ApplicationException;

}
