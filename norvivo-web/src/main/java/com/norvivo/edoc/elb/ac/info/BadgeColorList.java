/*
 * Builds the list of badge color choices. Construction fills an ArrayList with ten LookUp entries,
 * each pairing one of the class's constants as the lookup value with an uppercase name as the
 * description. The constants are public, so other code can compare a stored badge color against
 * them.
 */
package com.norvivo.edoc.elb.ac.info;

import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;

public class BadgeColorList extends ArrayList
{
	/**
	 * Each constant is the lookup value stored for one color; the constructor pairs it with the
	 * matching name.
	 */
	public static final String BADGECOLOR_RED 		= "#990000";
	public static final String BADGECOLOR_GREEN 	= "#009900";
	public static final String BADGECOLOR_BLUE 		= "#0066CC";
	public static final String BADGECOLOR_PURPLE	= "#4D0099";
	public static final String BADGECOLOR_BLACK		= "#000000";
	public static final String BADGECOLOR_YELLOW	= "#FFFF00";
	public static final String BADGECOLOR_GRAY		= "#CCCCCC";
	public static final String BADGECOLOR_WHITE		= "#FFFFFF";
	public static final String BADGECOLOR_ORANGE	= "#FF9900";
	public static final String BADGECOLOR_PINK		= "#FF9999";
	

	public BadgeColorList()
	{
		// Entries are added in alphabetical order of their names, which is the order any consumer
		// iterating the list sees. Each instance builds its own entries, so changing one list
		// leaves the others as they are.
		super();
		
		// LookupValue = Hex Code for Color
		// LookupDesc = Descriptive Color Name
		
		this.add(new LookUp(BADGECOLOR_BLACK, "BLACK"));
		this.add(new LookUp(BADGECOLOR_BLUE, 	"BLUE"));
		this.add(new LookUp(BADGECOLOR_GRAY, 	"GRAY"));
		this.add(new LookUp(BADGECOLOR_GREEN, "GREEN"));
		this.add(new LookUp(BADGECOLOR_ORANGE,"ORANGE"));
		this.add(new LookUp(BADGECOLOR_PINK, 	"PINK"));
		this.add(new LookUp(BADGECOLOR_PURPLE,"PURPLE"));
		this.add(new LookUp(BADGECOLOR_RED, 	"RED"));
		this.add(new LookUp(BADGECOLOR_WHITE,	"WHITE"));		
		this.add(new LookUp(BADGECOLOR_YELLOW,"YELLOW"));		
	}
}
