/*
 * Carries five reference-type values (id, description, code, element source and path) through
 * plain accessors with no validation. It omits IhubRefTypeInfo's flags and audit fields, and its
 * constructor registers no converter; unset fields stay null.
 */
package com.norvivo.ihub.core.info;

public class IhubRefTypeSearch {
    /**
     * Integer, so leaving it unset gives null rather than 0.
     */
    private Integer ihubRefId;
    private String ihubRefDescription;
    private String ihubRefCode;
    private String elementSource;
    private String ihubRefPath;

    public Integer getIhubRefId() {
        return ihubRefId;
    }

    public void setIhubRefId(Integer ihubRefId) {
        this.ihubRefId = ihubRefId;
    }

    public String getIhubRefDescription() {
        return ihubRefDescription;
    }

    public void setIhubRefDescription(String ihubRefDescription) {
        this.ihubRefDescription = ihubRefDescription;
    }

    public String getIhubRefCode() {
        return ihubRefCode;
    }

    public void setIhubRefCode(String ihubRefCode) {
        this.ihubRefCode = ihubRefCode;
    }

    /**
     * @return the elementSource
     */
    public String getElementSource() {
        return elementSource;
    }

    /**
     * @param elementSource the elementSource to set
     */
    public void setElementSource(String elementSource) {
        this.elementSource = elementSource;
    }

    public String getIhubRefPath() {
        return ihubRefPath;
    }

    public void setIhubRefPath(String ihubRefPath) {
        this.ihubRefPath = ihubRefPath;
    }

}
