package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Search bean holding a single filter value, the location type; it inherits whatever CoreInfo
 * carries.
 */
public class LocationsSearch extends CoreInfo {

    /**
     * Left null until set; the setter stores the value as given, with no trimming or checks.
     */
    private String locationType;

    /**
     * Constructor of the search.
     */
    public LocationsSearch() {
        super();
    }

    /**
     * Sets the type of location
     * @param String locationType
     */
    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * Gets the type of location
     * @return String locationType
     */
    public String getLocationType() {
        return this.locationType;
    }
}
