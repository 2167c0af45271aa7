package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Plain holder for one inmate's balance record; every field is a nullable wrapper or reference, so
 * callers must handle null before unboxing any amount.
 */
public class InmateBalanceInfo extends CoreInfo {

    private String facilityId;
    private String customerId;
    private String agencyId;
    private Integer sysId;
    /**
     * Amounts are held as Float, so sums of many cents can drift; compare with a tolerance rather
     * than exact equality.
     */
    private Float CurrentBalance;
    private Float restAmount;
    /**
     * The ten numbered credit balances are independent fields with no rule tying them to
     * creditBalance or CurrentBalance here.
     */
    private Float crBalance1;
    private Float crBalance2;
    private Float crBalance3;
    private Float crBalance4;
    private Float crBalance5;
    private Float crBalance6;
    private Float crBalance7;
    private Float crBalance8;
    private Float crBalance9;
    private Float crBalance10;
    /**
     * The flag fields are free text; nothing in this class limits them to Y/N or any other set of
     * values.
     */
    private String suspendFlag;
    /**
     * The capitalised field names (ExemptFlag, Reason, CurrentBalance, RbExcludeFlag,
     * EscrowBalance) differ from their accessor names only in case; bean tooling goes through the
     * getters and setters, so keep the accessor names stable if a field is renamed.
     */
    private String ExemptFlag;
    private String Reason;
    private Float credit;
    private StandardCalendar lastRbDate;
    private Float lastCredit;
    private Float deposit;
    private Float withdrawal;
    private Float creditBalance;
    /**
     * rbelow is described by its accessors as the minimum (restricted) balance; it is stored as
     * given with no check against CurrentBalance.
     */
    private Float rbelow;
    /**
     * The rest start and end dates are not checked against each other, so an end before the start
     * is accepted.
     */
    private StandardCalendar restEndDate;
    private StandardCalendar restStartDate;
    private String RbExcludeFlag;
    private Float EscrowBalance;

    /**
     * Sets the facility id at which the agent works.
     * @param facilityId the facility id.
     */
    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    /**
     * Returns the facility id the agent works at.
     * @return the facility id.
     */
    public String getFacilityId() {
        return this.facilityId;
    }

    /**
     * Sets the id to be used by the customer.
     * @param cid the customer id.
     */
    public void setCustomerId(String cid) {
        this.customerId = cid;
    }

    /**
     * Returns the id to be used by the customer.
     * @return the customer id.
     */
    public String getCustomerId() {
        return this.customerId;
    }

    /**
     * Sets the agency id to which the agent belongs.
     * @param agencyId the agency id.
     */
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Returns the agency id to which the agent belongs.
     * @return the agency id.
     */
    public String getAgencyId() {
        return this.agencyId;
    }

    /**
     * Sets the SysID.
     * @param SysId the SysID.
     */
    public void setSysId(Integer SysId) {
        this.sysId = SysId;
    }

    /**
     * Returns the SysID.
     * @return the SysID.
     */
    public Integer getSysId() {
        return this.sysId;
    }

    /**
     * Sets the Current Balance.
     * @param CurrentBalance the Current Balance.
     */
    public void setCurrentBalance(Float CurrentBalance) {
        this.CurrentBalance = CurrentBalance;
    }

    /**
     * Returns the the Current Balance.
     * @return the Current Balance.
     */
    public Float getCurrentBalance() {
        return this.CurrentBalance;
    }

    /**
     * Sets the Rest Amount.
     * @param restAmount rest amount
     */
    public void setRestAmount(Float restAmount) {
        this.restAmount = restAmount;
    }

    /**
     * Returns the the Rest Amount.
     * @return the Rest Amount.
     */
    public Float getRestAmount() {
        return this.restAmount;
    }

    /**
     * Sets the Cr Balance 1.
     * @param crBalance1 the Cr Balance 1.
     */
    public void setCrBalance1(Float crBalance1) {
        this.crBalance1 = crBalance1;
    }

    /**
     * Returns the the Cr Balance 1.
     * @return the Cr Balance 1.
     */
    public Float getCrBalance1() {
        return this.crBalance1;
    }

    /**
     * Sets the Cr Balance 2.
     * @param crBalance2 the Cr Balance 2.
     */
    public void setCrBalance2(Float crBalance2) {
        this.crBalance2 = crBalance2;
    }

