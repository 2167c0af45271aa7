/*
 * Describes one system application as a mutable bean; each accessor stores or returns its value
 * unchanged, and nothing ties the two active flags or the organization to each other.
 */
package com.norvivo.ims.tw.info;

/**
 * An application of one client system the user may work in: the system (id, name, client
 * standard time zone), whether application and system are active, and the organization it serves.
 */
public class SystemApplication
{
    private String applicationId;
    private String systemId;
    private String systemName;
    /**
     * The client time zone is a free-form string; nothing here parses it or checks that it names a
     * zone.
     */
    private String systemClientSTDTZ;
    /**
     * Both flags are primitive booleans, so a newly built instance reports application and system
     * as inactive until a setter says otherwise.
     */
    private boolean applicationActive;
    private boolean systemActive;
    /**
     * The organization is held by reference and starts as null, so callers must check it before
     * reading its id or name.
     */
    private Organization organization;

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }

    public String getSystemId()
    {
        return systemId;
    }

    public void setSystemId(String systemId)
    {
        this.systemId = systemId;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public void setSystemName(String systemName)
    {
        this.systemName = systemName;
    }

    public String getSystemClientSTDTZ()
    {
        return systemClientSTDTZ;
    }

    public void setSystemClientSTDTZ(String systemClientSTDTZ)
    {
        this.systemClientSTDTZ = systemClientSTDTZ;
    }

    public boolean isApplicationActive()
    {
        return applicationActive;
    }

    public void setApplicationActive(boolean applicationActive)
    {
        this.applicationActive = applicationActive;
    }

    public boolean isSystemActive()
    {
        return systemActive;
    }

    public void setSystemActive(boolean systemActive)
    {
        this.systemActive = systemActive;
    }

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }
}
