/*
 * Holds one staging record as a mutable bean: a numeric stageId, source and destination strings, a
 * status, pin, cid, lastName and jlocat strings, five free attribute strings, pinProcessed and
 * imgProcessed strings, an imgSysid, a Clob payload and created/updated audit fields. No setter
 * checks or converts its argument. Construction registers a CoreConverter for the
 * IhubInOutStageInfo[] type with CoreConvertUtils when lookup finds none. IhubInOutStageList finds
 * these records by stageId.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.sql.Clob;
import java.util.Date;

public class IhubInOutStageInfo
{

    public IhubInOutStageInfo()
    {
        // Runs the converter check on each construction; the registry only changes the first time
        // lookup returns null.
        register();
    }

    public String getPin()
    {
        return this.pin;
    }

    public void setPin(String _pin)
    {
        this.pin = _pin;
    }

    public String getAttribute3()
    {
        return this.attribute3;
    }

    public void setAttribute3(String _attribute3)
    {
        this.attribute3 = _attribute3;
    }

    /**
     * Dates are held by reference, so a caller that changes the Date it passed in also changes
     * this record.
     */
    public Date getCreatedDate()
    {
        return this.createdDate;
    }

    public void setCreatedDate(Date _createdDate)
    {
        this.createdDate = _createdDate;
    }

    public String getDestination()
    {
        return this.destination;
    }

    public void setDestination(String _destination)
    {
        this.destination = _destination;
    }

    /**
     * A String, not a boolean, so the bean accepts whatever value a caller stores, including null.
     */
    public String getPinProcessed()
    {
        return this.pinProcessed;
    }

    public void setPinProcessed(String _pinProcessed)
    {
        this.pinProcessed = _pinProcessed;
    }

    public String getStatus()
    {
        return this.status;
    }

    public void setStatus(String _status)
    {
        this.status = _status;
    }

    public String getLastName()
    {
        return this.lastName;
    }

    public void setLastName(String _lastName)
    {
        this.lastName = _lastName;
    }

    public String getJlocat()
    {
        return this.jlocat;
    }

    public void setJlocat(String _jlocat)
    {
        this.jlocat = _jlocat;
    }

    /**
     * An Integer, so it stays null when never set.
     */
    public Integer getImgSysid()
    {
        return this.imgSysid;
    }

    public void setImgSysid(Integer _imgSysid)
    {
        this.imgSysid = _imgSysid;
    }

    /**
     * attribute1 to attribute5 are independent free strings; nothing here gives them a meaning or
     * a format.
     */
    public String getAttribute1()
    {
        return this.attribute1;
    }

    public void setAttribute1(String _attribute1)
    {
        this.attribute1 = _attribute1;
    }

    public String getAttribute5()
    {
        return this.attribute5;
    }

    public void setAttribute5(String _attribute5)
    {
        this.attribute5 = _attribute5;
    }

    public String getImgProcessed()
    {
        return this.imgProcessed;
    }

    public void setImgProcessed(String _imgProcessed)
    {
        this.imgProcessed = _imgProcessed;
    }

    public String getAttribute4()
    {
        return this.attribute4;
    }

    public void setAttribute4(String _attribute4)
    {
        this.attribute4 = _attribute4;
    }

    public String getAttribute2()
    {
        return this.attribute2;
    }

    public void setAttribute2(String _attribute2)
    {
        this.attribute2 = _attribute2;
    }

    public String getUpdatedBy()
    {
        return this.updatedBy;
    }

    public void setUpdatedBy(String _updatedBy)
    {
        this.updatedBy = _updatedBy;
    }

    public String getCid()
    {
        return this.cid;
    }

    public void setCid(String _cid)
    {
        this.cid = _cid;
    }

    /**
     * stageId is the key that IhubInOutStageList.findById unboxes, so it must be set before a
     * record is searched in such a list, or the search throws NullPointerException.
     */
    public Integer getStageId()
    {
        return this.stageId;
    }

    public void setStageId(Integer _stageId)
    {
        this.stageId = _stageId;
    }

    public Date getUpdatedDate()
    {
        return this.updatedDate;
    }

    public void setUpdatedDate(Date _updatedDate)
    {
        this.updatedDate = _updatedDate;
    }

    /**
     * Returns the same Clob handle that was set; its text must be read through the Clob itself,
     * and a Clob from JDBC is valid only for the transaction that created it.
     */
    public Clob getPayload()
    {
        return this.payload;
    }

    public void setPayload(Clob _payload)
    {
        this.payload = _payload;
    }

    public String getCreatedBy()
    {
        return this.createdBy;
    }

    public void setCreatedBy(String _createdBy)
    {
        this.createdBy = _createdBy;
    }

    public String getSource()
    {
        return this.source;
    }

    public void setSource(String _source)
    {
        this.source = _source;
    }

    private void register()
    {
        
        if(CoreConvertUtils.lookup(IhubInOutStageInfo[].class) == null)
            CoreConvertUtils.register(new CoreConverter(), IhubInOutStageInfo[].class);
            
    }

    private String pin;
    private String attribute3;
    private Date createdDate;
    private String destination;
    private String pinProcessed;
    private String status;
    private String lastName;
    private String jlocat;
    private Integer imgSysid;
    private String attribute1;
    private String attribute5;
    private String imgProcessed;
    private String attribute4;
    private String attribute2;
    private String updatedBy;
    private String cid;
    private Integer stageId;
    private Date updatedDate;
    private Clob payload;
    private String createdBy;
    private String source;
}
