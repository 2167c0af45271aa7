/*
 * Holds one BMS person row as a plain bean whose getters and setters only read and assign fields,
 * with no validation or copying. Instances come back from the "Persons.getPerson" statement in
 * PersonDAOImpl. BMSService reads them to pick a record by employee number, to match a badge and
 * to build a CorePersonInfo. Property names follow the getter names, so the mixed upper-case and
 * lower-case spellings are part of how other code finds the values.
 */
package com.norvivo.core.bms.info;

import java.util.Date;

/**
 * 
 * Bean that represents a single person record from the BMS database.
 *
 */

public class Person {
	
	/**
	 * Key used by PersonDAOImpl.getPerson, which puts it into a PersonSearch before running the
	 * shared statement; it is stored as text, unlike the numeric PK_BMSID.
	 */
	private String BMSID;
	private String LASTNAME;
	private String FIRSTNAME;
	private String BADGETYPE;
	private String PRINTED;
	/**
	 * Date fields keep the caller's java.util.Date reference, so changing that object later also
	 * changes this bean.
	 */
	private Date PRINTDATE;
    private Date DATEENTERED;
	private Date LASTUPDATED;
	private String LASTUPDATEDBY;
	private Short NUMOFBADGES;
	private Date LAST_SCAN_DATE;
	private String LAST_SCAN_LOCATION;
	private String CHECKIN;
	private String SERIAL;
	private Long PK_BMSID;
	/**
	 * transformToCorePerson copies initial into CorePersonInfo as the middle name.
	 */
	private String initial;
	private String title;
	private String weight;
	/**
	 * transformToCorePerson copies height_ft and height_in, not this single height value.
	 */
	private String height;
	private String eyecolor;
	private String haircolor;
	private String race;
	private String preferred_name;
	private String facility_code;
	private String employee_number;
	/**
	 * Kept as text. transformToCorePerson skips it when blank; otherwise it removes every slash
	 * before passing it to StandardCalendar.getInstance, so "12/31/1980" becomes "12311980".
	 */
	private String birth_date;
	private String facility_name;
	private String jobtype;
	private String gender;
	private String security_code;
	/**
	 * findPersonByBadge compares this with String.equals against the badge it was given, so the
	 * match is exact and case-sensitive, and a null here never matches.
	 */
	private String badge_number;
	private String recent_hire_date;
	private String shared_service;
	/**
	 * When several records match, BMSService.getPerson sorts them by this property with a
	 * NullComparator built with nullsAreHigh false. A null value therefore sorts first, the
	 * non-null strings follow in natural order, and the first record is returned; with values null
	 * and "Y", the null record is chosen.
	 */
	private String is_terminated;
	/**
	 * height_ft and height_in are passed unchanged to the feet and inches setters of
	 * CorePersonInfo.
	 */
	private String height_ft;
	private String height_in;
	private String visitor_color_code;
	private String JOB_DESCRIPTION;
	private String PERSONS_TITLE;
	/**
	 * transformToCorePerson turns this value into the employee number with new Long(String), so
	 * "00123" gives 123. Null, or text that is not a decimal long, throws NumberFormatException
	 * out of that method.
	 */
	private String SHORT_EMPLOYEE_NUMBER;
	private String ssn;
	private String dlnumber;
	private String state;
	private String deniedaccess;
	
