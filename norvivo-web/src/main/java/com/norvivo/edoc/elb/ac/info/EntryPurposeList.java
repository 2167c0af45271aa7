/*
 * Builds the fixed list of entry purpose choices. Construction adds four LookUp entries, each
 * pairing a purpose code with a readable description, in the order approved visit, official visit,
 * work, other.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;

public class EntryPurposeList extends ArrayList
{
	/**
	 * Public static codes that other code can compare against stored purpose values.
	 */
	public static String 	
		ENTRY_PURPOSE_INMATE_APPR_VISIT = "INM_APPR_VISIT",
		ENTRY_PURPOSE_INMATE_OFF_VISIT	= "INM_OFF_VISIT",
		ENTRY_PURPOSE_WORK				= "WORK",
		ENTRY_PURPOSE_OTHER				= "OTHER";
		
	public EntryPurposeList()
	{
		super();
		
		// LookupValue = Entry purpose code
		// LookupDesc = Descriptive purpose name
		
		this.add(new LookUp(ENTRY_PURPOSE_INMATE_APPR_VISIT, 	"Inmate Approved Visit"));
		this.add(new LookUp(ENTRY_PURPOSE_INMATE_OFF_VISIT, 	"Inmate Official Visit"));
		this.add(new LookUp(ENTRY_PURPOSE_WORK, 				"Work"));
		// Uses the literal "OTHER", which is the same text as ENTRY_PURPOSE_OTHER as declared
		// above.
		this.add(new LookUp("OTHER", 				"Other"));
	}
}
