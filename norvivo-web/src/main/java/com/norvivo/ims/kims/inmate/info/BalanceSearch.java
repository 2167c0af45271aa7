/*
 * Carries the institute name and abbreviation used as criteria when searching balance settings;
 * both stay null until set.
 */
package com.norvivo.ims.kims.inmate.info;

public class BalanceSearch {

	private String instituteName;
	private String instituteAbbvr;
	
	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}
	public String getInstituteName() {
		return this.instituteName;
	}
	public void setInstituteAbbvr(String instituteAbbvr) {
		this.instituteAbbvr = instituteAbbvr;
	}
	public String getInstituteAbbvr() {
		return this.instituteAbbvr;
	}
	
}
