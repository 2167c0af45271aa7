/*
 * Holds one endpoint record as a mutable bean: a numeric epId, a string epCode, a description, a
 * status id, a string epDomainId and created/changed audit fields. Setters store values as given
 * with no checks, and the Date fields are kept by reference. Construction registers a
 * CoreConverter for the IhubEndpointsInfo[] array type with CoreConvertUtils if lookup finds none.
 * IhubEndpointsList searches these records by epId and by epCode.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubEndpointsInfo
{

    public IhubEndpointsInfo()
    {
        register();
    }

    public String getChangedBy()
    {
        return this.changedBy;
    }

    public void setChangedBy(String changedBy)
    {
        this.changedBy = changedBy;
    }

    public String getCreatedBy()
    {
        return this.createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public Integer getEpStatusId()
    {
        return this.epStatusId;
    }

    public void setEpStatusId(Integer epStatusId)
    {
        this.epStatusId = epStatusId;
    }

    public Date getCreatedDate()
    {
        return this.createdDate;
    }

    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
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

    private void register()
    {
        
        // Check-then-register: only a construction that finds no converter for the array type adds
        // one, so later instances leave the registration alone.
        if(CoreConvertUtils.lookup(IhubEndpointsInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), IhubEndpointsInfo[].class);
            
    }

    private String changedBy;
    private String createdBy;
    private Integer epStatusId;
    private Date createdDate;
    private Date changedDate;
    private String epDescription;
    private String epCode;
    private Integer epId;
    /**
     * Same String type as edDomainId in IhubDomainsInfo, not the Integer edId.
     */
    private String epDomainId;

public void setEpDomainId( String epDomainId )
{
    this.epDomainId = epDomainId;
}

public String getEpDomainId()
{
    return epDomainId;
}

public void setChangedDate(Date changedDate)
{
    this.changedDate = changedDate;
}

public Date getChangedDate()
{
    return changedDate;
}
}
