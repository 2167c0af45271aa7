/*
 * Holds one row of the MASTER_FILE_VIEW table as a plain bean, with XDoclet hibernate tags on
 * fields and getters describing the column mapping and IN10 as the assigned identifier. The
 * constructor first makes sure a CoreConverter is registered for InmateMasterInfo arrays. It then
 * fills every String and wrapper field except inmateNumber with a blank or zero default. Six dates
 * are each stored as three int columns for year, month and day, and paired get/set methods turn
 * those parts into or out of a StandardCalendar. Most setters store their argument unchanged;
 * setInmateNumber trims, and setRace trims only values longer than one character.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * @hibernate.class table="MASTER_FILE_VIEW"
 */

public class InmateMasterInfo {

    //keyfile key field
	/**
	 * @hibernate.property column="IN10"
	 */
    private String in10;

    //key fields

	/**
	 * key field 
	 * @hibernate.property column="INMATE_NUMBER"
	 */
    private String inmateNumber;

	/**
	 * @hibernate.property column="TIME_FIELD"
	 */
    private String space;

    //views
	/**
	 * @hibernate.property column="ALPHA31"
	 */
    private String alpha31;
	/**
	 * @hibernate.property column="ALPHA32"
	 */
    private String alpha32;
	/**
	 * @hibernate.property column="ALPHA41"
	 */
    private String alpha41;
	/**
	 * @hibernate.property column="ALPHA42"
	 */
    private String alpha42;
	/**
	 * @hibernate.property column="ALPHA43"
	 */
    private String alpha43;

	/**
	 * @hibernate.property column="BALANCE"
	 */
    private Double balance;
    
	/**
	 * @hibernate.property column="BED_TYPE"
	 */
    private String bedType;

    //date is composite
	/**
	 * @hibernate.property column="DATE_OF_BIRTH_YYYY"
	 */
    private int dateOfBirthYear;
	/**
	 * @hibernate.property column="DATE_OF_BIRTH_MM"
	 */
    private int dateOfBirthMonth;
	/**
	 * @hibernate.property column="DATE_OF_BIRTH_DD"
	 */
    private int dateOfBirthDay;

	/**
	 * @hibernate.property column="CANTEEN_AMOUNT_AVAILABLE"
	 */
    private Double canteenAmountAvailable;
	/**
	 * @hibernate.property column="CANTEEN_CODE"
	 */
    private String canteenCode;
	/**
	 * @hibernate.property column="CANTEEN_WEEK_SPENT"
	 */
    private Double canteenWeekSpent;
	/**
	 * @hibernate.property column="CASE_WORKER"
	 */
    private String caseWorker;
	/**
	 * @hibernate.property column="CLUB_ACCOUNT"
	 */
    private String clubAccount;
	/**
	 * @hibernate.property column="COMMENT_I"
	 */
    private String commentI;
	/**
	 * @hibernate.property column="COMMENT_S"
	 */
    private String commentS;
	/**
	 * @hibernate.property column="COMMENT_V"
	 */
    private String commentV;
	/**
	 * @hibernate.property column="COUNT_FIELD"
	 */
    private Float count;
	/**
	 * @hibernate.property column="COUNTY_CODE"
	 */
    private Float countyCode;
	/**
	 * @hibernate.property column="CURRENT_INSTITUTION"
	 */
    private String currentInstitution;
	/**
	 * @hibernate.property column="CURRENT_LOCATION"
	 */
    private String currentLocation;
	/**
	 * @hibernate.property column="CUSTODY_STATUS"
	 */
    private String custodyStatus;
	/**
	 * @hibernate.property column="DEC21"
	 */
    private Double dec21;
	/**
	 * @hibernate.property column="DELETE_MOVE_FLAG"
	 */
    private String deleteMoveFlag;
	/**
	 * @hibernate.property column="DRUG_C"
	 */
    private String drugC;
	/**
	 * @hibernate.property column="FIRST_NAME"
	 */
    private String firstName;
	/**
	 * @hibernate.property column="MIDDLE_NAME"
	 */
    private String middleName;
	/**
	 * @hibernate.property column="LAST_NAME"
	 */
    private String lastName;
	/**
	 * @hibernate.property column="NICK_NAME"
	 */
    private String nickName;
	/**
	 * @hibernate.property column="FLI1"
	 */
    private String fli1;
	/**
	 * @hibernate.property column="FLI2"
	 */
    private String fli2;
	/**
	 * @hibernate.property column="FLM1"
	 */
    private String flm1;
	/**
	 * @hibernate.property column="FLM2"
	 */
    private String flm2;
	/**
	 * @hibernate.property column="FLS1"
	 */
    private String fls1;
	/**
	 * @hibernate.property column="FLS2"
	 */
    private String fls2;
	/**
	 * @hibernate.property column="FLS3"
	 */
    private String fls3;
	/**
	 * @hibernate.property column="FLS4"
	 */
    private String fls4;
	/**
	 * @hibernate.property column="FLS5"
	 */
    private String fls5;
	/**
	 * @hibernate.property column="FLV1"
	 */
    private String flv1;
	/**
	 * @hibernate.property column="FLV2"
	 */
    private String flv2;
	/**
	 * @hibernate.property column="FREEZE_ACCOUNT"
	 */
    private String freezeAccount;
	/**
	 * @hibernate.property column="FREEZE_TIME"
	 */
    private Float freezeTime;
	/**
	 * @hibernate.property column="FROZEN_AMOUNT"
	 */
    private Double frozenAmount;

