package com.norvivo.core.facility.util;

/**
 * Facility Look Up Tables.
 * 
 */

public interface IFacilityLookUpTables {
    /**
     * Same view name that both facility lookup lists return.
     */
    public static String ALL_FACILITY_LIST = "FACILITY_VIEW";

}
