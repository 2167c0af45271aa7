/*
 * Groups string codes for interchange reference types, endpoints and domains. They are in the form
 * of the codes IhubInterchangeHelper maps to numeric ids.
 */
package com.norvivo.ihub.core.bh;

public interface IInterchangeConstants {

	// interchange ref_type constants	
	public static final String RACE_REF_TYPE_KEY = "RACType";
	public static final String SEX_REF_TYPE_KEY = "SEXType";
	public static final String EYE_COLOR_REF_TYPE_KEY = "EYEType";
	public static final String HAIR_COLOR_REF_TYPE_KEY = "HAIType";
	public static final String IMAGE_REF_TYPE_KEY = "IMTType";
	public static final String OFFENSE_REF_TYPE_KEY = "OFFType";
	public static final String PLACE_OF_BIRTH_REF_TYPE_KEY = "POBType";
	public static final String SKIN_COLOR_REF_TYPE_KEY = "SKNType";
	public static final String SCAR_MARK_TATOO_REF_TYPE_KEY = "SMTType";
	/**
	 * From here the values stop following the three-letter-plus-Type pattern above. A code matches
	 * only on its exact string.
	 */
	public static final String ETHNICITY_KEY_REF_TYPE_KEY = "EthnicityCodeType";
	public static final String STATUTE_OFFENSE_REF_TYPE_KEY = "OffenseCodeType";
	public static final String RELIGION_REF_TYPE_KEY = "ReligionType";
	public static final String USER_ID_REF_TYPE_KEY = "UserID";
	
	// interchange endpoint constants
	public static final String IMS2_ENDPOINT_KEY = "IMS2";
	/**
	 * Has the same value as GJXDM_IHUB_DOMAIN_KEY but is a separate constant, so the endpoint code
	 * and the domain code can be changed independently.
	 */
	public static final String GJXDM_ENDPOINT_KEY = "GJXDM";
	public static final String HAMILTON_COUNTY_CJIS_ENDPOINT_KEY = "HCJIS";	
	
	// interchange domain constants
	public static final String GJXDM_IHUB_DOMAIN_KEY = "GJXDM";	
	
}
