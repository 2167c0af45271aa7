/*
 * String codes that name the party lookup tables; the LookUpList subclasses return one of them
 * from getLookUpTableName.
 */
package com.norvivo.core.party.util;

/**
 * This interface contains codes for the different lookup tables dealing with
 * parties.
 */
public interface IPartyLookUpTables {
    public static final String CORE_PARTY_ALTID_TYPE = "COR_PRTY_ALTID_TYPE";
    
    /**
     * CorePartyTelecomInfo passes the same text as a literal, so changing the value here does not
     * change its lookups.
     */
    public static final String CORE_PARTY_TELECOM_TYPE = "COR_PRTY_TELECOM_TYPE";
    
    public static final String CORE_PARTY_ADDR_TYPE = "COR_PRTY_ADDR_TYPE";
    
    public static final String CORE_PARTY_EMAIL_TYPE = "COR_PRTY_EMAIL_TYPE";
    
    public static final String CORE_PARTY_ROLE_TYPE = "COR_PRTY_ROLE_TYPE";
    
    public static final String CORE_PARTY_RELATIONSHIP_TYPE = "COR_PRTY_RELATIONSHIP_TYPE"; 
    
	public static final String CORE_PARTY_ENTITY_TYPE = "COR_PRTY_ENTITY_TYPE";
	
	public static final String CORE_PARTY_EMPLOYMENT_POSITION_TYPE = "COR_PRTY_EMP_POS_TYPE";
    
    /**
     * Unlike the other codes this value has no COR_PRTY_ prefix.
     */
    public static final String CCA_FACILITY_PHYSICAL_AREA = "CCAFacilityPhysicalArea";
 
}
