package com.norvivo.edoc.policy51;

/**
 * Info class holding information collected on FSC notification as
 * part of the Policy 5.1 Incident Report
 */
public class FSCNotification {
    //~ Instance variables =====================================================

    private String fscPersonNotified;
    /**
     * Stored as free text. No time parsing is done here.
     */
    private String fscPersonTimeNotified;
    private String fscPersonNotifiedBy;

    //~ Methods ================================================================

    /**
     * @param fscPersonNotified The fscPersonNotified to set.
     */
    public void setFscPersonNotified(String fscPersonNotified) {
        // Stored as given, and null is accepted.
        this.fscPersonNotified = fscPersonNotified;
    }

    /**
     * @return Returns the fscPersonNotified.
     */
    public String getFscPersonNotified() {
        return fscPersonNotified;
    }

    /**
     * @param fscPersonNotifiedBy The fscPersonNotifiedBy to set.
     */
    public void setFscPersonNotifiedBy(String fscPersonNotifiedBy) {
        this.fscPersonNotifiedBy = fscPersonNotifiedBy;
    }

    /**
     * @return Returns the fscPersonNotifiedBy.
     */
    public String getFscPersonNotifiedBy() {
        return fscPersonNotifiedBy;
    }

    /**
     * @param fscPersonTimeNotified The fscPersonTimeNotified to set.
     */
    public void setFscPersonTimeNotified(String fscPersonTimeNotified) {
        this.fscPersonTimeNotified = fscPersonTimeNotified;
    }

    /**
     * @return Returns the fscPersonTimeNotified.
     */
    public String getFscPersonTimeNotified() {
        return fscPersonTimeNotified;
    }
}
