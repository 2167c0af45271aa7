/*
 * Declares fetching a lookup table's rows by table name and mapping a description to an id within
 * that table, plus shared marker strings.
 */
package com.norvivo.core.lookup.util;

import java.util.List;

public interface ILookUpTables {
	public List getLookUpTableList(String lookupTableName);
	public String getLookUpById(String lookupTableName,
						String desc);
	
	public static final String USER_ID_BATCH = "BATCH";

    public static final String USER_ID_NO_FILTER_ON_SYSTEM_USE = "ALL";
    
	public static final String INVALID_LOOKUP_ID = "INVALID ID";
	
	public static final String INVALID_LOOKUP_DESC = "INVALID DESC";
}
