package com.norvivo.inv.info;

/**
 * Transaction counts for one facility, for this month and last month. It holds both the facility
 * name and its code.
 */
public class SystemUtilizationInfo {

   /**
    * Both counts are ints and start at 0, so an unset month reads as zero transactions.
    */
   private int thisMonthTransactions;
   private int lastMonthTransactions;
   /**
    * Left null until set, and stored as given.
    */
   private String facilityName;
   private String facilityCode;

    /**
     * Sets the value
     * @param int thisMonthTransactions
     */
    public void setThisMonthTransactions(int thisMonthTransactions) {
        this.thisMonthTransactions = thisMonthTransactions;
    }

    /**
     * Gets the value
     * @return int thisMonthTransactions
     */
    public int getThisMonthTransactions() {
        return this.thisMonthTransactions;
    }

    /**
     * Sets the value
     * @param int lastMonthTransactions
     */
    public void setLastMonthTransactions(int lastMonthTransactions) {
        this.lastMonthTransactions = lastMonthTransactions;
    }

    /**
     * Gets the value
     * @return int lastMonthTransactions
     */
    public int getLastMonthTransactions() {
        return this.lastMonthTransactions;
    }

    /**
     * Sets the value
     * @param String facilityName
     */
    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    /**
     * Gets the value
     * @return String facilityName
     */
    public String getFacilityName() {
        return this.facilityName;
    }

    /**
     * Sets the value
     * @param String facilityCode
     */
    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    /**
     * Gets the value
     * @return String facilityCode
     */
    public String getFacilityCode() {
        return this.facilityCode;
    }
}
