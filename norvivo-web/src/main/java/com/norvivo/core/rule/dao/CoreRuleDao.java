package com.norvivo.core.rule.dao;

import java.util.List;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;
import com.norvivo.core.rule.info.CoreRuleSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * CoreRuleDao extends CoreSqlMapDao implements ICoreRuleDao.
 * 
 *
 */
public class CoreRuleDao extends CoreSqlMapDao implements ICoreRuleDao {

	/**
	 * Constructor
	 * 
     * @param daoManager reference to DaoManager
     */
    public CoreRuleDao(DaoManager daoManager) {
        super(daoManager);
    }
     
    /** 
     * Save a rule record and return the object
     * 
     * A record without a rule id is inserted, otherwise it is updated.
     * 
     * After the rule is saved, a fetch is done a returned as CoreRule 
     *  
     * @param record 
     * @return CoreRule CoreRule
     * @throws DaoException
     * 
     */
    public CoreRule saveCoreRule(CoreRule record) throws DaoException{
        // A null id selects insert and any other id selects update. After the insert, the record
        // must carry its new id, or the fetch below searches by null.
        if (record.getRuleId() == null) {
            insertCoreRule(record);
        } else {
            updateCoreRule(record);
        }
        // Reads the row back so the caller gets the stored values rather than the object it passed
        // in.
        return getCoreRule(record.getRuleId());   	
    }
    
     
    /** 
     * Get a rule by id
     * 
     * Using CoreRuleSearch, get a list of rules based on rule id
     * If the list returned is not empty, return its first record. Otherwise return null.
     *  
     * @param ruleId 
     * @return CoreRule CoreRule
     * @throws DaoException
     * 
     */
    public CoreRule getCoreRule(Integer ruleId) throws DaoException {
    	CoreRule returnRule = null;
    	CoreRuleSearch search = new CoreRuleSearch();
    	search.setRuleId(ruleId);
        CoreRuleList results = searchCoreRule(search);
        // Falls back to null on an empty result; when several rows match, the first in query order
        // wins.
        if (results != null && results.size() > 0) {
        	returnRule = (CoreRule)results.get(0);
        }
        return returnRule;
    }
    
     
    /** 
     * Delete and return a rule.
     * 
     * Deletes a single rule through the "Rules.deleteRule" statement. Delete requires a valid rule ruleId. 
     * If there is no rule with that ruleId, return null CoreRule
     * 
     * @param ruleId 
     * @return CoreRule return the deleted rule
     * @throws DaoException
     * 
     */
    public CoreRule deleteCoreRule(Integer ruleId) throws DaoException {
       			// The rule is read before the delete so it can be returned, and the delete is
       			// skipped when no rule has that id.
       			CoreRule deletedRule = this.getCoreRule(ruleId);
                if(deletedRule !=null){
                	 // The delete statement runs through update(), so its effect depends on what
                	 // that mapped statement does.
                	 update("Rules.deleteRule", deletedRule);
                }
                return deletedRule;
    }
    
    
     
    /** 
     * Search for the rules.
     * 
     * The selection criteria may contain various values including partial values. 
     * The search will be performed using any or all values retrieving the 
     * rules that match the selection criteria.
     * 
     * @param search
     * @return CoreRuleList list of rules
     * @throws DaoException
     * 
     */
    public CoreRuleList searchCoreRule(CoreRuleSearch search) throws DaoException {
        CoreRuleList returnlist = new CoreRuleList();
        // The unchecked cast relies on the mapped statement returning CoreRule rows.
        @SuppressWarnings("unchecked") List<CoreRule> rlist = queryForList("Rules.getRules", search);
        // The result is always a new list, empty when nothing matches, never null.
        returnlist.addAll(rlist);
        return returnlist;
    }

     
    /** 
     * Add new rule.
     * 
     * @param record
     * 
     */
    private void insertCoreRule(CoreRule record) {
        insert("Rules.insertRule", record);
    }

     
    /** 
     * Update existing rule.
     * 
     * @param record
     * 
     */
    private void updateCoreRule(CoreRule record) {
        update("Rules.updateRule", record);
    }

 
}
