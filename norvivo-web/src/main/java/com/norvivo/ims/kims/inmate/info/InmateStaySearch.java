/*
 * Carries location criteria for stay records: institute, area, unit, wing and bed, the same names
 * used in InmateStayInfo. Each value is stored and returned as given, and unset fields stay null.
 */
package com.norvivo.ims.kims.inmate.info;

public class InmateStaySearch {

	private String institute;
	private String area;
	private String unit;
	private String wing;
	private String bed;

	public void setInstitute(String aValue) {
		institute = aValue;
	}

	public String getInstitute() {
		return institute;
	}

	public void setArea(String aValue) {
		area = aValue;
	}

	public String getArea() {
		return area;
	}

	public void setUnit(String aValue) {
		unit = aValue;
	}

	public String getUnit() {
		return unit;
	}

	public void setWing(String aValue) {
		wing = aValue;
	}

	public String getWing() {
		return wing;
	}

	public void setBed(String aValue) {
		bed = aValue;
	}

	public String getBed() {
		return bed;
	}
}
