package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 * Bean for one sale. The date exists in two forms, as separate int parts and as a saleDate string,
 * and nothing here keeps the two consistent.
 */
public class InmateSalesInfo {

    private int saleYear;
    private double unitsPurchased;
    private int saleMonth;
    private String inmateNumber;
    private int saleDay;
    private String itemCode;
    private String saleTime;
    private String user;
    /**
     * findBySaleDate compares against this string and not against the int parts.
     */
    private String saleDate;
    /**
     * The cost is a double, so totals summed from many sales can carry binary rounding error.
     */
    private double totalCostOfPurchase;
    private String shortDescription;

    /**
     * public constructor. registers this bean with the 
     * CoreConvertUtils converter.
     */
    public InmateSalesInfo() {
        // The constructor registers the InmateSalesInfo[] converter the first time any instance is
        // built.
        register();
    }

    /**
     * Get sale year.
     * @return the saleYear
     */
    public int getSaleYear() {
        return saleYear;
    }

    /**
     * Set sale year.
     * @param saleYear the saleYear to set
     */
    public void setSaleYear(int saleYear) {
        this.saleYear = saleYear;
    }

    /**
     * Get units purchased.
     * @return the unitsPurchased
     */
    public double getUnitsPurchased() {
        return unitsPurchased;
    }

    /**
     * Set units purchased.
     * @param unitsPurchased the unitsPurchased to set
     */
    public void setUnitsPurchased(double unitsPurchased) {
        this.unitsPurchased = unitsPurchased;
    }

    /**
     * Get sale month.
     * @return the saleMonth
     */
    public int getSaleMonth() {
        return saleMonth;
    }

    /**
     * Set sale month.
     * @param saleMonth the saleMonth to set
     */
    public void setSaleMonth(int saleMonth) {
        this.saleMonth = saleMonth;
    }

    /**
     * Get inmate number.
     * @return the inmateNumber
     */
    public String getInmateNumber() {
        return inmateNumber;
    }

    /**
     * Set inmate number.
     * @param inmateNumber the inmateNumber to set
     */
    public void setInmateNumber(String inmateNumber) {
        this.inmateNumber = inmateNumber;
    }

    /**
     * Get sale day.
     * @return the saleDay
     */
    public int getSaleDay() {
        return saleDay;
    }

    /**
     * Set sale day.
     * @param saleDay the saleDay to set
     */
    public void setSaleDay(int saleDay) {
        this.saleDay = saleDay;
    }

    /**
     * Get item code.
     * @return the itemCode
     */
    public String getItemCode() {
        return itemCode;
    }

    /**
     * Set item code.
     * @param itemCode the itemCode to set
     */
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Get sale time.
     * @return the saleTime
     */
    public String getSaleTime() {
        return saleTime;
    }

    /**
     * Set sale time.
     * @param saleTime the saleTime to set
     */
    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    /**
     * Get user.
     * @return the user
     */
    public String getUser() {
        return user;
    }

    /**
     * Set user.
     * @param user the user to set
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Get sale date.
     * @return the saleDate
     */
    public String getSaleDate() {
        return saleDate;
    }

    /**
     * Set sale date.
     * @param saleDate the saleDate to set
     */
    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Get total cost of purchase.
     * @return the totalCostOfPurchase
     */
    public double getTotalCostOfPurchase() {
        return totalCostOfPurchase;
    }

    /**
     * Set total cost of purchase.
     * @param totalCostOfPurchase the totalCostOfPurchase to set
     */
    public void setTotalCostOfPurchase(double totalCostOfPurchase) {
        this.totalCostOfPurchase = totalCostOfPurchase;
    }

    /**
     * Get short description.
     * @return the shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Set short description.
     * @param shortDescription the shortDescription to set
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * register method. this method registers this object with 
     * CoreConvertUtils.
     * 
     * This method is invoked via the constructor.
     */
    private void register() {
        // The lookup guard keeps repeated construction from registering again. It is not
        // synchronized.
        if (CoreConvertUtils.lookup(InmateSalesInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), InmateSalesInfo[].class);
        }
    }
}
