package com.norvivo.core.rule.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.rule.dao.ICoreRuleDao;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;
import com.norvivo.core.rule.info.CoreRuleSearch;
import com.ibatis.dao.client.DaoManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CoreRuleBusinessHandler provides saving, retrieving, and deleting Rules.
 * 
 * <pre><code><em>Rules are categorized by:
 * 
 * 		Rule Owner - Defines who typically may have an interest in viewing and maintaining
 * 					 rules in the rules repository. These are the audiences that use the 
 * 					 application. Usually an employee of the organization that would fall into 
 * 					 a role of "Content Owner", (one responsible for the domain of rules). 
 * 					 Although the Rule Owners will be stored in the rules repository, 
 * 					 they will also be used in security considerations.
 * 
 * 		System	  - Defines which system are potential users of the rules.
 * 
 * 		Function  - Defines what high level function of the system is using the rules.
 * 		
 * 		Rule Type - Defines the type of rule. There are three rule repository rules 
 * 					technically:
 * 						Field		- Rules that pertain to a fields.
 * 										Examples are:
 * 										1)  PHONE_NUMBER must be validated by LOOKUP 
 * 										    AND then by REGEX 
 * 										2) ADDRESS_LINE must be validated by REQUIRED.
 * 										3) ADDRESS_LINE must be derived by CONCAT PARTY_NM 
 * 										   and "-".
 * 										4) ADDRESS_LINE must be validated either by REQUIRED 
 *           								   or by CONCAT PARTY_NM and "-".
 * 
 * 										The last is the case of alternates. You can either 
 * 										derive a field according to business function 
 * 										or provide the value manually.
 * 
 *                     	Field Group  - Sets of validations that apply to a collaboration of 
 *                     				   fields of business object.
 *                     				   Examples are:
 *                     				   1) If exists <field1> then <field2> must have a value.
 *                     				   2) At least one of <field1> through <field4> must have 
 *                     				   	  a value.
 * 
 * 
 *                 	 	Document  - Sets of validations of a file artifact. 
 *                 		
 * 		Criticality Type - Defines the severity of fails associated with the criteria.
 * 				Examples:
 * 					1) Info am
 * 					2) Warn
 * 					3) Stop
 * </em></code></pre>
 * 
 */

public class CoreRuleBusinessHandler implements ICoreRuleBusinessHandler {
	/**
	 * instance of logger
	 */
	private static Log m_logger = LogFactory.getLog(CoreRuleBusinessHandler.class);
	
	/**
	 * Instance of manager
	 */
	private DaoManager daoManager;	
	
	/**
	 * Instance of the rule Dao interface
	 */
	private ICoreRuleDao coreRuleDao;
	
