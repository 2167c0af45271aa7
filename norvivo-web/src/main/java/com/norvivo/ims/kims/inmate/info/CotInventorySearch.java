/*
 * Carries bed-location search criteria (institute, area, unit, wing and bed) as strings that stay
 * null until set, with one setter and getter per field and no checks.
 */
package com.norvivo.ims.kims.inmate.info;

public class CotInventorySearch {

	private String institute;
	private String area;
	private String unit;
	private String wing;
	private String bed;

	public void setInstitute(String institute) {
		this.institute = institute;
	}
	public String getInstitute() {
		return this.institute;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getArea() {
		return this.area;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return this.unit;
	}
	public void setWing(String wing) {
		this.wing = wing;
	}
	public String getWing() {
		return this.wing;
	}
	public void setBed(String bed) {
		this.bed = bed;
	}
	public String getBed() {
		return this.bed;
	}
}
