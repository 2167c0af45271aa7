/*
 * Holds one admittance entry as a mutable bean: each setter stores its argument as given and each
 * getter returns it, with no checks of range or format. Until set, the strings are null and hour
 * and minute are 0.
 */
package com.norvivo.ims.kims.inmate.info;

/**
 * One admittance log entry: who (identify number, category) came in or out (flag) for which
 * inmate, at what hour and minute.
 */
public class AdmittanceLogInfo
{
    private String identifyNumber;
    private String category;
    private String inmateId;
    private String inOutFlag;
    /**
     * Hour and minute are plain ints, so an unset time cannot be told apart from 0:00, and no
     * range such as 0 to 23 is enforced.
     */
    private int hour;
    private int minute;

    public String getIdentifyNumber()
    {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber)
    {
        this.identifyNumber = identifyNumber;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getInmateId()
    {
        return inmateId;
    }

    public void setInmateId(String inmateId)
    {
        this.inmateId = inmateId;
    }

    public String getInOutFlag()
    {
        return inOutFlag;
    }

    public void setInOutFlag(String inOutFlag)
    {
        this.inOutFlag = inOutFlag;
    }

    public int getHour()
    {
        return hour;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public void setMinute(int minute)
    {
        this.minute = minute;
    }
}
