/*
 * Holds one domain record as a mutable bean: a numeric edId, a string edDomainId, a description, a
 * status id and created/changed audit fields. Every field starts null, and each setter stores its
 * argument as given, with no checks. Building an instance also makes sure a CoreConverter is
 * registered with CoreConvertUtils for the IhubDomainsInfo[] array type. IhubDomainsList looks
 * these records up by edDomainId.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubDomainsInfo
{

    public IhubDomainsInfo()
    {
        // Runs the converter check on every construction; only an instance that finds no converter
        // registered for the array type does any registering.
        register();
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

    public String getEdDomainId()
    {
        return this.edDomainId;
    }

    public void setEdDomainId(String edDomainId)
    {
        this.edDomainId = edDomainId;
    }

    public Date getCreatedDate()
    {
        return this.createdDate;
    }

    /**
     * The Date is stored and returned by reference, so later changes to it by a caller show
     * through here.
     */
    public void setCreatedDate(Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public Integer getEdStatusId()
    {
        return this.edStatusId;
    }

    public void setEdStatusId(Integer edStatusId)
    {
        this.edStatusId = edStatusId;
    }

    public Date getChangedDate()
    {
        return this.changedDate;
    }

    public void setChangedDate(Date changedDate)
    {
        this.changedDate = changedDate;
    }

    private void register()
    {
        
        if(CoreConvertUtils.lookup(IhubDomainsInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), IhubDomainsInfo[].class);
            
    }

    private String edDescription;
    private Integer edId;
    private String changedBy;
    private String createdBy;
    private String edDomainId;
    private Date createdDate;
    private Integer edStatusId;
    private Date changedDate;
}