	/**
	 * CoreRuleBusinessHandler constructor obtains the Dao manager and the rule Dao.
	 * 
	 */
	public CoreRuleBusinessHandler() throws ApplicationException {
		super();
		// The DAO manager is shared configuration; only the rule DAO lookup below is wrapped, so a
		// failure there surfaces as ApplicationException.
		daoManager = CoreDaoConfig.getDaomanager();
		try{
			coreRuleDao = (ICoreRuleDao)daoManager.getDao(ICoreRuleDao.class);
		}catch(Exception e)
		{
			m_logger.error("Error initializing IInmateDao. ", e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * CoreRuleBusinessHandler alternate constructor
	 * allows for DaoManager context
	 * 
	 * @param context
	 */
	public CoreRuleBusinessHandler(String context) throws ApplicationException 
	{
		super();
		daoManager = CoreDaoConfig.getDaomanager();
		try{
			// Same as the default constructor, but the DAO is resolved within the named context.
			coreRuleDao = (ICoreRuleDao)daoManager.getDao(ICoreRuleDao.class, context);
		}catch(Exception e)
		{
			m_logger.error("Error initializing IInmateDao. ", e);
			throw new ApplicationException(e);
		}
	}


	
	/** 
	 * Delete rule based on rule key
	 * 
     * @param pkey 
     * @return 
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRule deleteRuleByKey(Integer pkey)throws ApplicationException
	{
		try {
			return coreRuleDao.deleteCoreRule(pkey);

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	
	}	

	/** 
	 * Delete all rules based on rule id
	 * 
     * @param ruleId 
     * @return 
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRuleList deleteRulesByRuleId(Integer ruleId)throws ApplicationException
	{
		try {
			CoreRuleList dList = findByRuleId(ruleId);
			CoreRuleList returnList = new CoreRuleList();
			CoreRule rule = null;
			// The rules are found first and then deleted one at a time, so the returned list holds
			// each rule as it was read before its delete.
			for (Object aDeleteList : dList) {
				rule = (CoreRule) aDeleteList;
				// Deletes by each rule's own id; the DAO returns null for a rule that is already
				// gone, and that null is added to the result.
				returnList.add(coreRuleDao.deleteCoreRule(rule.getRuleId()));
			}
			return returnList;

		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	
	}

	/** 
	 * Save rule.
	 * 
     * @param info 
     * @return 
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
	public CoreRule saveRule(CoreRule info) throws ApplicationException 
	{
		try {
			return coreRuleDao.saveCoreRule(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
		
	}

	/** 
	 * Add new rule.
	 * 
     * @param info 
     * @return
     * @throws com.norvivo.core.common.services.exception.ApplicationException 
     */
	public CoreRule addRule(CoreRule info) throws ApplicationException 
	{
		try {
			// Clearing the id makes the DAO take the insert path, so addRule always creates a new
			// record even when the caller passes an existing one.
			info.setRuleId(null);
			return saveRule(info);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}	

	/** 
	 * Return rule based on unique name.
	 * 
     * @param ruleName 
     * @return 
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRule findByRuleName(String ruleName)throws ApplicationException
	{
		try {
			CoreRule rule = null;
			CoreRuleSearch search = new CoreRuleSearch();  
			
			//cleanup key
    		if(ruleName!=null)
    			ruleName = ruleName.trim();
			
			search.setRuleKey(ruleName);
			CoreRuleList ruleList = coreRuleDao.searchCoreRule(search);
			// When several rules match, only the first in query order is returned; no match gives
			// null, not an exception.
			if(ruleList!=null && ruleList.size()>0){
				rule = (CoreRule)ruleList.get(0);
			}
			return rule;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	
	}

	/** 
	 * Return list of rule based on rule description or filter criteria.
	 *
     * @param ruleText filter criteria
     * @return list of rules based on rule text filter
     * @throws com.norvivo.core.common.services.exception.ApplicationException 
     * 
     */
	public CoreRuleList findByRuleDescription(String ruleText)throws ApplicationException
	{
		try {
			CoreRuleSearch search = new CoreRuleSearch();
			
			//cleanup key
    		if(ruleText!=null)
    		{
    			ruleText = ruleText.trim();
    			// Wraps the text in SQL LIKE wildcards for a contains match, so "phone" becomes
    			// "%phone%"; an empty string becomes "%%" and matches every narrative.
    			ruleText = "%"+ruleText+"%";
    		}
			
			search.setRuleNarrative(ruleText);
			return coreRuleDao.searchCoreRule(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	
	}

	
	/** 
	 * Return a list of rule based on rule type.
	 * 
     * @param ruleType 
     * @return list of rules based on criteria
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRuleList findByRuleType(Integer ruleType)throws ApplicationException{
		try {
			CoreRuleSearch search = new CoreRuleSearch();
			// The rule type is matched against the type description id field of the search.
			search.setRuleTypeDescriptionId(ruleType);
			return coreRuleDao.searchCoreRule(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}		
	}


	/** 
	 * Find and return rules based on rule ID.
	 * 
	 * @param ruleId 
     * @return list of rules
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRuleList findByRuleId(Integer ruleId)throws ApplicationException{
		try {
			CoreRuleSearch search = new CoreRuleSearch();
			search.setRuleId(ruleId);
			return coreRuleDao.searchCoreRule(search);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}		
	}
	
	/** 
	 * Return rule based on rule key.
	 * 
     * @param ruleKey 
     * @return 
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRule findByRuleKey(Integer ruleKey)throws ApplicationException{
		try {
			// Looks up a single rule by its id through the DAO; returns null when nothing matches.
			return coreRuleDao.getCoreRule(ruleKey);
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	
	}

	/** 
	 * Find rule based on name and filter type criteria rule status.
	 * 
	 * @param ruleName name of the rule
     * @param filterTypeId filter criteria for rule
     * @param filterStatusId
     * 
     * @return rule
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     * 
     */
	public CoreRule findByRuleNameAndFilterType(String ruleName, Integer filterTypeId, Integer filterStatusId)
			throws ApplicationException {
		try {
			CoreRule rule = null;
			CoreRuleSearch search = new CoreRuleSearch();  
			
			//cleanup key
    		if(ruleName!=null)
    			ruleName = ruleName.trim();
			
			search.setRuleKey(ruleName);
			search.setRuleTypeDescriptionId(filterTypeId);
			search.setStatusId(filterStatusId);
			CoreRuleList ruleList = coreRuleDao.searchCoreRule(search);
			if(ruleList!=null && ruleList.size()>0){
				rule = (CoreRule)ruleList.get(0);
			}
			return rule;
		} catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}	

	}

}
