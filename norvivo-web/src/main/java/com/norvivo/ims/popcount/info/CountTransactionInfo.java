package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.bh.SecurityBusinessHandler;
import com.norvivo.core.security.info.UserProfileSearchInfo;

/**
 * Plain holder for one population-count transaction row. Several getters do more than return a
 * field: getCountDate and getPriorDayCount fill in a default and store it, and getEnteredBy runs a
 * user lookup.
 */
@SuppressWarnings(value = {"E0000", "E0001"})
public class CountTransactionInfo extends CoreInfo {

    private Long transactionId;

    private StandardCalendar countDate;

    private Integer facilityId;

    private Integer agencyId;

    private Integer countType;

    private Integer sexId;

    private String sex;

    private Integer securityLevelId;

    private Integer classificationId;

    private Integer countCategoryId;

    private Integer initialCount;

    private Integer verifiedCount;

    private Integer priorDayCount;

    private Integer statusId;

    private StandardCalendar verifiedDate;

    private String verifiedBy;

    private String facilityName;

    private String agencyName;

    private String ruleDescription;

    private Integer countRuleId;

    private Integer housingRuleId;

    // The primitive flag defaults to false. It is set separately from verifiedDate, verifiedBy and
    // verifiedCount, and nothing here keeps them in step.
    private boolean verified;

    // The totals are stored as given and are never computed from the per-row counts in this class.
    private Integer totalInitialCount;

    private Integer totalVerifiedCount;

    private String enteredBy;

    private StandardCalendar enteredDate;

    private String updatedBy;

    private StandardCalendar updatedDate;

    // This field name starts with a capital letter, unlike the others. The setter and getter below
    // refer to it by this exact name, so a rename has to change both.
    private String SecurityLevelDesc;

    private String classDesc;

    private String otherDesc;

    private String countTypeDesc;

    private String countCategoryDesc;

    private String facilityNk;

    private Integer dayOfMonth;

    private String autoCountRuleRef;

    private String agencyType;

    /**
     * CountTransactionInfo
     */
    public CountTransactionInfo() {
    }

    /**
     * setFacilityId method: Sets the facility id
     * @param facilityId Integer
     */
    public void setFacilityId(Integer facilityId) {
      this.facilityId = facilityId;
    }

    /**
     * getFacilityId method: Gets the facility id
     * @return Integer
     */
    public Integer getFacilityId() {
      return this.facilityId;
    }

    /**
     * setAgencyId method: Sets the agency id
     * @param agencyId Integer
     */
    public void setAgencyId(Integer agencyId) {
      this.agencyId = agencyId;
    }

    /**
     * getAgencyId method: returns agency id
     * @return Integer
     */
    public Integer getAgencyId() {
      return this.agencyId;
    }

    /**
     * setPopcountDate method: Sets the count date
     * @param countDate StandardCalendar - Represents the count date.
     */
    public void setPopcountDate(StandardCalendar countDate) {
      // Writes the same field as setCountDate. The two setters can be used interchangeably.
      this.countDate = countDate;
    }

    /**
     * getCountDate method: Gets the count date, defaulting to today without time.
     * @return StandardCalendar
     */
    public StandardCalendar getCountDate() {
        // A null date is replaced with today and stored in the field, so the object changes on
        // read. Any caller that reads this getter never sees null. That includes the list filters,
        // such as findByDayOfMonth.
        if (this.countDate == null) {
            this.countDate = new StandardCalendar();
            // Time is cleared so the default holds only the date. Comparing it with a date that
            // carries a time of day would fail otherwise.
            this.countDate.removeTimeStamp();
          }
      return this.countDate;
    }

    /**
     * Gets the key
     * @return String
     */
    public static String getSessionKey() {
        // The key is the fully qualified class name. CountTransactionReportInfo returns this same
        // string, so both classes share one session key.
        return CountTransactionInfo.class.getName();
    }

    /**
     * getTransactionId method
     * @return the transactionId
     */
    public Long getTransactionId() {
        return transactionId;
    }

    /**
     * setTransactionId method
     * @param transactionId the transactionId to set
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * setCountDate method
     * @param countDate the countDate to set
     */
    public void setCountDate(StandardCalendar countDate) {
        this.countDate = countDate;

    }

    /**
     * setCountType method
     * @param countType the countType to set
     */
    public void setCountType(Integer countType) {
        this.countType = countType;
    }

    /**
     * getCountType method
     * @return the countType
     */
    public Integer getCountType() {
        return countType;
    }

    /**
     * setSexId method
     * @param sexId the sexId to set
     */
    public void setSexId(Integer sexId) {
        this.sexId = sexId;
    }

    /**
     * getSexId method
     * @return the sexId
     */
    public Integer getSexId() {
        return sexId;
    }

