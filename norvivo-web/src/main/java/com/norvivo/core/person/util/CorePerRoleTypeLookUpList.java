package com.norvivo.core.person.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * Class to allow the look up of Person Role types.
 */
public class CorePerRoleTypeLookUpList
    extends LookUpList
{

    public CorePerRoleTypeLookUpList()
    {
    }

    /**
     * Return the name of the table used to retrieve the Person role types.
     * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
     */
    public String getLookUpTableName()
    {
        // The name comes from IPersonLookUpTables, so the view can be renamed by changing that one
        // constant.
        return IPersonLookUpTables.CORE_PERSON_ROLE_TYPE;
    }
}
