/*
 * Returns the lookup values for a lookup type named in the criteria. It first searches lookup
 * types by the "ContextType" description. It then reuses the same LookupSearch to fetch lookups by
 * that type id, "detailDesc" and "displayFlag", and adds the results to this list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import java.util.List;
import java.util.Map;

public class LookUpTypeFilteredList extends FilteredDomainList{
	
	protected void execute(Map intialDomainCriteria) throws ApplicationException
	{
		try {
			String detailDesc = (String)intialDomainCriteria.get("detailDesc");
			String contextType = (String)intialDomainCriteria.get("ContextType");
			String displayFlag = (String)intialDomainCriteria.get("displayFlag");
			
			LookupServiceHelper lookupSH = new LookupServiceHelper();
			LookupSearch search = new LookupSearch();
			
			//Get the LookUpType id that will be used in finding LookUp values.
			search.setDescription(contextType);
			List lookupTypes = lookupSH.getLookUpTypeByAll(search);
			LookUpType type = null;
			// The loop keeps only the last type in the result, so when there are several matches
			// the last one supplies the id. With no match, id stays null and the second search
			// gets a null type id.
			if (lookupTypes != null)
			for (int i = 0; i < lookupTypes.size(); i++) {
				type = (LookUpType) lookupTypes.get(i);
			}
			search.setDescription(null);
			
			//Search for LookUp values by LookUpType id.
			Integer id = null;
			if (type != null && type.getID() != null)
				id = new Integer(type.getID());
			search.setLookupTypeId(id);
			search.setDescription(detailDesc);
			search.setDisplayFlag(displayFlag);
			List lookups = lookupSH.getLookUpByAll(search);
			
			addAll(lookups);
		}
		
		catch(Exception e) {
			e.printStackTrace();
			throw new ApplicationException(e.getMessage());
		}
	}
	
}
