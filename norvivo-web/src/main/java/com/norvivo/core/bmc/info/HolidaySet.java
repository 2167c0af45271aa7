package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Calendar;

/**
 * A named weekly business-hours schedule (holiday set) of BMC Remedy: for each day of the week a
 * string of time period marks.
 */
public class HolidaySet extends CoreInfo
{
    /**
     * Integer rather than int, so it can be null.
     */
    private Integer holidaySetSeq;
    private String name;
    /**
     * One field per day of the week; getForDay maps the Calendar day constants onto them.
     */
    private String sunday;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;

    public Integer getHolidaySetSeq()
    {
        return holidaySetSeq;
    }

    public void setHolidaySetSeq(Integer holidaySetSeq)
    {
        this.holidaySetSeq = holidaySetSeq;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSunday()
    {
        return sunday;
    }

    public void setSunday(String sunday)
    {
        this.sunday = sunday;
    }

    public String getMonday()
    {
        return monday;
    }

    public void setMonday(String monday)
    {
        this.monday = monday;
    }

    public String getTuesday()
    {
        return tuesday;
    }

    public void setTuesday(String tuesday)
    {
        this.tuesday = tuesday;
    }

    public String getWednesday()
    {
        return wednesday;
    }

    public void setWednesday(String wednesday)
    {
        this.wednesday = wednesday;
    }

    public String getThursday()
    {
        return thursday;
    }

    public void setThursday(String thursday)
    {
        this.thursday = thursday;
    }

    public String getFriday()
    {
        return friday;
    }

    public void setFriday(String friday)
    {
        this.friday = friday;
    }

    public String getSaturday()
    {
        return saturday;
    }

    public void setSaturday(String saturday)
    {
        this.saturday = saturday;
    }

    /**
     * Returns the time period marks of a day of the week, given as Calendar.SUNDAY to
     * Calendar.SATURDAY: one character per period of the day, "X" where the period is worked.
     */
    public String getForDay(int dayOfWeek)
    {
        // Calendar numbers the days SUNDAY = 1 to SATURDAY = 7. Any other value, including 0,
        // throws instead of returning null. A valid day whose marks were never set returns null.
        switch (dayOfWeek)
        {
            case Calendar.SUNDAY: return getSunday();
            case Calendar.MONDAY: return getMonday();
            case Calendar.TUESDAY: return getTuesday();
            case Calendar.WEDNESDAY: return getWednesday();
            case Calendar.THURSDAY: return getThursday();
            case Calendar.FRIDAY: return getFriday();
            case Calendar.SATURDAY: return getSaturday();
            default: throw new IllegalArgumentException("Not a day of the week: " + dayOfWeek);
        }
    }
}
