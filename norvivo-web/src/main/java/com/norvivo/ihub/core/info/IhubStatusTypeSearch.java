/*
 * Carries four status-type values (id, description, active flag and display flag) through plain
 * accessors. It has none of IhubStatusTypeInfo's audit fields and registers no converter, and
 * fields stay null until set.
 */
package com.norvivo.ihub.core.info;

public class IhubStatusTypeSearch {

    /**
     * Integer, so an unset id reads as null, not 0.
     */
    private Integer ihStatusTypeId;
    private String ihStatusDescription;
    private String activeFlag;
    private String displayFlag;

    public void setIhStatusTypeId(Integer ihStatusTypeId) {
        this.ihStatusTypeId = ihStatusTypeId;
    }

    public Integer getIhStatusTypeId() {
        return ihStatusTypeId;
    }

    public void setIhStatusDescription(String ihStatusDescription) {
        this.ihStatusDescription = ihStatusDescription;
    }

    public String getIhStatusDescription() {
        return ihStatusDescription;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }
}
