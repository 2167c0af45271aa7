/*
 * A facility record of six string fields, namely id, description, jlocat, obsolete, division and
 * business unit, behind plain accessors. It implements IListable, but getID and
 * getDisplayDescription both return null whatever the fields hold.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;

public class FacilityInfo extends CoreInfo implements IListable{
    
    /**
     * Kept as text, because FacilityList.findBySysId compares it with the string form of an
     * Integer.
     */
    private String facilityId;
    private String description;
    private String jlocat;
    /**
     * Held as a plain string, and nothing here interprets its value.
     */
    private String obsolete;
    private String division; 
    private String businessUnit;

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    /**
     * FacilityList.findByFacilityName trims and upper-cases this value before comparing, so the
     * stored text may carry padding.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
    
    public void setJlocat(String jlocat) {
        this.jlocat = jlocat;
    }

    public String getJlocat() {
        return jlocat;
    }
    
    public void setObsolete(String obsolete) {
        this.obsolete = obsolete;
    }

    public String getObsolete() {
        return obsolete;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDivision() {
        return division;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }
    public String getID() {
        return null;
    }

    public String getDisplayDescription() {
        return null;
    }

}