    /**
     * setSecurityLevelId method
     * @param securityLevelId the securityLevelId to set
     */
    public void setSecurityLevelId(Integer securityLevelId) {
        this.securityLevelId = securityLevelId;
    }

    /**
     * getSecurityLevelId method
     * @return the securityLevelId
     */
    public Integer getSecurityLevelId() {
        return securityLevelId;
    }

    /**
     * setClassificationId method
     * @param classificationId the classificationId to set
     */
    public void setClassificationId(Integer classificationId) {
        this.classificationId = classificationId;
    }

    /**
     * getClassificationId method
     * @return the classificationId
     */
    public Integer getClassificationId() {
        return classificationId;
    }

    /**
     * setCountCategoryId method
     * @param countCategoryId the countCategoryId to set
     */
    public void setCountCategoryId(Integer countCategoryId) {
        this.countCategoryId = countCategoryId;
    }

    /**
     * getCountCategoryId method
     * @return the countCategoryId
     */
    public Integer getCountCategoryId() {
        return countCategoryId;
    }

    /**
     * setStatusId method
     * @param statusId - Integer
     */
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    /**
     * getStatusId method
     * @return statusId
     */
    public Integer getStatusId() {
        return statusId;
    }

    /**
     * isVerified method
     * @return verified
     */
    public boolean isVerified() {
        return verified;
    }

    /**
     * Sets the initial count for the transaction.
     * @param initialCount
     */
    public void setInitialCount(Integer initialCount) {
        this.initialCount = initialCount;
    }

    /**
     * Gets the initial count for the transaction.
     * @return initialCount
     */
    public Integer getInitialCount() {
        return initialCount;
    }

    /**
     * Sets the verified date.
     * @param verifiedDate StandardCalendar
     */
    public void setVerifiedDate(StandardCalendar verifiedDate) {
        this.verifiedDate = verifiedDate;

    }

    /**
     * Gets the verified date.
     * @return StandardCalendar
     */
    public StandardCalendar getVerifiedDate() {
        return verifiedDate;
    }

    /**
     * Sets the verified by
     * @param verifiedBy String
     */
    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    /**
     * Gets the verified by
     * @return  String
     */
    public String getVerifiedBy() {
        return verifiedBy;
    }

    /**
     * setFacilityName method
     * @param facilityName String - Represents the facility name.
     */
    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    /**
     * getFacilityName method
     * @return facilityName String - Represents the facility name.
     */
    public String getFacilityName() {
        return this.facilityName;
    }

    /**
     * setAgencyName method
     * @param agencyName String - Represents the agency name.
     */
    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    /**
     * getAgencyName method
     * @return agencyName String - Represents the agency name.
     */
    public String getAgencyName() {
        return this.agencyName;
    }

    /**
     * setVerified method
     * @param verified boolean
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * setVerifiedCount method
     * @param verifiedCount Integer
     */
    public void setVerifiedCount(Integer verifiedCount) {
        this.verifiedCount = verifiedCount;
    }

    /**
     * getVerifiedCount method
     * @return verifiedCount Integer
     */
    public Integer getVerifiedCount() {
        return verifiedCount;
    }

    /**
     * setTotalInitialCount method
     * @param totalInitialCount Integer
     */
    public void setTotalInitialCount(Integer totalInitialCount) {
        this.totalInitialCount = totalInitialCount;
    }

    /**
     * getTotalInitialCount method
     * @return totalInitialCount Integer
     */
    public Integer getTotalInitialCount() {
        return totalInitialCount;
    }

    /**
     * setTotalVerifiedCount method
     * @param totalVerifiedCount Integer
     */
    public void setTotalVerifiedCount(Integer totalVerifiedCount) {
        this.totalVerifiedCount = totalVerifiedCount;
    }

    /**
     * getTotalVerifiedCount method
     * @return totalVerifiedCount Integer
     */
    public Integer getTotalVerifiedCount() {
        return totalVerifiedCount;
    }

    /**
     * @param securityLevelDesc the securityLevelDesc to set
     */
    public void setSecurityLevelDesc(String securityLevelDesc) {
        SecurityLevelDesc = securityLevelDesc;
    }

    /**
     * @return the securityLevelDesc
     */
    public String getSecurityLevelDesc() {
        return SecurityLevelDesc;
    }

    /**
     * @param classDesc the classDesc to set
     */
    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    /**
     * @return the classDesc
     */
    public String getClassDesc() {
        return classDesc;
    }

    /**
     * @param otherDesc the otherDesc to set
     */
    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    /**
     * @return the otherDesc
     */
    public String getOtherDesc() {
        return otherDesc;
    }

    /**
     * Sets the name of the user who entered the information
     * @param enteredBy
     */
    public void setEnteredBy(String enteredBy) {

        this.enteredBy = enteredBy;

    }

