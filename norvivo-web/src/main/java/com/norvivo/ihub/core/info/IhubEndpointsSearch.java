/*
 * Carries optional criteria for looking up endpoints by id, code or description; every field
 * starts null, and setters store values as given.
 */
package com.norvivo.ihub.core.info;

public class IhubEndpointsSearch
{

    public IhubEndpointsSearch()
    {
    }

    public String getEpDescription()
    {
        return this.epDescription;
    }

    public void setEpDescription(String epDescription)
    {
        this.epDescription = epDescription;
    }

    public String getEpCode()
    {
        return this.epCode;
    }

    public void setEpCode(String epCode)
    {
        this.epCode = epCode;
    }

    public Integer getEpId()
    {
        return this.epId;
    }

    public void setEpId(Integer epId)
    {
        this.epId = epId;
    }

    private String epDescription;
    private String epCode;
    /**
     * An Integer, so leaving it unset (null) is distinct from asking for id zero.
     */
    private Integer epId;
}