    /**
     * Returns the the Cr Balance 2.
     * @return the Cr Balance 2.
     */
    public Float getCrBalance2() {
        return this.crBalance2;
    }

    /**
     * Sets the Cr Balance 3.
     * @param crBalance3 the Cr Balance 3.
     */
    public void setCrBalance3(Float crBalance3) {
        this.crBalance3 = crBalance3;
    }

    /**
     * Returns the the Cr Balance 3.
     * @return the Cr Balance 3.
     */
    public Float getCrBalance3() {
        return this.crBalance3;
    }

    /**
     * Sets the Cr Balance 4.
     * @param crBalance4 the Cr Balance 4.
     */
    public void setCrBalance4(Float crBalance4) {
        this.crBalance4 = crBalance4;
    }

    /**
     * Returns the the Cr Balance 4.
     * @return the Cr Balance 4.
     */
    public Float getCrBalance4() {
        return this.crBalance4;
    }

    /**
     * Sets the Cr Balance 5.
     * @param crBalance5 the Cr Balance 5.
     */
    public void setCrBalance5(Float crBalance5) {
        this.crBalance5 = crBalance5;
    }

    /**
     * Returns the the Cr Balance 5.
     * @return the Cr Balance 5.
     */
    public Float getCrBalance5() {
        return this.crBalance5;
    }

    /**
     * Sets the Cr Balance 6.
     * @param crBalance6 the Cr Balance 6.
     */
    public void setCrBalance6(Float crBalance6) {
        this.crBalance6 = crBalance6;
    }

    /**
     * Returns the the Cr Balance 6.
     * @return the Cr Balance 6.
     */
    public Float getCrBalance6() {
        return this.crBalance6;
    }

    /**
     * Sets the Cr Balance 7.
     * @param crBalance7 the Cr Balance 7.
     */
    public void setCrBalance7(Float crBalance7) {
        this.crBalance7 = crBalance7;
    }

    /**
     * Returns the the Cr Balance 7.
     * @return the Cr Balance 7.
     */
    public Float getCrBalance7() {
        return this.crBalance7;
    }

    /**
     * Sets the Cr Balance 8.
     * @param crBalance8 the Cr Balance 8.
     */
    public void setCrBalance8(Float crBalance8) {
        this.crBalance8 = crBalance8;
    }

    /**
     * Returns the the Cr Balance 8.
     * @return the Cr Balance 8.
     */
    public Float getCrBalance8() {
        return this.crBalance8;
    }

    /**
     * Sets the Cr Balance 9.
     * @param crBalance9 the Cr Balance 9.
     */
    public void setCrBalance9(Float crBalance9) {
        this.crBalance9 = crBalance9;
    }

    /**
     * Returns the the Cr Balance 9.
     * @return the Cr Balance 9.
     */
    public Float getCrBalance9() {
        return this.crBalance9;
    }

    /**
     * Sets the Cr Balance 10.
     * @param crBalance10 the Cr Balance 10.
     */
    public void setCrBalance10(Float crBalance10) {
        this.crBalance10 = crBalance10;
    }

    /**
     * Returns the the Cr Balance 10.
     * @return the Cr Balance 10.
     */
    public Float getCrBalance10() {
        return this.crBalance10;
    }

    /**
     * Sets the Suspended Flag.
     * @param suspendFlag suspended Flag.
     */
    public void setSuspendFlag(String suspendFlag) {
        this.suspendFlag = suspendFlag;
    }

    /**
     * Returns the Suspended Flag Y/N.
     * @return the SuspendedFlag Y/N.
     */
    public String getSuspendFlag() {
        return this.suspendFlag;
    }

    /**
     * Sets the exempt Flag.
     * @param ExemptFlag the Exempt Flag.
     */
    public void setExemptFlag(String ExemptFlag) {
        this.ExemptFlag = ExemptFlag;
    }

    /**
     * Returns the exempt flag.
     * @return the  Exempt Flag.
     */
    public String getExemptFlag() {
        return this.ExemptFlag;
    }

    /**
     * Sets the Reason.
     * @param Reason the Reason.
     */
    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    /**
     * Returns the  Reason.
     * @return the  Reason.
     */
    public String getReason() {
        return this.Reason;
    }

