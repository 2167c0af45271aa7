package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for relocation records. The move-out parts are primitive doubles, so an unset
 * criterion reads as 0.0 and cannot be told apart from an explicit 0.
 */
public class InmateRelocationSearch {

    private String inmateNumber;
    /**
     * The double type matches InmateRelocationInfo's move-out fields, so values can be copied
     * across without conversion.
     */
    private double moveOutYear;
    private double moveOutMonth;
    private double moveOutDay;

    /**
     * public constructor.
     */
    public InmateRelocationSearch() {
    }

    /**
     * Set inmateNumber method.
     *
     * @param inmateNumber
     *            value to set to internal variable
     */
    public void setInmateNumber(String inmateNumber) {
        this.inmateNumber = inmateNumber;
    }

    /**
     * get inmateNumber method.
     * 
     * returns inmateNumber value
     */
    public String getInmateNumber() {
        return inmateNumber;
    }

    /**
     * Set moveOutYear method.
     *
     * @param moveOutYear
     *            value to set to internal variable
     */
    public void setMoveOutYear(double moveOutYear) {
        this.moveOutYear = moveOutYear;
    }

    /**
     * get moveOutYear method.
     * 
     * returns moveOutYear value
     */
    public double getMoveOutYear() {
        return moveOutYear;
    }

    /**
     * Set moveOutMonth method.
     *
     * @param moveOutMonth
     *            value to set to internal variable
     */
    public void setMoveOutMonth(double moveOutMonth) {
        this.moveOutMonth = moveOutMonth;
    }

    /**
     * get moveOutMonth method.
     * 
     * returns moveOutMonth value
     */
    public double getMoveOutMonth() {
        return moveOutMonth;
    }

    /**
     * Set moveOutDay method.
     *
     * @param moveOutDay
     *            value to set to internal variable
     */
    public void setMoveOutDay(double moveOutDay) {
        this.moveOutDay = moveOutDay;
    }

    /**
     * get moveOutDay method.
     * 
     * returns moveOutDay value
     */
    public double getMoveOutDay() {
        return moveOutDay;
    }
}
