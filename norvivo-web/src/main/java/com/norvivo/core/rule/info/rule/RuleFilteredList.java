/*
 * Fills a filtered list with the rules of one rule type. execute reads ruleTypeDescriptionId from
 * the criteria map, fetches a CoreRuleList through RuleServiceHelper, prints each rule's key and
 * type id, then adds all the rules to this list.
 */
package com.norvivo.core.rule.info.rule;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.info.CoreRuleList;
import com.norvivo.core.rule.sh.RuleServiceHelper;

import java.util.Map;

public class RuleFilteredList extends FilteredDomainList {
	protected void execute(Map initialDomainCriteria) {
		System.out.println("RuleFilteredList.execute(listParams: " + initialDomainCriteria);
		 

	    try {
	    		    		    // The value must be an Integer or the cast throws; a missing key
	    		    		    // yields null, which is passed on unchanged.
	    		    		    Integer ruleTypeId = (Integer)initialDomainCriteria.get("ruleTypeDescriptionId");
				    	 	  RuleServiceHelper ruleSH = new RuleServiceHelper();
				    	 	  CoreRuleList rules = ruleSH.getCoreRuleList(ruleTypeId);

				    	 	  if(rules!=null)
				    	 	  {
					           	 for(int i=0;i < rules.size();i++)
					           	 {
					           		    CoreRule code = (CoreRule) rules.get(i);
					           		    System.out.println("CoreRule.description: "+code.getRuleKey()+", ruleTypeId: "+code.getRuleTypeDescriptionId());
					           	 }
				    	 	  }
	    		    		    addAll(rules);
	    	
	    } catch (Exception e) {
	      // Any failure is printed and swallowed, so execute returns normally with nothing added
	      // by this call.
	      e.printStackTrace();
	    }

	    
	  }
}
