package com.norvivo.core.person.util;

/**
 * This interface will contain the view names needed for lookup tables related to the Person Module.
 */
public interface IPersonLookUpTables
{

    /**
     * Each constant is returned as the lookup table name by exactly one person LookUpList
     * subclass.
     */
    public static final String CORE_PERSON_TELECOM_TYPE = "COR_PER_TELECOM_TYPE_VIEW";
    public static final String CORE_PERSON_ADDR_TYPE = "COR_PER_ADDR_TYPE_VIEW";
    public static final String CORE_PERSON_EMAIL_TYPE = "COR_PER_EMAIL_TYPE_VIEW";
    public static final String CORE_PERSON_ROLE_TYPE = "COR_PER_ROLE_TYPE_VIEW";
}
