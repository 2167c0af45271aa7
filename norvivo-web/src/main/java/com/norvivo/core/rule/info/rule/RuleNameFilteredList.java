/*
 * Loads the lookup values for one rule type into a filtered list. execute reads ruleTypeDescId
 * from the criteria, asks LookupServiceHelper for lookup types with that type id, keeps the last
 * one returned, then reuses the same search object with that type's id to fetch its lookups and
 * adds them all to this list.
 */
package com.norvivo.core.rule.info.rule;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import java.util.List;
import java.util.Map;

public class RuleNameFilteredList extends FilteredDomainList {

	protected void execute(Map initialDomainCriteria) {
    		System.out.println("RuleNameFilteredList.execute(listParams: " + initialDomainCriteria);
		   		try{
	                    /*--- Get the Lookups for the given Rule Type ------*/
				    		   Integer ruleTypeDescId = (Integer)initialDomainCriteria.get("ruleTypeDescId");
				    		   LookupServiceHelper lookupSH = new LookupServiceHelper();
				    		   LookupSearch search = new LookupSearch();
				    		   search.setLookupTypeId(ruleTypeDescId);
				    		   List lookupTypes = lookupSH.getLookUpTypeByAll(search);
				      
				    		   LookUpType type = null;
				    		   if(lookupTypes != null)
				    		   {
					      			// The loop leaves type holding the last element, so with
					      			// several matches only the final one is used.
					      			for (int i=0;i<lookupTypes.size();i++)
					      			{
					      				 type = (LookUpType)  lookupTypes.get(i);			                
					      			}
				    		   }
				      
				    		   // The description is cleared so only the lookup type id narrows the
				    		   // second query.
				    		   search.setDescription(null);
				    		   search.setLookupTypeId(new Integer(type.getID()));
				    		   List lookups = lookupSH.getLookUpByAll(search);
				    		   addAll(lookups);

		    } catch (Exception e) {
		      // Any failure is printed and swallowed, so execute returns normally with nothing
		      // added by this call.
		      e.printStackTrace();
		    }

	    }
}
