/*
 * Holds visitation-history search criteria: the inmate visited, the institute, the identify
 * number, a last-visit date split into year, month and day, and an entry time. The field names
 * match InmateVisitationHistoryInfo, but nothing here compares against those records.
 */
package com.norvivo.ims.kims.inmate.info;

public class InmateVisitationHistorySearch {

	private String inmateVisited;
	private String institute;
	private String identifyNumber;
	/**
	 * Unset date parts read as 0, because they are ints rather than nullable objects.
	 */
	private int lastYear;
	private int lastMonth;
	private int lastDay;
	/**
	 * Kept as a String here, although InmateVisitationHistoryInfo stores entryTime as a double.
	 */
	private String entryTime;

	public void setInmateVisited(String aValue) {
		inmateVisited = aValue;
	}

	public String getInmateVisited() {
		return inmateVisited;
	}

	public void setInstitute(String aValue) {
		institute = aValue;
	}

	public String getInstitute() {
		return institute;
	}

	public void setIdentifyNumber(String aValue) {
		identifyNumber = aValue;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setLastYear(int aValue) {
		lastYear = aValue;
	}

	public int getLastYear() {
		return lastYear;
	}

	public void setLastMonth(int aValue) {
		lastMonth = aValue;
	}

	public int getLastMonth() {
		return lastMonth;
	}

	public void setLastDay(int aValue) {
		lastDay = aValue;
	}

	public int getLastDay() {
		return lastDay;
	}

	public void setEntryTime(String aValue) {
		entryTime = aValue;
	}

	public String getEntryTime() {
		return entryTime;
	}
}
