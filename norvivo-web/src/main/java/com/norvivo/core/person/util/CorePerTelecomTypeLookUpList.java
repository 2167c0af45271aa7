package com.norvivo.core.person.util;

import com.norvivo.core.lookup.util.LookUpList;

/**
 * Class to allow the look up of Person Telecom types.
 */
public class CorePerTelecomTypeLookUpList
    extends LookUpList
{

    public CorePerTelecomTypeLookUpList()
    {
    }

    /**
     * Return the name of the table used to retrieve the Person telecom types.
     * @see com.norvivo.core.lookup.util.LookUpList#getLookUpTableName()
     */
    public String getLookUpTableName()
    {
        // The name comes from IPersonLookUpTables, so the view can be renamed by changing that one
        // constant.
        return IPersonLookUpTables.CORE_PERSON_TELECOM_TYPE;
    }
}
