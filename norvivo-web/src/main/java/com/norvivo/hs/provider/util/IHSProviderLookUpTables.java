/*
 * Holds the table-name strings that the provider LookUpList subclasses return from
 * getLookUpTableName, one constant per lookup list.
 */
package com.norvivo.hs.provider.util;

/**
 * File              : IHSProviderLookUpTables
 * Description       : IHSProviderLookUpTables contains the hs_look_up table names.
 * @ingroup hs_provider
*/


public interface IHSProviderLookUpTables {

	public static final String HS_PROVIDER_ENTITY_TYPE = "HS_PROV_ENTITY_TYPE";
	/**
	 * The string is shorter than the constant name. Subclasses return the string itself, so only
	 * its value has to match the lookup table, and renaming the constant alone changes nothing at
	 * runtime.
	 */
	public static final String HS_PROVIDER_INS_POLICY_TYPE = "HS_PROV_INS_POLICY_TYP";
	public static final String HS_PROV_INDV_PEER_REVIEW_TYPE = "HS_PROV_INDV_PEERRVW_TYPE";
	public static final String HS_PROV_INDV_PEER_REVIEW_REASON = "HS_PROV_INDV_PEERRVW_RSN";
	public static final String HS_PROV_INDV_PEER_REVIEW_RESULT = "HS_PROV_INDV_PEERRVW_RSLT";
	public static final String HS_PROV_INDV_EDU_LEVEL = "HS_PROV_INDV_EDU_LEVEL";
	public static final String HS_PROV_INDV_PRIV_STATUS = "HS_PROV_INDV_PRIV_STATUS";	
	public static final String HS_PROV_ORGINDV_AFFL_TYPE = "HS_PROV_ORGINDV_AFFL_TYPE"; 
	public static final String HS_PROV_INDV_SPECL_CERT_STATUS = "HS_PROV_INDV_SPCLCERT_STAT";
	

}