    //date is composite
	/**
	 * @hibernate.property column="FREEZE_DATE_DD"
	 */
    private int freezeDay;
	/**
	 * @hibernate.property column="FREEZE_DATE_MM"
	 */
    private int freezeMonth;
	/**
	 * @hibernate.property column="FREEZE_DATE_YYYY"
	 */
    private int freezeYear;

	/**
	 * @hibernate.property column="HANDICAP"
	 */
    private String handicap;

    //date is composite
	/**
	 * @hibernate.property column="ID_DATE_YYYY"
	 */
    private int idYear;
	/**
	 * @hibernate.property column="ID_DATE_MM"
	 */
    private int idMonth;
	/**
	 * @hibernate.property column="ID_DATE_DD"
	 */
    private int idDay;

	/**
	 * @hibernate.property column="ID_TIMES"
	 */
    private String idTimes;

    //date is composite
	/**
	 * @hibernate.property column="INST_DATE_YYYY"
	 */
    private int instYear;
	/**
	 * @hibernate.property column="INST_DATE_MM"
	 */
    private int instMonth;
	/**
	 * @hibernate.property column="INST_DATE_DD"
	 */
    private int instDay;

    //date is composite
	/**
	 * @hibernate.property column="LEAVE_DATE_YYYY"
	 */
    private int leaveYear;
	/**
	 * @hibernate.property column="LEAVE_DATE_MM"
	 */
    private int leaveMonth;
	/**
	 * @hibernate.property column="LEAVE_DATE_DD"
	 */
    private int leaveDay;
    
	/**
	 * @hibernate.property column="LEAVE_REASON"
	 */
    private String leaveReason;
	/**
	 * @hibernate.property column="LEGAL_ALIAS_FIRST_NAME"
	 */
    private String legalAliasFirstName;
	/**
	 * @hibernate.property column="LEGAL_ALIAS_LAST_NAME"
	 */
    private String legalAliasLastName;
	/**
	 * @hibernate.property column="MAIL"
	 */
    private String mail;
	/**
	 * @hibernate.property column="OTHER_C"
	 */
    private String otherC;
	/**
	 * @hibernate.property column="MOS_FOR_MONTH"
	 */
    private Float mosForMonth;

    //date is composite
	/**
	 * @hibernate.property column="PROJECTED_OUT_DATE_YYYY"
	 */
    private int projectedOutYear;
	/**
	 * @hibernate.property column="PROJECTED_OUT_DATE_MM"
	 */
    private int projectedOutMonth;
	/**
	 * @hibernate.property column="PROJECTED_OUT_DATE_DD"
	 */
    private int projectedOutDay;

	/**
	 * @hibernate.property column="PROP_C"
	 */
    private String propC;
	/**
	 * @hibernate.property column="RACE"
	 */
    private String race;

	/**
	 * @hibernate.property column="RELIGIOUS_AFFILIATION"
	 */
    private String religiousAffiliation;
	/**
	 * @hibernate.property column="SENTENCE"
	 */
    private String sentence;
	/**
	 * @hibernate.property column="SENTENCE_TIME"
	 */
    private Float sentenceTime;

	/**
	 * @hibernate.property column="SEX_F_M"
	 */
    private String gender;

