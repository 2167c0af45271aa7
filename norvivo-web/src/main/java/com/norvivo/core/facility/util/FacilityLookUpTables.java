package com.norvivo.core.facility.util;

import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Facility Look Up Tables.
 * 
 */

public class FacilityLookUpTables extends LookUpTables implements IFacilityLookUpTables {

}
