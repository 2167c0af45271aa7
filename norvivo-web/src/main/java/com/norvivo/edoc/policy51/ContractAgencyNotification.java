package com.norvivo.edoc.policy51;

/**
 * Info class holding information collected on Contract Agencies Notification as
 * part of the Policy 5.1 Incident Report
 */
public class ContractAgencyNotification {
    //~ Instance variables =====================================================

    private String contractAgencyPersonNotified;
    /**
     * Kept as free text, not a calendar, so any value the form supplies is stored as entered.
     */
    private String contractAgencyPersonTimeNotified;
    private String contractAgencyPersonNotifiedBy;

    //~ Methods ================================================================

    /**
     * @param contractAgencyPersonNotified The contractAgencyPersonNotified to
     *                                     set.
     */
    public void setContractAgencyPersonNotified(String contractAgencyPersonNotified) {
        // Plain assignment with no check, so null or empty is accepted and returned unchanged by
        // the getter.
        this.contractAgencyPersonNotified = contractAgencyPersonNotified;
    }

    /**
     * @return Returns the contractAgencyPersonNotified.
     */
    public String getContractAgencyPersonNotified() {
        return contractAgencyPersonNotified;
    }

    /**
     * @param contractAgencyPersonNotifiedBy The contractAgencyPersonNotifiedBy
     *                                       to set.
     */
    public void setContractAgencyPersonNotifiedBy(String contractAgencyPersonNotifiedBy) {
        // The notifier is a separate free-text field from the person notified, and neither is
        // checked against the other.
        this.contractAgencyPersonNotifiedBy = contractAgencyPersonNotifiedBy;
    }

    /**
     * @return Returns the contractAgencyPersonNotifiedBy.
     */
    public String getContractAgencyPersonNotifiedBy() {
        return contractAgencyPersonNotifiedBy;
    }

    /**
     * @param contractAgencyPersonTimeNotified The
     *                                         contractAgencyPersonTimeNotified
     *                                         to set.
     */
    public void setContractAgencyPersonTimeNotified(String contractAgencyPersonTimeNotified) {
        // Nothing is parsed or validated here, so a malformed time survives until whatever reads
        // it.
        this.contractAgencyPersonTimeNotified = contractAgencyPersonTimeNotified;
    }

    /**
     * @return Returns the contractAgencyPersonTimeNotified.
     */
    public String getContractAgencyPersonTimeNotified() {
        return contractAgencyPersonTimeNotified;
    }
}
