/*
 * Splits a housing unit string on "- - -" separators into section and block parts, each with a
 * label before ": ", and joins them with the jlocat into display labels.
 */
package com.norvivo.ims.tw.info;

import org.apache.commons.lang.StringUtils;

public class Housing {
	private String jlocat;
	private String housingUnit;

	public void setHousingUnit(String housingUnit) {
		this.housingUnit = housingUnit;
	}

	public String getHousingUnit() {
		return housingUnit;
	}

	public void setJlocat(String jlocat) {
		this.jlocat = jlocat;
	}

	public String getJlocat() {
		return jlocat;
	}
	
	public String getSectionText(){
		// For "Sec: A- - - Blk: 2- - -", section text is "Sec: A", block text is "Blk: 2", and
		// getSection and getBlock return "A" and "2".
		return StringUtils.substringBefore(getHousingUnit(),"- - -");
	}
	
	public String getBlockText(){
		// Needs a closing "- - -" after the block; without one substringBetween returns null.
		return StringUtils.substringBetween(getHousingUnit(),getSectionText()+"- - - ","- - -");
	}
	
	public String getSection(){
		return StringUtils.substringAfter(getSectionText(), ": ");
	}
	
	public String getBlock(){
		return StringUtils.substringAfter(getBlockText(), ": ");
	}
	
	public String getJlocatSectionText(){
		StringBuffer retBuf = new StringBuffer(getJlocat());
		retBuf.append(": ");
		retBuf.append(getSectionText());
		return retBuf.toString();
	}
	
	public String getJlocatSectionBlockText(){
	// Produces jlocat, ": ", section text, " - ", block text, in that order.
	StringBuffer retBuf = new StringBuffer(getJlocatSectionText());
	retBuf.append(" - ");
	retBuf.append(getBlockText());
	return retBuf.toString();
	}	
}
