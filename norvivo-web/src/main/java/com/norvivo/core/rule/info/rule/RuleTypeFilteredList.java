/*
 * Loads the lookups of a rule type named by its description. execute reads ruleTypeDescription
 * from the criteria, finds lookup types with that description, takes the last match, then queries
 * lookups by that type's id and adds them all to this list.
 */
package com.norvivo.core.rule.info.rule;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import java.util.List;
import java.util.Map;

public class RuleTypeFilteredList extends FilteredDomainList
{
	  protected void execute(Map initialDomainCriteria) 
	  {
	    System.out.println("RuleTypeFilteredList.execute(listParams: " + initialDomainCriteria);
	    try 
	    {
	    	// The value must be a String or the cast throws; a missing key yields a null
	    	// description.
	    	String description = (String)initialDomainCriteria.get("ruleTypeDescription");
    	 		 
	    	LookupServiceHelper lookupSH = new LookupServiceHelper();
    		 
	    	LookupSearch search = new LookupSearch();
	    	search.setDescription(description);
	    	List lookupTypes = lookupSH.getLookUpTypeByAll(search);
				    
	    	LookUpType type = null;
	    	if (lookupTypes != null)
	    	{
	      		// The loop leaves type holding the last element, so with several matches only the
	      		// final one is used.
	      		for (int i=0;i<lookupTypes.size();i++)
	      		{
	      			type = (LookUpType)lookupTypes.get(i);			                
	      		}
	    	}
	      
	    	// Clearing the description makes the second query filter on the type id alone.
	    	search.setDescription(null);
	    		
	    	Integer id = null;
	    	// If nothing matched or the match has no ID, the id stays null and the second query
	    	// runs with neither description nor type id set.
	    	if(type != null && type.getID()!=null)
	    	{
	    		id = new Integer(type.getID());
	    	}
	    		
	    	search.setLookupTypeId(id);
	    	List lookups = lookupSH.getLookUpByAll(search);
	    	addAll(lookups);
	    } 
	    catch (Exception e) 
	    {
	    	// Any failure is printed and swallowed, so execute returns normally with nothing added
	    	// by this call.
	    	e.printStackTrace();
	    }//end catch
	  }
}//end class
