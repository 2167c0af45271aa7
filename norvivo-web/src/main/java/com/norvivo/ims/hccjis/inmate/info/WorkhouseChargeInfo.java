/*
 * Carries one charge on a workhouse record as a mutable bean that holds sentence, suspension,
 * court and bond details, with no validation or derived values. WorkhouseChargeList collects these
 * objects, throws IllegalArgumentException from add for any other type, and looks them up by
 * chargeId. The numeric parts of each term are nullable Integer objects, so code that unboxes them
 * must handle null. Two accessor pairs use names that differ from their fields, which changes the
 * property names that reflection-based mappers see.
 */
package com.norvivo.ims.hccjis.inmate.info;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class is used as a dto for a workhouse charge.
 */
public class WorkhouseChargeInfo {
    /**
     * WorkhouseChargeList.findById calls intValue on this value for each element it scans, so a
     * charge in the list whose chargeId is null makes that lookup throw NullPointerException.
     */
    private Long chargeId;
    private Long workhouseId;
    /**
     * Long key of the same type as TCAInfo's tcaId.
     */
    private Long tcaId;
    private String description;
    private String docketNumber;
    private Integer docketCount;
    /**
     * A sentence is kept as three separate counts rather than one duration; for example, 2 months
     * 10 days is sentMonths=2, sentDays=10, sentHours=0, and nothing here turns hours into days or
     * days into months.
     */
    private Integer sentMonths;
    private Integer sentDays;
    private Integer sentHours;
    /**
     * The serve counts use the same months, days and hours split as the sent counts, and no code
     * here relates the two sets.
     */
    private Integer serveMonths;
    private Integer serveDays;
    private Integer serveHours;
    /**
     * suspendedFlag is a String that is not tied to suspendMonths or suspendDays, which can be set
     * whatever its value is.
     */
    private String suspendedFlag;
    private Integer suspendMonths;
    private Integer suspendDays;
    private Date courtDate;
    private String lowerCourtNumber;
    private String judge;
    /**
     * BigDecimal keeps the bond amount as an exact decimal, so a value such as 1500.50 is held
     * without binary rounding.
     */
    private BigDecimal bondAmount;
    private String bondCompanyId;
    private String court;
    private String comments;
    private String primaryCharge;
    private Long userSecurityId;
    private String revoked;
    private Date chgIntakeDate;
    private String dismissed;
    private Integer pretrialDays;
    private Date sentencedDate;
    
    public Long getChargeId() {
        return chargeId;
    }
    public void setChargeId(Long chargeId) {
        this.chargeId = chargeId;
    }
    public Long getWorkhouseId() {
        return workhouseId;
    }
    public void setWorkhouseId(Long workhouseId) {
        this.workhouseId = workhouseId;
    }
    public Long getTcaId() {
        return tcaId;
    }
    public void setTcaId(Long tcaId) {
        this.tcaId = tcaId;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDocketNumber() {
        return docketNumber;
    }
    public void setDocketNumber(String docketNumber) {
        this.docketNumber = docketNumber;
    }
    public Integer getDocketCount() {
        return docketCount;
    }
    public void setDocketCount(Integer docketCount) {
        this.docketCount = docketCount;
    }
    public Integer getSentMonths() {
        return sentMonths;
    }
    public void setSentMonths(Integer sentMonths) {
        this.sentMonths = sentMonths;
    }
    public Integer getSentDays() {
        return sentDays;
    }
    public void setSentDays(Integer sentDays) {
        this.sentDays = sentDays;
    }
    public Integer getSentHours() {
        return sentHours;
    }
    public void setSentHours(Integer sentHours) {
        this.sentHours = sentHours;
    }
    public Integer getServeMonths() {
        return serveMonths;
    }
    public void setServeMonths(Integer serveMonths) {
        this.serveMonths = serveMonths;
    }
    public Integer getServeDays() {
        return serveDays;
    }
    public void setServeDays(Integer serveDays) {
        this.serveDays = serveDays;
    }
    public Integer getServeHours() {
        return serveHours;
    }
    public void setServeHours(Integer serveHours) {
        this.serveHours = serveHours;
    }
    public String getSuspendedFlag() {
        return suspendedFlag;
    }
    public void setSuspendedFlag(String suspendedFlag) {
        this.suspendedFlag = suspendedFlag;
    }
    public Integer getSuspendMonths() {
        return suspendMonths;
    }
    public void setSuspendMonths(Integer suspendMonths) {
        this.suspendMonths = suspendMonths;
    }
    public Integer getSuspendDays() {
        return suspendDays;
    }
    public void setSuspendDays(Integer suspendDays) {
        this.suspendDays = suspendDays;
    }
    public Date getCourtDate() {
        return courtDate;
    }
    /**
     * The setter is named setCourtdate while the getter is getCourtDate, so JavaBeans
     * introspection sees a read-only courtDate property and a separate write-only courtdate
     * property, and mappers must use courtdate to write this field.
     */
    public void setCourtdate(Date courtDate) {
        this.courtDate = courtDate;
    }
    public String getLowerCourtNumber() {
        return lowerCourtNumber;
    }
    public void setLowerCourtNumber(String lowerCourtNumber) {
        this.lowerCourtNumber = lowerCourtNumber;
    }
    public String getJudge() {
        return judge;
    }
    public void setJudge(String judge) {
        this.judge = judge;
    }
    public BigDecimal getBondAmount() {
        return bondAmount;
    }
    public void setBondAmount(BigDecimal bondAmount) {
        this.bondAmount = bondAmount;
    }
    public String getBondCompanyId() {
        return bondCompanyId;
    }
    public void setBondCompanyId(String bondCompanyId) {
        this.bondCompanyId = bondCompanyId;
    }
    public String getCourt() {
        return court;
    }
    public void setCourt(String court) {
        this.court = court;
    }
    public String getComments() {
        return comments;
    }
    public void setComments(String comments) {
        this.comments = comments;
    }
    public String getPrimaryCharge() {
        return primaryCharge;
    }
    public void setPrimaryCharge(String primaryCharge) {
        this.primaryCharge = primaryCharge;
    }
    /**
     * These accessors spell the property usersecurityId, unlike the userSecurityId name in
     * InsuranceInfo and SecurityInfo, so a mapping shared under that name will not reach this
     * field.
     */
    public Long getUsersecurityId() {
        return userSecurityId;
    }
    public void setUsersecurityId(Long userSecurityId) {
        this.userSecurityId = userSecurityId;
    }
    public String getRevoked() {
        return revoked;
    }
    public void setRevoked(String revoked) {
        this.revoked = revoked;
    }
    public Date getChgIntakeDate() {
        return chgIntakeDate;
    }
    public void setChgIntakeDate(Date chgIntakeDate) {
        this.chgIntakeDate = chgIntakeDate;
    }
    public String getDismissed() {
        return dismissed;
    }
    public void setDismissed(String dismissed) {
        this.dismissed = dismissed;
    }
    public Integer getPretrialDays() {
        return pretrialDays;
    }
    public void setPretrialDays(Integer pretrialDays) {
        this.pretrialDays = pretrialDays;
    }
    public Date getSentencedDate() {
        return sentencedDate;
    }
    public void setSentencedDate(Date sentencedDate) {
        this.sentencedDate = sentencedDate;
    }
    
    
}