	/**
	 * Bean property names come from these getter names. getBMSID yields BMSID because its first
	 * two letters are upper case, while getIs_terminated yields is_terminated, the name BMSService
	 * passes to BeanComparator, so renaming a getter breaks lookups by name.
	 */
	public String getBMSID() {
		return BMSID;
	}
	public void setBMSID(String bmsid) {
		BMSID = bmsid;
	}
	public String getLASTNAME() {
		return LASTNAME;
	}
	public void setLASTNAME(String lastname) {
		LASTNAME = lastname;
	}
	public String getFIRSTNAME() {
		return FIRSTNAME;
	}
	public void setFIRSTNAME(String firstname) {
		FIRSTNAME = firstname;
	}
	public String getBADGETYPE() {
		return BADGETYPE;
	}
	public void setBADGETYPE(String badgetype) {
		BADGETYPE = badgetype;
	}
	public String getPRINTED() {
		return PRINTED;
	}
	public void setPRINTED(String printed) {
		PRINTED = printed;
	}
	public Date getPRINTDATE() {
		return PRINTDATE;
	}
	public void setPRINTDATE(Date printdate) {
		PRINTDATE = printdate;
	}
	public Date getDATEENTERED() {
		return DATEENTERED;
	}
	public void setDATEENTERED(Date dateentered) {
		DATEENTERED = dateentered;
	}
	public Date getLASTUPDATED() {
		return LASTUPDATED;
	}
	public void setLASTUPDATED(Date lastupdated) {
		LASTUPDATED = lastupdated;
	}
	public String getLASTUPDATEDBY() {
		return LASTUPDATEDBY;
	}
	public void setLASTUPDATEDBY(String lastupdatedby) {
		LASTUPDATEDBY = lastupdatedby;
	}
	public Short getNUMOFBADGES() {
		return NUMOFBADGES;
	}
	public void setNUMOFBADGES(Short numofbadges) {
		NUMOFBADGES = numofbadges;
	}
	public Date getLAST_SCAN_DATE() {
		return LAST_SCAN_DATE;
	}
	public void setLAST_SCAN_DATE(Date last_scan_date) {
		LAST_SCAN_DATE = last_scan_date;
	}
	public String getLAST_SCAN_LOCATION() {
		return LAST_SCAN_LOCATION;
	}
	public void setLAST_SCAN_LOCATION(String last_scan_location) {
		LAST_SCAN_LOCATION = last_scan_location;
	}
	public String getCHECKIN() {
		return CHECKIN;
	}
	public void setCHECKIN(String checkin) {
		CHECKIN = checkin;
	}
	public String getSERIAL() {
		return SERIAL;
	}
	public void setSERIAL(String serial) {
		SERIAL = serial;
	}
	public Long getPK_BMSID() {
		return PK_BMSID;
	}
	public void setPK_BMSID(Long pk_bmsid) {
		PK_BMSID = pk_bmsid;
	}
	public String getInitial() {
		return initial;
	}
	public void setInitial(String initial) {
		this.initial = initial;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getEyecolor() {
		return eyecolor;
	}
	public void setEyecolor(String eyecolor) {
		this.eyecolor = eyecolor;
	}
	public String getHaircolor() {
		return haircolor;
	}
	public void setHaircolor(String haircolor) {
		this.haircolor = haircolor;
	}
	public String getRace() {
		return race;
	}
	public void setRace(String race) {
		this.race = race;
	}
	public String getPreferred_name() {
		return preferred_name;
	}
	public void setPreferred_name(String preferred_name) {
		this.preferred_name = preferred_name;
	}
	public String getFacility_code() {
		return facility_code;
	}
	public void setFacility_code(String facility_code) {
		this.facility_code = facility_code;
	}
	public String getEmployee_number() {
		return employee_number;
	}
	public void setEmployee_number(String employee_number) {
		this.employee_number = employee_number;
	}
	public String getBirth_date() {
		return birth_date;
	}
	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}
	public String getFacility_name() {
		return facility_name;
	}
	public void setFacility_name(String facility_name) {
		this.facility_name = facility_name;
	}
	public String getJobtype() {
		return jobtype;
	}
	public void setJobtype(String jobtype) {
		this.jobtype = jobtype;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getSecurity_code() {
		return security_code;
	}
	public void setSecurity_code(String security_code) {
		this.security_code = security_code;
	}
	public String getBadge_number() {
		return badge_number;
	}
	public void setBadge_number(String badge_number) {
		this.badge_number = badge_number;
	}
	public String getRecent_hire_date() {
		return recent_hire_date;
	}
	public void setRecent_hire_date(String recent_hire_date) {
		this.recent_hire_date = recent_hire_date;
	}
	public String getShared_service() {
		return shared_service;
	}
	public void setShared_service(String shared_service) {
		this.shared_service = shared_service;
	}
	public String getIs_terminated() {
		return is_terminated;
	}
	public void setIs_terminated(String is_terminated) {
		this.is_terminated = is_terminated;
	}
	public String getHeight_ft() {
		return height_ft;
	}
	public void setHeight_ft(String height_ft) {
		this.height_ft = height_ft;
	}
	public String getHeight_in() {
		return height_in;
	}
	public void setHeight_in(String height_in) {
		this.height_in = height_in;
	}
	public String getVisitor_color_code() {
		return visitor_color_code;
	}
	public void setVisitor_color_code(String visitor_color_code) {
		this.visitor_color_code = visitor_color_code;
	}
	public String getJOB_DESCRIPTION() {
		return JOB_DESCRIPTION;
	}
	public void setJOB_DESCRIPTION(String job_description) {
		JOB_DESCRIPTION = job_description;
	}
	public String getPERSONS_TITLE() {
		return PERSONS_TITLE;
	}
	public void setPERSONS_TITLE(String persons_title) {
		PERSONS_TITLE = persons_title;
	}
	public String getSHORT_EMPLOYEE_NUMBER() {
		return SHORT_EMPLOYEE_NUMBER;
	}
	public void setSHORT_EMPLOYEE_NUMBER(String short_employee_number) {
		SHORT_EMPLOYEE_NUMBER = short_employee_number;
	}
	public String getSsn() {
		return ssn;
	}
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
	public String getDlnumber() {
		return dlnumber;
	}
	public void setDlnumber(String dlnumber) {
		this.dlnumber = dlnumber;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getDeniedaccess() {
		return deniedaccess;
	}
	public void setDeniedaccess(String deniedaccess) {
		this.deniedaccess = deniedaccess;
	}	
}
