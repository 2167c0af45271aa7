/*
 * A mutable facility record holding an id, a jlocat code, effective and expire dates and three
 * facility fields, all exposed through plain getters and setters with no checks.
 * AuditIgnoreFacilityList collects these records and looks them up by id or by jlocat.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class AuditIgnoreFacilityInfo extends CoreInfo {
    int Id;
    String jlocat;
    StandardCalendar effectiveDate;
    StandardCalendar expireDate;
    String facility;               
    /**
     * Holds several codes, unlike the single facility string. The setter keeps the array reference
     * it is given, so later changes to that array show through here.
     */
    String[] facilityCode;
    String facilityName;
    
    /**
     * Returns the fully qualified class name, so every caller stores and finds an instance under
     * the same key.
     */
    public static String getSessionKey() {
        return AuditIgnoreFacilityInfo.class.getName();
    }    

    public void setJlocat(String jlocat) {
        this.jlocat = jlocat;
    }

    public String getJlocat() {
        return jlocat;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getId() {
        return Id;
    }

    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpireDate(StandardCalendar expireDate) {
        this.expireDate = expireDate;
    }

    public StandardCalendar getExpireDate() {
        return expireDate;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacilityCode(String[] facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String[] getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityName() {
        return facilityName;
    }
}