    /**
     * Gets the name of the user who entered the information
     * @return String - enteredBy
     */
    public String getEnteredBy() {

        // The lookup only runs when createdBy is set. Without it, the value given to setEnteredBy
        // is returned unchanged.
        if (this.getCreatedBy() != null) {

          try {

            // A new handler and lookup run on every call, with no caching. Calling this in a loop
            // repeats the lookup once per row.
            SecurityBusinessHandler sbh = new SecurityBusinessHandler();
            UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
            userSearch.setLoginName(this.getCreatedBy());
            String userName = sbh.getUserName(userSearch);
            // Overwrites any value set through setEnteredBy. Once createdBy is present, the
            // looked-up name always wins.
            this.enteredBy = userName;

          }
          catch (Exception e) {
            // lookup failed; keep the current value
          }
        }

        return this.enteredBy;
    }

    /**
     * Sets the date when the information was entered
     * @param enteredDate
     */
    public void setEnteredDate(StandardCalendar enteredDate) {
        this.enteredDate = enteredDate;
    }

    /**
     * Gets the date when the information was entered
     * @return enteredDate
     */
    public StandardCalendar getEnteredDate() {

        return this.enteredDate;
    }

    /**
     * Sets the updated by.
     *
     * @param updatedBy the new updated by
     */
    public void setUpdatedBy(String updatedBy) {
      this.updatedBy = updatedBy;
    }

    /**
     * Obtains the updated by.
     *
     * @return the string
     */
    public String getUpdatedBy() {
      return this.updatedBy;
    }

    /**
     * Sets the updated date.
     *
     * @param updatedDate the new updated date
     */
    public void setUpdatedDate(StandardCalendar updatedDate) {
      this.updatedDate = updatedDate;
    }

    /**
     * Obtains the updated date.
     *
     * @return the standard calendar
     */
    public StandardCalendar getUpdatedDate() {
      return this.updatedDate;
    }

    /**
     * @param countTypeDesc the countTypeDesc to set
     */
    public void setCountTypeDesc(String countTypeDesc) {
        this.countTypeDesc = countTypeDesc;
    }

    /**
     * @return the countTypeDesc
     */
    public String getCountTypeDesc() {
        return countTypeDesc;
    }

    /**
     * @param countCategoryDesc the countCategoryDesc to set
     */
    public void setCountCategoryDesc(String countCategoryDesc) {
        this.countCategoryDesc = countCategoryDesc;
    }

    /**
     * @return the countCategoryDesc
     */
    public String getCountCategoryDesc() {
        return countCategoryDesc;
    }

    /**
     * @param dayOfMonth the dayOfMonth to set
     */
    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * @return the dayOfMonth
     */
    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * @param facilityNk the facilityNk to set
     */
    public void setFacilityNk(String facilityNk) {
        this.facilityNk = facilityNk;
    }

    /**
     * @return the facilityNk
     */
    public String getFacilityNk() {
        return facilityNk;
    }

    /**
     * @param autoCountRuleRef the autoCountRuleRef to set
     */
    public void setAutoCountRuleRef(String autoCountRuleRef) {
        this.autoCountRuleRef = autoCountRuleRef;
    }

    /**
     * @return the autoCountRuleRef
     */
    public String getAutoCountRuleRef() {
        return autoCountRuleRef;
    }

    /**
     * @param agencyType the agencyType to set
     */
    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
    }

    /**
     * @return the agencyType
     */
    public String getAgencyType() {
        return agencyType;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param priorDayCount
     */
    public void setPriorDayCount(Integer priorDayCount) {
        this.priorDayCount = priorDayCount;
    }

    /**
     * @return the priorDayCount, defaulting to 0
     */
    public Integer getPriorDayCount() {
        // Null is turned into 0 and stored. Callers adding to this value never hit a null
        // unboxing, but they also cannot tell "not set" from zero.
        if (this.priorDayCount == null) {
            this.priorDayCount = new Integer(0);
        }
        return priorDayCount;
    }

    /**
     * @param ruleDescription the ruleDescription to set
     */
    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    /**
     * @return the ruleDescription
     */
    public String getRuleDescription() {
        return ruleDescription;
    }

    /**
     * @param housingRuleId the housingRuleId to set
     */
    public void setHousingRuleId(Integer housingRuleId) {
        this.housingRuleId = housingRuleId;
    }

    /**
     * @return the housingRuleId
     */
    public Integer getHousingRuleId() {
        return housingRuleId;
    }

    /**
     * @param countRuleId the countRuleId to set
     */
    public void setCountRuleId(Integer countRuleId) {
        this.countRuleId = countRuleId;
    }

    /**
     * @return the countRuleId
     */
    public Integer getCountRuleId() {
        return countRuleId;
    }
}
