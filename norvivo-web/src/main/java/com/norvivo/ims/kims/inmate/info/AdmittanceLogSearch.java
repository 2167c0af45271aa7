/*
 * Carries search criteria for admittance log records: identify number, category, inmate id, an
 * in/out flag, and an hour and minute, each set on its own.
 */
package com.norvivo.ims.kims.inmate.info;

public class AdmittanceLogSearch {

	private String identifyNumber;
	private String category;
	private String inmateId;
	private String inOutFlag;
	/**
	 * Hour and minute default to 0 until set, so an unset time reads the same as 0:00 through
	 * these fields alone.
	 */
	private int hour;
	private int minute;
	
	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}
	public String getIdentifyNumber() {
		return this.identifyNumber;
	}	
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCategory() {
		return this.category;
	}
	public void setInmateId(String inmateId) {
		this.inmateId = inmateId;
	}
	public String getInmateId() {
		return this.inmateId;
	}		
	public void setInOutFlag(String inOutFlag) {
		this.inOutFlag=inOutFlag;
	}
	public String getInOutFlag() {
		return this.inOutFlag;
	}
	public void setHour(int hour) {
		this.hour=hour;
	}
	public int getHour() {
		return this.hour;
	}
	public void setMinute(int minute) {
		this.minute=minute;
	}
	public int getMinute() {
		return this.minute;
	}	
	
}
