package com.norvivo.ims.ims2.util;

/**
 * This interface contains the table name constants for the look up tables
 */
public interface IIMS2LookUpTables 
{
	/**
	 * Table name returned by JLocatLookUpList; renaming it changes which lookup table is read.
	 */
	static final String JLOCAT	= "JLOCAT";
}
