/*
 * Carries optional criteria for looking up domains: a numeric id, a string domain id and a
 * description.
 */
package com.norvivo.ihub.core.info;

public class IhubDomainsSearch
{

    public IhubDomainsSearch()
    {
    }

    public String getEdDescription()
    {
        return this.edDescription;
    }

    public void setEdDescription(String edDescription)
    {
        this.edDescription = edDescription;
    }

    public Integer getEdId()
    {
        return this.edId;
    }

    public void setEdId(Integer edId)
    {
        this.edId = edId;
    }

    public String getEdDomainId()
    {
        return this.edDomainId;
    }

    public void setEdDomainId(String edDomainId)
    {
        this.edDomainId = edDomainId;
    }

    private String edDescription;
    /**
     * An Integer rather than an int, so an unset id stays null and is distinct from zero.
     */
    private Integer edId;
    private String edDomainId;
}
