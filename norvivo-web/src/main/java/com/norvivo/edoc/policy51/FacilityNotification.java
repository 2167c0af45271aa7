package com.norvivo.edoc.policy51;

/**
 * Info class holding information collected on Facility notification as
 * part of the Policy 5.1 Incident Report
 */
public class FacilityNotification {
    //~ Instance variables =====================================================

    private String facilityPersonNotified;
    /**
     * A string, not a calendar, so it holds whatever the form sends.
     */
    private String facilityPersonTimeNotified;
    private String facilityPersonNotifiedBy;
    /**
     * The field name's spelling is carried by its getter and setter, so renaming it renames both
     * accessors.
     */
    private String faciltyPersonNotifiedADO;

    //~ Methods ================================================================

    /**
     * @param facilityPersonNotified The facilityPersonNotified to set.
     */
    public void setFacilityPersonNotified(String facilityPersonNotified) {
        // Stored as given, and null or empty is accepted.
        this.facilityPersonNotified = facilityPersonNotified;
    }

    /**
     * @return Returns the facilityPersonNotified.
     */
    public String getFacilityPersonNotified() {
        return facilityPersonNotified;
    }

    /**
     * @param facilityPersonNotifiedBy The facilityPersonNotifiedBy to set.
     */
    public void setFacilityPersonNotifiedBy(String facilityPersonNotifiedBy) {
        this.facilityPersonNotifiedBy = facilityPersonNotifiedBy;
    }

    /**
     * @return Returns the facilityPersonNotifiedBy.
     */
    public String getFacilityPersonNotifiedBy() {
        return facilityPersonNotifiedBy;
    }

    /**
     * @param faciltyPersonNotifiedADO The faciltyPersonNotifiedADO to set.
     */
    public void setFaciltyPersonNotifiedADO(String faciltyPersonNotifiedADO) {
        this.faciltyPersonNotifiedADO = faciltyPersonNotifiedADO;
    }

    /**
     * @return Returns the faciltyPersonNotifiedADO.
     */
    public String getFaciltyPersonNotifiedADO() {
        return faciltyPersonNotifiedADO;
    }

    /**
     * @param facilityPersonTimeNotified The facilityPersonTimeNotified to set.
     */
    public void setFacilityPersonTimeNotified(String facilityPersonTimeNotified) {
        this.facilityPersonTimeNotified = facilityPersonTimeNotified;
    }

    /**
     * @return Returns the facilityPersonTimeNotified.
     */
    public String getFacilityPersonTimeNotified() {
        return facilityPersonTimeNotified;
    }
}
