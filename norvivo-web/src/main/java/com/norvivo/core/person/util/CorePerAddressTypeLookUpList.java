package com.norvivo.core.person.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * Class to allow the look up of Person Address types.
 */
public class CorePerAddressTypeLookUpList
    extends LookUpList
{

    public CorePerAddressTypeLookUpList()
    {
    }

    /**
     * Return the name of the table used to retrieve the Person address types.
     * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
     */
    public String getLookUpTableName()
    {
        // The name comes from IPersonLookUpTables, so the view can be renamed by changing that one
        // constant.
        return IPersonLookUpTables.CORE_PERSON_ADDR_TYPE;
    }
}
