package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 * Bean for one move between locations. The move date is held as separate int parts and the
 * move-out date as double parts, with no checking that the day, month and year form a valid date.
 */
public class InmateRelocationInfo {

    private String inmateNumber;
    /**
     * The move date parts default to 0 until they are set.
     */
    private int moveYear;
    private int moveMonth;
    private int moveDay;
    private String fromInstitute;
    private String fromArea;
    private String fromUnit;
    private String fromWing;
    private String fromBed;
    private String toInstitute;
    private String toArea;
    private String toUnit;
    private String toWing;
    private String toBed;
    private String moveType;
    private String comment;
    private String satisfactory;
    private String moveAuthority;
    private String flag1;
    private String flag2;
    private String space;
    /**
     * counter is a double here but a float in InmatePayInfo.
     */
    private double counter;
    private String updatedByUser;
    /**
     * The move-out parts are doubles, so the list finders compare them against int arguments by
     * numeric widening.
     */
    private double moveOutYear;
    private double moveOutMonth;
    private double moveOutDay;

    /**
     * public constructor. registers this bean with the 
     * CoreConvertUtils converter.
     */
    public InmateRelocationInfo() {
        // Unlike InmatePayInfo, this constructor has no initFields step, and every String field
        // starts as null.
        register();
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
     * Set moveYear method.
     *
     * @param moveYear
     *            value to set to internal variable
     */
    public void setMoveYear(int moveYear) {
        this.moveYear = moveYear;
    }

    /**
     * get moveYear method.
     * 
     * returns moveYear value
     */
    public int getMoveYear() {
        return moveYear;
    }

    /**
     * Set moveMonth method.
     *
     * @param moveMonth
     *            value to set to internal variable
     */
    public void setMoveMonth(int moveMonth) {
        this.moveMonth = moveMonth;
    }

    /**
     * get moveMonth method.
     * 
     * returns moveMonth value
     */
    public int getMoveMonth() {
        return moveMonth;
    }

    /**
     * Set moveDay method.
     *
     * @param moveDay
     *            value to set to internal variable
     */
    public void setMoveDay(int moveDay) {
        this.moveDay = moveDay;
    }

    /**
     * get moveDay method.
     * 
     * returns moveDay value
     */
    public int getMoveDay() {
        return moveDay;
    }

    /**
     * Set fromInstitute method.
     *
     * @param fromInstitute
     *            value to set to internal variable
     */
    public void setFromInstitute(String fromInstitute) {
        this.fromInstitute = fromInstitute;
    }

    /**
     * get fromInstitute method.
     * 
     * returns fromInstitute value
     */
    public String getFromInstitute() {
        return fromInstitute;
    }

    /**
     * Set fromArea method.
     *
     * @param fromArea
     *            value to set to internal variable
     */
    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    /**
     * get fromArea method.
     * 
     * returns fromArea value
     */
    public String getFromArea() {
        return fromArea;
    }

    /**
     * Set fromUnit method.
     *
     * @param fromUnit
     *            value to set to internal variable
     */
    public void setFromUnit(String fromUnit) {
        this.fromUnit = fromUnit;
    }

    /**
     * get fromUnit method.
     * 
     * returns fromUnit value
     */
    public String getFromUnit() {
        return fromUnit;
    }

    /**
     * Set fromWing method.
     *
     * @param fromWing
     *            value to set to internal variable
     */
    public void setFromWing(String fromWing) {
        this.fromWing = fromWing;
    }

    /**
     * get fromWing method.
     * 
     * returns fromWing value
     */
    public String getFromWing() {
        return fromWing;
    }

    /**
     * Set fromBed method.
     *
     * @param fromBed
     *            value to set to internal variable
     */
    public void setFromBed(String fromBed) {
        this.fromBed = fromBed;
    }

    /**
     * get fromBed method.
     * 
     * returns fromBed value
     */
    public String getFromBed() {
        return fromBed;
    }

    /**
     * Set toInstitute method.
     *
     * @param toInstitute
     *            value to set to internal variable
     */
    public void setToInstitute(String toInstitute) {
        this.toInstitute = toInstitute;
    }

    /**
     * get toInstitute method.
     * 
     * returns toInstitute value
     */
    public String getToInstitute() {
        return toInstitute;
    }

    /**
     * Set toArea method.
     *
     * @param toArea
     *            value to set to internal variable
     */
    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    /**
     * get toArea method.
     * 
     * returns toArea value
     */
    public String getToArea() {
        return toArea;
    }

    /**
     * Set toUnit method.
     *
     * @param toUnit
     *            value to set to internal variable
     */
    public void setToUnit(String toUnit) {
        this.toUnit = toUnit;
    }

    /**
     * get toUnit method.
     * 
     * returns toUnit value
     */
    public String getToUnit() {
        return toUnit;
    }

    /**
     * Set toWing method.
     *
     * @param toWing
     *            value to set to internal variable
     */
    public void setToWing(String toWing) {
        this.toWing = toWing;
    }

    /**
     * get toWing method.
     * 
     * returns toWing value
     */
    public String getToWing() {
        return toWing;
    }

    /**
     * Set toBed method.
     *
     * @param toBed
     *            value to set to internal variable
     */
    public void setToBed(String toBed) {
        this.toBed = toBed;
    }

    /**
     * get toBed method.
     * 
     * returns toBed value
     */
    public String getToBed() {
        return toBed;
    }

    /**
     * Set moveType method.
     *
     * @param moveType
     *            value to set to internal variable
     */
    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    /**
     * get moveType method.
     * 
     * returns moveType value
     */
    public String getMoveType() {
        return moveType;
    }

    /**
     * Set comment method.
     *
     * @param comment
     *            value to set to internal variable
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * get comment method.
     * 
     * returns comment value
     */
    public String getComment() {
        return comment;
    }

    /**
     * Set satisfactory method.
     *
     * @param satisfactory
     *            value to set to internal variable
     */
    public void setSatisfactory(String satisfactory) {
        this.satisfactory = satisfactory;
    }

    /**
     * get satisfactory method.
     * 
     * returns satisfactory value
     */
    public String getSatisfactory() {
        return satisfactory;
    }

    /**
     * Set moveAuthority method.
     *
     * @param moveAuthority
     *            value to set to internal variable
     */
    public void setMoveAuthority(String moveAuthority) {
        this.moveAuthority = moveAuthority;
    }

    /**
     * get moveAuthority method.
     * 
     * returns moveAuthority value
     */
    public String getMoveAuthority() {
        return moveAuthority;
    }

    /**
     * Set flag1 method.
     *
     * @param flag1
     *            value to set to internal variable
     */
    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    /**
     * get flag1 method.
     * 
     * returns flag1 value
     */
    public String getFlag1() {
        return flag1;
    }

    /**
     * Set flag2 method.
     *
     * @param flag2
     *            value to set to internal variable
     */
    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    /**
     * get flag2 method.
     * 
     * returns flag2 value
     */
    public String getFlag2() {
        return flag2;
    }

    /**
     * Set space method.
     *
     * @param space
     *            value to set to internal variable
     */
    public void setSpace(String space) {
        this.space = space;
    }

    /**
     * get space method.
     * 
     * returns space value
     */
    public String getSpace() {
        return space;
    }

    /**
     * Set counter method.
     *
     * @param counter
     *            value to set to internal variable
     */
    public void setCounter(double counter) {
        this.counter = counter;
    }

    /**
     * get counter method.
     * 
     * returns counter value
     */
    public double getCounter() {
        return counter;
    }

    /**
     * Set updatedByUser method.
     *
     * @param updatedByUser
     *            value to set to internal variable
     */
    public void setUpdatedByUser(String updatedByUser) {
        this.updatedByUser = updatedByUser;
    }

    /**
     * get updatedByUser method.
     * 
     * returns updatedByUser value
     */
    public String getUpdatedByUser() {
        return updatedByUser;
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

    /**
     * register method. this method registers this object with 
     * CoreConvertUtils.
     * 
     * This method is invoked via the constructor.
     */
    private void register() {
        // Registration happens only once per JVM through the lookup check, but the check and the
        // register call are not atomic.
        if (CoreConvertUtils.lookup(InmateRelocationInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), InmateRelocationInfo[].class);
        }
    }
}