	/**
	 * @hibernate.property column="SMOKING"
	 */
    private String smoking;

	/**
	 * @hibernate.property column="SOCIAL_SECURITY_NUMBER"
	 */
    private Long ssn;

	/**
	 * @hibernate.property column="VIOLATION_C"
	 */
    private String violationC;
	/**
	 * @hibernate.property column="YTD_STATE_PAY"
	 */
    private Double ytdStatePay;

    public InmateMasterInfo() {
        super();
        // register() calls only the shared CoreConvertUtils registry and touches no field of this
        // object, so its place before init() does not change the defaults. init() is what keeps
        // the getters from returning null: without it every String and wrapper field would start
        // as null.
        register();
        init();
    }

    private void init() {
        //default values
        in10 = " ";
        space = " ";
        alpha31 = " ";
        alpha32 = " ";
        alpha41 = " ";
        alpha42 = " ";
        alpha43 = " ";
        // new Double(0) boxes 0.0, so getBalance() on a fresh object returns 0.0 instead of null;
        // every Double field set below follows the same rule.
        balance = new Double(0);
        bedType = " ";
        canteenAmountAvailable = new Double(0);
        canteenCode = " ";
        canteenWeekSpent = new Double(0);
        caseWorker = " ";
        clubAccount = " ";
        commentI = " ";
        commentS = " ";
        commentV = " ";
        // count and countyCode are Float, so their default is 0.0f, and the county code is held as
        // a number, unlike canteenCode, which is text.
        count = new Float(0);
        countyCode = new Float(0);
        currentInstitution = " ";
        currentLocation = " ";
        custodyStatus = " ";
        dec21 = new Double(0);
        deleteMoveFlag = " ";
        drugC = " ";
        // Name fields also start as " "; InmateMasterList.findByFirstName and findByLastName
        // compare against these values, so a search for " " matches any entry whose name was never
        // set.
        firstName = " ";
        middleName = " ";
        lastName = " ";
        nickName = " ";
        fli1 = " ";
        fli2 = " ";
        flm1 = " ";
        flm2 = " ";
        fls1 = " ";
        fls2 = " ";
        fls3 = " ";
        fls4 = " ";
        fls5 = " ";
        flv1 = " ";
        flv2 = " ";
        freezeAccount = " ";
        freezeTime = new Float(0);
        frozenAmount = new Double(0);
        handicap = " ";
        idTimes = " ";
        leaveReason = " ";
        legalAliasFirstName = " ";
        legalAliasLastName = " ";
        mail = " ";
        otherC = " ";
        mosForMonth = new Float(0);
        propC = " ";
        race = " ";
        religiousAffiliation = " ";
        sentence = " ";
        sentenceTime = new Float(0);
        gender = " ";
        smoking = " ";
        // ssn defaults to 0L, not null. InmateMasterList.findBySsn therefore finds a fresh entry
        // only when asked for 0L, and a null search matches only entries whose ssn was explicitly
        // set to null.
        ssn = new Long(0);
        violationC = " ";
        ytdStatePay = new Double(0);
    }

    // Setters & Getters
	/**
	 * @hibernate.id column="IN10" length="2" unsaved-value="??"
	 *               generator-class="assigned"
	 */
    public String getIn10() {
        // The hibernate.id tag above uses the assigned generator, so Hibernate does not produce
        // this key and it must be set through setIn10 before a save; until then it holds the " "
        // default from init().
        return in10;
    }

    public void setIn10(String in10) {
        // Stored exactly as given with no trimming, unlike setInmateNumber, so padded and unpadded
        // keys stay distinct values.
        this.in10 = in10;
    }

