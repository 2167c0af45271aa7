/*
 * Loads the context role configurations for one context type named in the criteria map. It first
 * finds the lookup type described as "ContextType", then the lookup value of that type whose
 * description equals the "ContextType" criterion. It passes that value's id to
 * CoreContextRoleServiceHelper and adds the returned configuration list to the inherited list. Any
 * failure is printed and rethrown as an ApplicationException that carries only the message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.util.List;
import java.util.Map;

public class RoleTypeFilteredList extends FilteredDomainList {

    /**
     * Builds the information for filtered list domain object.
     * Implementations of this method class will simply use the search criteria
     * object specified in the constructor to invoke the proper services to
     * build the domain object.
     */
    protected void execute(Map initialDomainCriteria)
            throws ApplicationException {
        try {
            String contextType = (String) initialDomainCriteria
                    .get("ContextType");
            LookupServiceHelper lookupSH = new LookupServiceHelper();
            LookupSearch search = new LookupSearch();
            search.setDescription("ContextType");
            List lookupTypes = lookupSH.getLookUpTypeByAll(search);
            LookUpType type = null;
            if (lookupTypes != null) {
                // The loop overwrites type on every pass, so when several lookup types match, the
                // last one in the list is used.
                for (int i = 0; i < lookupTypes.size(); i++) {
                    type = (LookUpType) lookupTypes.get(i);
                }
            }

            // The description is reset so the same search object can be reused for the second
            // query, which filters by type id and the requested context type.
            search.setDescription(null);
            Integer id = null;
            if (type != null) {
                // If no lookup type was found, or it has no id, the type id filter stays null for
                // the second query.
                if (type.getID() != null)
                    id = new Integer(type.getID());
            }
            search.setLookupTypeId(id);
            search.setDescription(contextType);
            List contextlookups = lookupSH.getLookUpByAll(search);
            LookUp contextTypeLookUp = null;
            // Only the first matching lookup value is used; any further matches are ignored.
            if (contextlookups != null && contextlookups.size() >= 1) {
                contextTypeLookUp = (LookUp) contextlookups.get(0);
            }

            CoreContextRoleServiceHelper roleSH_2 = new CoreContextRoleServiceHelper();

            // If no lookup value matched, contextTypeLookUp is null here; the dereference throws
            // and surfaces as an ApplicationException.
            CoreContextRoleConfigList configList = roleSH_2
                    .getContextRoleConfByContextTypeId(new Integer(
                            contextTypeLookUp.getID()));
            addAll(configList);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }

}