    /**
     * Sets the balance credit.
     * @param credit the credit amount.
     */
    public void setCredit(Float credit) {
        this.credit = credit;
    }

    /**
     * Returns the credit amount.
     * @return the credit.
     */
    public Float getCredit() {
        return this.credit;
    }

    /**
     * Returns the last Rb date.
     * @return lastRbDate
     */
    public StandardCalendar getLastRbDate() {
        return this.lastRbDate;
    }

    /**
     * Sets the last Rb date.
     * @param lastRbDate last Rb date.
     */
    public void setLastRbDate(StandardCalendar lastRbDate) {
        this.lastRbDate = lastRbDate;
    }

    /**
     * Returns the last credit amount.
     * @return lastCredit Last credit amount
     */
    public Float getLastCredit() {
        return this.lastCredit;
    }

    /**
     * Sets the last credit amount.
     * @param lastCredit Last credit amount
     */
    public void setLastCredit(Float lastCredit) {
        this.lastCredit = lastCredit;
    }

    /**
     * Returns the Deposit amount.
     * @return deposit
     */
    public Float getDeposit() {
        return this.deposit;
    }

    /**
     * Sets the Deposit Amount.
     * @param deposit Deposit
     */
    public void setDeposit(Float deposit) {
        this.deposit = deposit;
    }

    /**
     * Returns the Withdrawal amount.
     * @return withdrawal
     */
    public Float getWithdrawal() {
        return this.withdrawal;
    }

    /**
     * Sets the Withdrawal amount.
     * @param withdrawal the withdrawal amount
     */
    public void setWithdrawal(Float withdrawal) {
        this.withdrawal = withdrawal;
    }

    /**
     * Returns the Credit Balance.
     * @return creditBalance
     */
    public Float getCreditBalance() {
        return this.creditBalance;
    }

    /**
     * Sets the creditBalance.
     * @param creditBalance the creditBalance amount
     */
    public void setCreditBalance(Float creditBalance) {
        this.creditBalance = creditBalance;
    }

    /**
     * Returns the minimum balance (restricted balance)
     * @return rbelow minimum balance (restricted balance)
     */
    public Float getRbelow() {
        return this.rbelow;
    }

    /**
     * Sets the minimum balance (restricted balance)
     * @param rbelow minimum balance (restricted balance)
     */
    public void setRbelow(Float rbelow) {
        this.rbelow = rbelow;
    }

    /**
     * Returns the Rest End Date
     * @return restEndDate
     */
    public StandardCalendar getRestEndDate() {
        return this.restEndDate;
    }

    /**
     * Sets the restEndDate.
     * @param restEndDate the Rest End Date
     */
    public void setRestEndDate(StandardCalendar restEndDate) {
        this.restEndDate = restEndDate;
    }

    /**
     * Returns the Rest Start Date
     * @return restStartDate
     */
    public StandardCalendar getRestStartDate() {
        return this.restStartDate;
    }

    /**
     * Sets the restStartDate.
     * @param restStartDate the Rest Start Date
     */
    public void setRestStartDate(StandardCalendar restStartDate) {
        this.restStartDate = restStartDate;
    }

    /**
     * Sets the RbExcludeFlag.
     * @param RbExcludeFlag the RbExclude Flag.
     */
    public void setRbExcludeFlag(String RbExcludeFlag) {
        this.RbExcludeFlag = RbExcludeFlag;
    }

    /**
     * Returns the  RbExclude Flag.
     * @return the RbExclude
     */
    public String getRbExcludeFlag() {
        return this.RbExcludeFlag;
    }

    /**
     * Sets the Escrow Balance.
     * @param EscrowBalance the Escrow Balance.
     */
    public void setEscrowBalance(Float EscrowBalance) {
        this.EscrowBalance = EscrowBalance;
    }

    /**
     * Returns the Escrow Balance.
     * @return the EscrowBalance
     */
    public Float getEscrowBalance() {
        return this.EscrowBalance;
    }

    /**
     * Registers CoreConverter for necessary beans.
     */
    private void register() {
        // Registers the converter for BillingAllocationInfo arrays only when none is registered
        // yet, so repeated calls leave an existing converter in place. The method is private and
        // is not called anywhere in this class.
        if (CoreConvertUtils.lookup(BillingAllocationInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), BillingAllocationInfo[].class);
        }
    }
}
