package com.norvivo.ims.kims.inmate.info;

/**
 * This holds search criteria for visitors: institute, identification number, last visit date and
 * entry time. Unset int date parts stay 0, and unset strings stay null.
 */
public class VisitorsSearch {
	
    /**
     * The institution/agency the visitor visits.
     */
    private String institute;
    
    /**
     * The visitor identification number.
     */
    private String identifyNumber;
        
    /**
     * The year of the last visit.
     */
    private int lastYear;
    
    /**
     * The month of the last visit.
     */
    private int lastMonth;
    
    /**
     * The day of the last visit.
     */
    private int lastDay;
    
    /**
     * The time of the visit
     */
    private String entryTime;
   
    /**
     * Sets the institute.
     *
     * @param institute  the institute
     */
    public void setInstitute(String institute) {
        this.institute = institute;
    }

    /**
     * Gets the institute
     *
     * @return  the institute
     */
    public String getInstitute() {
        return institute;
    }
    
    /**
     * Sets the identify number.
     *
     * @param identifyNumber  the identify number
     */
    public void setIdentifyNumber(String identifyNumber) {
        this.identifyNumber = identifyNumber;
    }

    /**
     * Gets the identify number
     *
     * @return  the identify number
     */
    public String getIdentifyNumber() {
        return identifyNumber;
    }
 
    /**
     * Sets the last Year.
     *
     * @param lastYear  the last Year
     */
    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    /**
     * Gets the last Year
     *
     * @return  the last Year
     */
    public int getLastYear() {
        return lastYear;
    }
    
    /**
     * Sets the last Month.
     *
     * @param lastMonth  the last Month
     */
    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    /**
     * Gets the last Month
     *
     * @return  the last Month
     */
    public int getLastMonth() {
        return lastMonth;
    }
    
    /**
     * Sets the last Day.
     *
     * @param lastDay  the last Day
     */
    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    /**
     * Gets the last Day
     *
     * @return  the last Day
     */
    public int getLastDay() {
        return lastDay;
    }
    /**
     * Sets the entry Time.
     *
     * @param entryTime  the entry Time
     */
    public void setEntryTime(String entryTime) {
        // The entry time is kept as a free-form String with no parsing or format check.
        this.entryTime = entryTime;
    }

    /**
     * Gets the entry Time
     *
     * @return  the entry Time
     */
    public String getEntryTime() {
        return entryTime;
    }
    
}
