/*
 * Pairs an organization id with its name in a mutable bean; the id is a primitive int, so an
 * organization not yet set reads id 0 and a null name.
 */
package com.norvivo.ims.tw.info;

/**
 * An organization (facility) of the appointment system, by id and name.
 */
public class Organization
{
    private int organizationId;
    private String organizationName;

    public int getOrganizationId()
    {
        return organizationId;
    }

    public void setOrganizationId(int organizationId)
    {
        this.organizationId = organizationId;
    }

    public String getOrganizationName()
    {
        return organizationName;
    }

    public void setOrganizationName(String organizationName)
    {
        this.organizationName = organizationName;
    }
}
