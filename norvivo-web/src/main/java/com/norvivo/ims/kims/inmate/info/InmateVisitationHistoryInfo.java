/*
 * Holds one visitation-history record as a plain mutable bean: every setter stores its value
 * unchanged, with no validation or conversion. Dates are split into separate year, month and day
 * ints, times are doubles, and the zip code and SSN are longs. Unset numeric fields read as 0 and
 * unset strings as null. InmateVisitationHistoryList stores these records and finds them by
 * identifyNumber, and InmateVisitationHistorySearch reuses several of the same field names as
 * criteria. Unlike the stay, work and ledger records, this class has no constructor that registers
 * a converter.
 */
package com.norvivo.ims.kims.inmate.info;

public class InmateVisitationHistoryInfo {

	private String institute;
	/**
	 * InmateVisitationHistoryList.findByIdentifyNumber calls equalsIgnoreCase on this value, so
	 * records added to that list need it to be non-null.
	 */
	private String identifyNumber;
	/**
	 * Held as a string rather than a number, so callers that need arithmetic must parse it first.
	 */
	private String howManyTimes;
	private String category;
	private String lastName;
	private String firstName;
	private String middleInitial;
	private String address;
	private String city;
	private String state;
	/**
	 * Stored as a long, so leading zeros are not kept: a zip written 01234 is held as 1234.
	 * LedgerEntryInfo keeps its zip code as a String instead.
	 */
	private long zipCode;
	/**
	 * The initial date is spread over three ints with no range checks, so nothing here confirms
	 * that the month and day form a valid date.
	 */
	private int initialYear;
	private int initialMonth;
	private int initialDay;
	/**
	 * The last date is split the same way; InmateVisitationHistorySearch has fields with the same
	 * three names.
	 */
	private int lastYear;
	private int lastMonth;
	private int lastDay;
	private String flag1;
	private String flag2;
	private String flag3;
	private String userId;
	/**
	 * Stored as a raw long; no unit or format is applied here.
	 */
	private long dateCreated;
	/**
	 * Held as a long, so leading zeros are dropped, as with zipCode.
	 */
	private long ssn;
	private String text1;
	private String text2;
	private String text3;
	private String inmateVisited;
	private String purpose;
	private String personVisited;
	private String representing;
	private String employeeFunction;
	private String title;
	/**
	 * Set independently of institute; nothing keeps the two fields related.
	 */
	private String homeInstitute;
	private String minorsFlag;
	/**
	 * Kept separately from minorsFlag; the setters do not keep the flag and the count consistent.
	 */
	private long minorsNumber;
	/**
	 * This and the other time fields below are doubles stored as given.
	 * InmateVisitationHistorySearch holds entryTime as a String, so comparing the two needs a
	 * conversion outside these classes.
	 */
	private double entryTime;
	private double inTime;
	private String tableNumber;
	private double timeCalled;
	private double visitStartTime;
	private double visitEndTime;
	private String gender;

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

	public void setHowManyTimes(String aValue) {
		howManyTimes = aValue;
	}

	public String getHowManyTimes() {
		return howManyTimes;
	}

	public void setCategory(String aValue) {
		category = aValue;
	}

	public String getCategory() {
		return category;
	}

	public void setLastName(String aValue) {
		lastName = aValue;
	}

	public String getLastName() {
		return lastName;
	}

	public void setFirstName(String aValue) {
		firstName = aValue;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setMiddleInitial(String aValue) {
		middleInitial = aValue;
	}

	public String getMiddleInitial() {
		return middleInitial;
	}

	public void setAddress(String aValue) {
		address = aValue;
	}

	public String getAddress() {
		return address;
	}

	public void setCity(String aValue) {
		city = aValue;
	}

	public String getCity() {
		return city;
	}

	public void setState(String aValue) {
		state = aValue;
	}

	public String getState() {
		return state;
	}

	public void setZipCode(long aValue) {
		zipCode = aValue;
	}

	public long getZipCode() {
		return zipCode;
	}

	public void setInitialYear(int aValue) {
		initialYear = aValue;
	}

	public int getInitialYear() {
		return initialYear;
	}

	public void setInitialMonth(int aValue) {
		initialMonth = aValue;
	}

	public int getInitialMonth() {
		return initialMonth;
	}

	public void setInitialDay(int aValue) {
		initialDay = aValue;
	}

	public int getInitialDay() {
		return initialDay;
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

	public void setFlag1(String aValue) {
		flag1 = aValue;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag2(String aValue) {
		flag2 = aValue;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag3(String aValue) {
		flag3 = aValue;
	}

	public String getFlag3() {
		return flag3;
	}

	public void setUserId(String aValue) {
		userId = aValue;
	}

	public String getUserId() {
		return userId;
	}

	public void setDateCreated(long aValue) {
		dateCreated = aValue;
	}

	public long getDateCreated() {
		return dateCreated;
	}

	public void setSsn(long aValue) {
		ssn = aValue;
	}

	public long getSsn() {
		return ssn;
	}

	public void setText1(String aValue) {
		text1 = aValue;
	}

	public String getText1() {
		return text1;
	}

	public void setText2(String aValue) {
		text2 = aValue;
	}

	public String getText2() {
		return text2;
	}

	public void setText3(String aValue) {
		text3 = aValue;
	}

	public String getText3() {
		return text3;
	}

	public void setInmateVisited(String aValue) {
		inmateVisited = aValue;
	}

	public String getInmateVisited() {
		return inmateVisited;
	}

	public void setPurpose(String aValue) {
		purpose = aValue;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPersonVisited(String aValue) {
		personVisited = aValue;
	}

	public String getPersonVisited() {
		return personVisited;
	}

	public void setRepresenting(String aValue) {
		representing = aValue;
	}

	public String getRepresenting() {
		return representing;
	}

	public void setEmployeeFunction(String aValue) {
		employeeFunction = aValue;
	}

	public String getEmployeeFunction() {
		return employeeFunction;
	}

	public void setTitle(String aValue) {
		title = aValue;
	}

	public String getTitle() {
		return title;
	}

	public void setHomeInstitute(String aValue) {
		homeInstitute = aValue;
	}

	public String getHomeInstitute() {
		return homeInstitute;
	}

	public void setMinorsFlag(String aValue) {
		minorsFlag = aValue;
	}

	public String getMinorsFlag() {
		return minorsFlag;
	}

	public void setMinorsNumber(long aValue) {
		minorsNumber = aValue;
	}

	public long getMinorsNumber() {
		return minorsNumber;
	}

	public void setEntryTime(double aValue) {
		entryTime = aValue;
	}

	public double getEntryTime() {
		return entryTime;
	}

	public void setInTime(double aValue) {
		inTime = aValue;
	}

	public double getInTime() {
		return inTime;
	}

	public void setTableNumber(String aValue) {
		tableNumber = aValue;
	}

	public String getTableNumber() {
		return tableNumber;
	}

	public void setTimeCalled(double aValue) {
		timeCalled = aValue;
	}

	public double getTimeCalled() {
		return timeCalled;
	}

	public void setVisitStartTime(double aValue) {
		visitStartTime = aValue;
	}

	public double getVisitStartTime() {
		return visitStartTime;
	}

	public void setVisitEndTime(double aValue) {
		visitEndTime = aValue;
	}

	public double getVisitEndTime() {
		return visitEndTime;
	}

	public void setGender(String aValue) {
		gender = aValue;
	}

	public String getGender() {
		return gender;
	}
}