    public String getSpace() {
        // The space field maps to the TIME_FIELD column per its field tag; it reads as " " until
        // set.
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getAlpha31() {
        return alpha31;
    }

    public void setAlpha31(String alpha31) {
        this.alpha31 = alpha31;
    }

    public String getAlpha32() {
        return alpha32;
    }

    public void setAlpha32(String alpha32) {
        this.alpha32 = alpha32;
    }

    public String getAlpha41() {
        return alpha41;
    }

    public void setAlpha41(String alpha41) {
        this.alpha41 = alpha41;
    }

    public String getAlpha42() {
        return alpha42;
    }

    public void setAlpha42(String alpha42) {
        this.alpha42 = alpha42;
    }

    public String getAlpha43() {
        return alpha43;
    }

    public void setAlpha43(String alpha43) {
        this.alpha43 = alpha43;
    }

    public Double getBalance() {
        return balance;
    }

    /**
     * null is accepted and stored, replacing the 0.0 default, so code that unboxes getBalance()
     * afterwards would throw NullPointerException.
     */
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getBedType() {
        return bedType;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    /**
     * A new StandardCalendar is built on every call from the three int parts turned into text with
     * String.valueOf, with no zero padding, so month 3 arrives as "3", not "03". Changing the
     * returned calendar does not change the stored parts; call setBirthDate to write a date back.
     */
    public StandardCalendar getBirthDate() {
        return new StandardCalendar(String.valueOf(getDateOfBirthYear()),
                                    String.valueOf(getDateOfBirthMonth()),
                                    String.valueOf(getDateOfBirthDay()));
    }

    public void setBirthDate(StandardCalendar date) {
        // A null date throws NullPointerException here, before any part is changed. The month part
        // is whatever getMonthLogical() returns, and getBirthDate later hands that same int back
        // to the StandardCalendar constructor as text.
        setDateOfBirthYear(date.getYears());
        setDateOfBirthMonth(date.getMonthLogical());
        setDateOfBirthDay(date.getDays());
    }

	/**
	 * requires a custom type
	 * @hibernate.property column="DATE_OF_BIRTH_YYYY"
	 */
    public int getDateOfBirthYear() {
        // Primitive int, so never null; 0 means the part was never set or was set to 0.
        return dateOfBirthYear;
    }

    public void setDateOfBirthYear(int dateOfBirthYear) {
        this.dateOfBirthYear = dateOfBirthYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="DATE_OF_BIRTH_MM"
	 */
    public int getDateOfBirthMonth() {
        return dateOfBirthMonth;
    }

    public void setDateOfBirthMonth(int dateOfBirthMonth) {
        // No range check is made, so a month of 0 or 13 is stored as given and later passed on
        // unchanged to the calendar built by getBirthDate.
        this.dateOfBirthMonth = dateOfBirthMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="DATE_OF_BIRTH_DD"
	 */
    public int getDateOfBirthDay() {
        return dateOfBirthDay;
    }

    public void setDateOfBirthDay(int dateOfBirthDay) {
        // No check against the month either: day 31 together with month 2 is stored as given.
        this.dateOfBirthDay = dateOfBirthDay;
    }

    public Double getCanteenAmountAvailable() {
        // Like the other Double fields, 0.0 on a fresh object and null only after an explicit
        // setCanteenAmountAvailable(null).
        return canteenAmountAvailable;
    }

    public void setCanteenAmountAvailable(Double canteenAmountAvailable) {
        this.canteenAmountAvailable = canteenAmountAvailable;
    }

    public String getCanteenCode() {
        return canteenCode;
    }

    public void setCanteenCode(String canteenCode) {
        this.canteenCode = canteenCode;
    }

    public Double getCanteenWeekSpent() {
        return canteenWeekSpent;
    }

    public void setCanteenWeekSpent(Double canteenWeekSpent) {
        this.canteenWeekSpent = canteenWeekSpent;
    }

    public String getCaseWorker() {
        return caseWorker;
    }

    public void setCaseWorker(String caseWorker) {
        this.caseWorker = caseWorker;
    }

    public String getClubAccount() {
        return clubAccount;
    }

    public void setClubAccount(String clubAccount) {
        this.clubAccount = clubAccount;
    }

    public String getCommentI() {
        return commentI;
    }

    public void setCommentI(String commentI) {
        this.commentI = commentI;
    }

    public String getCommentS() {
        return commentS;
    }

    public void setCommentS(String commentS) {
        this.commentS = commentS;
    }

    public String getCommentV() {
        return commentV;
    }

    public void setCommentV(String commentV) {
        this.commentV = commentV;
    }

    public Float getCount() {
        // The count field maps to the COUNT_FIELD column and reads as 0.0f on a fresh object.
        return count;
    }

    public void setCount(Float count) {
        this.count = count;
    }

    public Float getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(Float countyCode) {
        this.countyCode = countyCode;
    }

    public String getCurrentInstitution() {
        return currentInstitution;
    }

    public void setCurrentInstitution(String currentInstitution) {
        this.currentInstitution = currentInstitution;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {

        this.currentLocation = currentLocation;
    }

    public String getCustodyStatus() {
        return custodyStatus;
    }

    public void setCustodyStatus(String custodyStatus) {

        this.custodyStatus = custodyStatus;
    }

    public Double getDec21() {
        return dec21;
    }

    public void setDec21(Double dec21) {
        this.dec21 = dec21;
    }

    public String getDeleteMoveFlag() {
        return deleteMoveFlag;
    }

    public void setDeleteMoveFlag(String deleteMoveFlag) {

        this.deleteMoveFlag = deleteMoveFlag;
    }

    public String getDrugC() {
        return drugC;
    }

    public void setDrugC(String drugC) {

        this.drugC = drugC;
    }

	/**
	 * @hibernate.property column="FIRST_NAME"
	 */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        // Stored untrimmed. InmateMasterList.findByFirstName ignores only case, so a stored "Ann "
        // is not found by a search for "ann".
        this.firstName = firstName;
    }

	/**
	 * @hibernate.property column="MIDDLE_NAME"
	 */
    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

	/**
	 * @hibernate.property column="LAST_NAME"
	 */
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        // Stored untrimmed like setFirstName, so findByLastName needs the exact spacing and
        // ignores only case.
        this.lastName = lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFli1() {
        return fli1;
    }

    public void setFli1(String fli1) {

        this.fli1 = fli1;
    }

    public String getFli2() {
        return fli2;
    }

    public void setFli2(String fli2) {

        this.fli2 = fli2;
    }

    public String getFlm1() {
        return flm1;
    }

    public void setFlm1(String flm1) {

        this.flm1 = flm1;
    }

    public String getFlm2() {
        return flm2;
    }

    public void setFlm2(String flm2) {

        this.flm2 = flm2;
    }

    public String getFls1() {
        return fls1;
    }

    public void setFls1(String fls1) {

        this.fls1 = fls1;
    }

    public String getFls2() {
        return fls2;
    }

    public void setFls2(String fls2) {

        this.fls2 = fls2;
    }

    public String getFls3() {
        return fls3;
    }

    public void setFls3(String fls3) {

        this.fls3 = fls3;
    }

    public String getFls4() {
        return fls4;
    }

    public void setFls4(String fls4) {

        this.fls4 = fls4;
    }

    public String getFls5() {
        return fls5;
    }

    public void setFls5(String fls5) {

        this.fls5 = fls5;
    }

    public String getFlv1() {
        return flv1;
    }

    public void setFlv1(String flv1) {

        this.flv1 = flv1;
    }

    public String getFlv2() {
        return flv2;
    }

    public void setFlv2(String flv2) {

        this.flv2 = flv2;
    }

    public String getFreezeAccount() {
        return freezeAccount;
    }

    public void setFreezeAccount(String freezeAccount) {

        this.freezeAccount = freezeAccount;
    }

    public Float getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(Float freezeTime) {
        this.freezeTime = freezeTime;
    }

    public Double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(Double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public StandardCalendar getFreezeDate() {
        // The freeze fields are declared day, month, year, but the calendar is built in year,
        // month, day order, the same order the other five date getters use. With no parts set it
        // receives ("0", "0", "0").
        return new StandardCalendar(String.valueOf(getFreezeYear()),
                                    String.valueOf(getFreezeMonth()),
                                    String.valueOf(getFreezeDay()));
    }

    public void setFreezeDate(StandardCalendar date) {
        // Same split as setBirthDate, with the results going to the three FREEZE_DATE columns; a
        // null date throws before any part changes.
        setFreezeYear(date.getYears());
        setFreezeMonth(date.getMonthLogical());
        setFreezeDay(date.getDays());
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="FREEZE_DATE_YYYY"
	 */
    public int getFreezeYear() {
        return freezeYear;
    }

    public void setFreezeYear(int freezeYear) {
        this.freezeYear = freezeYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="FREEZE_DATE_MM"
	 */
    public int getFreezeMonth() {
        return freezeMonth;
    }

    public void setFreezeMonth(int freezeMonth) {
        this.freezeMonth = freezeMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="FREEZE_DATE_DD"
	 */
    public int getFreezeDay() {
        return freezeDay;
    }

    public void setFreezeDay(int freezeDay) {
        this.freezeDay = freezeDay;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {

        this.handicap = handicap;
    }

    public StandardCalendar getIdDate() {
        // Built fresh from the ID_DATE parts each call. With none set, all three parts are 0, so
        // it receives ("0", "0", "0").
        return new StandardCalendar(String.valueOf(getIdYear()),
                                    String.valueOf(getIdMonth()),
                                    String.valueOf(getIdDay()));
    }

    public void setIdDate(StandardCalendar date) {
        // Writes the year, the getMonthLogical() value and the day into the three ID_DATE parts,
        // in that order; a null date changes nothing and throws NullPointerException.
        setIdYear(date.getYears());
        setIdMonth(date.getMonthLogical());
        setIdDay(date.getDays());
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="ID_DATE_YYYY"
	 */
    public int getIdYear() {
        return idYear;
    }

    public void setIdYear(int idYear) {
        this.idYear = idYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="ID_DATE_MM"
	 */
    public int getIdMonth() {
        return idMonth;
    }

    public void setIdMonth(int idMonth) {
        this.idMonth = idMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="ID_DATE_DD"
	 */
    public int getIdDay() {
        return idDay;
    }

    public void setIdDay(int idDay) {
        this.idDay = idDay;
    }

    public String getIdTimes() {
        // idTimes is held as text and is not part of getIdDate(), which reads only the three int
        // ID_DATE parts.
        return idTimes;
    }

    public void setIdTimes(String idTimes) {
        this.idTimes = idTimes;
    }

    public String getInmateNumber() {
        // Returns null on an object whose setInmateNumber was never called, because init() gives
        // this field no default.
        return inmateNumber;
    }

    public void setInmateNumber(String inmateNumber) {
        // The value is trimmed before storing, so " A123 " becomes "A123", and a null argument
        // throws NullPointerException from trim(). InmateMasterList.findByInmateNumber matches
        // against this trimmed value ignoring case, so a search argument must also be trimmed to
        // match.
        this.inmateNumber = inmateNumber.trim();
    }

    public StandardCalendar getInstDate() {
        // Converts the INST_DATE parts the same way as getBirthDate; month 3 arrives as "3", not
        // "03".
        return new StandardCalendar(String.valueOf(getInstYear()),
                                    String.valueOf(getInstMonth()),
                                    String.valueOf(getInstDay()));
    }

    public void setInstDate(StandardCalendar date) {
        // Stores the three parts with no range check; a null date throws before the year is
        // written.
        setInstYear(date.getYears());
        setInstMonth(date.getMonthLogical());
        setInstDay(date.getDays());
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="INST_DATE_YYYY"
	 */
    public int getInstYear() {
        return instYear;
    }

    public void setInstYear(int instYear) {
        this.instYear = instYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="INST_DATE_MM"
	 */
    public int getInstMonth() {
        return instMonth;
    }

    public void setInstMonth(int instMonth) {
        this.instMonth = instMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="INST_DATE_DD"
	 */
    public int getInstDay() {
        return instDay;
    }

    public void setInstDay(int instDay) {
        this.instDay = instDay;
    }

    public StandardCalendar getLeaveDate() {
        // Converts the LEAVE_DATE parts to text in year, month, day order; unset parts give "0".
        return new StandardCalendar(String.valueOf(getLeaveYear()),
                                    String.valueOf(getLeaveMonth()),
                                    String.valueOf(getLeaveDay()));
    }

    public void setLeaveDate(StandardCalendar date) {
        // The month stored here comes from getMonthLogical(), matching the other date setters, so
        // all six dates keep their month parts in the same form.
        setLeaveYear(date.getYears());
        setLeaveMonth(date.getMonthLogical());
        setLeaveDay(date.getDays());
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="LEAVE_DATE_YYYY"
	 */
    public int getLeaveYear() {
        return leaveYear;
    }

    public void setLeaveYear(int leaveYear) {
        this.leaveYear = leaveYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="LEAVE_DATE_MM"
	 */
    public int getLeaveMonth() {
        return leaveMonth;
    }

    public void setLeaveMonth(int leaveMonth) {
        this.leaveMonth = leaveMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="LEAVE_DATE_DD"
	 */
    public int getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(int leaveDay) {
        this.leaveDay = leaveDay;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {

        this.leaveReason = leaveReason;
    }

    public String getLegalAliasFirstName() {
        return legalAliasFirstName;
    }

    public void setLegalAliasFirstName(String legalAliasFirstName) {
        this.legalAliasFirstName = legalAliasFirstName;
    }

    public String getLegalAliasLastName() {
        return legalAliasLastName;
    }

    public void setLegalAliasLastName(String legalAliasLastName) {
        this.legalAliasLastName = legalAliasLastName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getOtherC() {
        return otherC;
    }

    public void setOtherC(String otherC) {

        this.otherC = otherC;
    }

    public Float getMosForMonth() {
        return mosForMonth;
    }

    public void setMosForMonth(Float mosForMonth) {
        this.mosForMonth = mosForMonth;
    }

    public StandardCalendar getProjectedOutDate() {
        // Converts the PROJECTED_OUT_DATE parts as the other date getters do; with no parts set it
        // receives ("0", "0", "0").
        return new StandardCalendar(String.valueOf(getProjectedOutYear()),
                                    String.valueOf(getProjectedOutMonth()),
                                    String.valueOf(getProjectedOutDay()));
    }

    public void setProjectedOutDate(StandardCalendar date) {
        // Splits the calendar into the three PROJECTED_OUT_DATE parts; a null date throws
        // NullPointerException before any part is written.
        setProjectedOutYear(date.getYears());
        setProjectedOutMonth(date.getMonthLogical());
        setProjectedOutDay(date.getDays());
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="PROJECTED_OUT_DATE_YYYY"
	 */
    public int getProjectedOutYear() {
        return projectedOutYear;
    }

    public void setProjectedOutYear(int projectedOutYear) {
        this.projectedOutYear = projectedOutYear;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="PROJECTED_OUT_DATE_MM"
	 */
    public int getProjectedOutMonth() {
        return projectedOutMonth;
    }

    public void setProjectedOutMonth(int projectedOutMonth) {
        this.projectedOutMonth = projectedOutMonth;
    }

	/**
	 * requires a custom type 
	 * @hibernate.property column="PROJECTED_OUT_DATE_DD"
	 */
    public int getProjectedOutDay() {
        return projectedOutDay;
    }

    public void setProjectedOutDay(int projectedOutDay) {
        this.projectedOutDay = projectedOutDay;
    }

    public String getPropC() {
        return propC;
    }

    public void setPropC(String propC) {

        this.propC = propC;
    }

	/**
	 * @hibernate.property column="RACE"
	 */
    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        // null and values of length 0 or 1 are stored untouched, so the single-space default " "
        // survives. Longer values are trimmed: "AB  " becomes "AB", and "  " (two spaces) becomes
        // the empty string.
        if (race == null || race.length() <= 1) {
            this.race = race;
        }
        else {
            this.race = race.trim();
        }
    }

    public String getReligiousAffiliation() {
        return religiousAffiliation;
    }

    public void setReligiousAffiliation(String religiousAffiliation) {
        this.religiousAffiliation = religiousAffiliation;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public Float getSentenceTime() {
        return sentenceTime;
    }

    public void setSentenceTime(Float sentenceTime) {
        this.sentenceTime = sentenceTime;
    }

	/**
	 * @hibernate.property column="SEX_F_M"
	 */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

	/**
	 * @hibernate.property column="SOCIAL_SECURITY_NUMBER"
	 */
    public Long getSsn() {
        // Returns 0L on a fresh object and null only after setSsn(null); findBySsn in
        // InmateMasterList treats those as different keys.
        return ssn;
    }

    public void setSsn(Long ssn) {
        this.ssn = ssn;
    }

    public String getViolationC() {
        return violationC;
    }

    public void setViolationC(String violationC) {
        this.violationC = violationC;
    }

    public Double getYtdStatePay() {
        return ytdStatePay;
    }

    public void setYtdStatePay(Double ytdStatePay) {
        this.ytdStatePay = ytdStatePay;
    }

    /*
     * helper - only do this once here
     */
    private void register() {
        // lookup asks for the converter already held for the array type; only when it returns null
        // is a new CoreConverter registered, so the check skips registration whenever a converter
        // is already present.
        if (CoreConvertUtils.lookup(InmateMasterInfo[].class) == null) {
            // The key is InmateMasterInfo[].class, the array type, not InmateMasterInfo.class, and
            // the CoreConverter instance is created only on this path.
            CoreConvertUtils.register(new CoreConverter(),
                                  InmateMasterInfo[].class);
        }
    }

}
