package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Bean for one pay record of an inmate. The three date fields start as fresh StandardCalendar
 * instances, so the year, month and day accessors work on a new object without any setup.
 */
public class InmatePayInfo {
    private String inmateNumber;
    private StandardCalendar payDate;
    private StandardCalendar beginWorkDate;
    private StandardCalendar termWorkDate;
    private String terminatedReason;
    private String workCrew;
    private String category;
    private String group;
    private String area;
    /**
     * The position number is held as a double, so it can carry a fractional part and is compared
     * as a floating value.
     */
    private double positionNumber;
    private String shift;
    private String payFlag;
    private double payRate;
    private double timeWorked;
    private double amountOfPay;
    private String flag1;
    private String flag2;
    private String jobDescription;
    /**
     * counter and perTimeWorked are floats while the other amounts are doubles, so they keep less
     * precision.
     */
    private float counter;
    private float perTimeWorked;
    private double perAmountOfPay;

    /**
     * constructor
     */
    public InmatePayInfo() {
        // initFields must run before anything reads a date part, because the year, month and day
        // accessors go through the getters without a null check.
        initFields();
        // The array registration is shared by every instance, so constructing any InmatePayInfo is
        // enough to make InmatePayInfo[] convertible.
        register();
    }

    /**
     * new fields instance and set default value
     */
    private void initFields() {
        // Each date gets its own calendar. Sharing one instance would make setting the pay year
        // also change the begin and term dates.
        payDate = new StandardCalendar();
        beginWorkDate = new StandardCalendar();
        termWorkDate = new StandardCalendar();
    }

    /**
     * @param inmateNumber
     *            set inmateNumber
     */
    public void setInmateNumber(String inmateNumber) {
        this.inmateNumber = inmateNumber;
    }

    /**
     * @return
     *         return inmateNumber
     */
    public String getInmateNumber() {
        return inmateNumber;
    }

    /**
     * @return
     *         return payDate
     */
    public StandardCalendar getPayDate() {
        return payDate;
    }

    /**
     * @param payDate
     *            set payDate
     */
    public void setPayDate(StandardCalendar payDate) {
        // This stores the caller's calendar object itself, so later changes made through
        // setPayYear and the other part setters reach that caller's object. Passing null makes the
        // part getters and setters throw NullPointerException.
        this.payDate = payDate;
    }

    /**
     * @param payYear
     *            set payYear of payDate (field 1 = year)
     */
    public void setPayYear(int payYear) {
        // The set call takes the calendar field followed by the value; every date in this class
        // is set through the same YEAR, MONTH and DAY_OF_MONTH fields.
        getPayDate().set(StandardCalendar.YEAR, payYear);
    }

    /**
     * @return payYear of payDate
     */
    public int getPayYear() {
        return getPayDate().getYears();
    }

    /**
     * @param payMonth
     *            set payMonth of payDate (field 2 = month)
     */
    public void setPayMonth(int payMonth) {
        getPayDate().set(StandardCalendar.MONTH, payMonth);
    }

    /**
     * @return payMonth of payDate
     */
    public int getPayMonth() {
        return getPayDate().getMonths();
    }

    /**
     * @param payDay
     *            set payDay of payDate (field 5 = day of month)
     */
    public void setPayDay(int payDay) {
        getPayDate().set(StandardCalendar.DAY_OF_MONTH, payDay);
    }

    /**
     * @return payDay of payDate
     */
    public int getPayDay() {
        return getPayDate().getDays();
    }

    /**
     * @param beginWorkDate
     *            set beginWorkDate
     */
    public void setBeginWorkDate(StandardCalendar beginWorkDate) {
        // The same sharing and null rules as setPayDate apply to this begin date.
        this.beginWorkDate = beginWorkDate;
    }

    /**
     * @return
     *         return beginWorkDate
     */
    public StandardCalendar getBeginWorkDate() {
        return beginWorkDate;
    }

    /**
     * @param beginWorkYear
     *            set beginWorkYear of beginWorkDate
     */
    public void setBeginWorkYear(int beginWorkYear) {
        getBeginWorkDate().set(StandardCalendar.YEAR, beginWorkYear);
    }

    /**
     * @return beginWorkYear of beginWorkDate
     */
    public int getBeginWorkYear() {
        return getBeginWorkDate().getYears();
    }

    /**
     * @param beginWorkMonth
     *            set beginWorkMonth of beginWorkDate
     */
    public void setBeginWorkMonth(int beginWorkMonth) {
        getBeginWorkDate().set(StandardCalendar.MONTH, beginWorkMonth);
    }

    /**
     * @return beginWorkMonth of beginWorkDate
     */
    public int getBeginWorkMonth() {
        return getBeginWorkDate().getMonths();
    }

    /**
     * @param beginWorkDay
     *            set beginWorkDay of beginWorkDate
     */
    public void setBeginWorkDay(int beginWorkDay) {
        getBeginWorkDate().set(StandardCalendar.DAY_OF_MONTH, beginWorkDay);
    }

    /**
     * @return beginWorkDay of beginWorkDate
     */
    public int getBeginWorkDay() {
        return getBeginWorkDate().getDays();
    }

    /**
     * @param termWorkDate
     *            set termWorkDate
     */
    public void setTermWorkDate(StandardCalendar termWorkDate) {
        // The same sharing and null rules as setPayDate apply to this term date.
        this.termWorkDate = termWorkDate;
    }

    /**
     * @return
     *         return termWorkDate
     */
    public StandardCalendar getTermWorkDate() {
        return termWorkDate;
    }

    /**
     * @param termWorkYear
     *            set termWorkYear of termWorkDate
     */
    public void setTermWorkYear(int termWorkYear) {
        getTermWorkDate().set(StandardCalendar.YEAR, termWorkYear);
    }

    /**
     * @return termWorkYear of termWorkDate
     */
    public int getTermWorkYear() {
        return getTermWorkDate().getYears();
    }

    /**
     * @param termWorkMonth
     *            set termWorkMonth of termWorkDate
     */
    public void setTermWorkMonth(int termWorkMonth) {
        getTermWorkDate().set(StandardCalendar.MONTH, termWorkMonth);
    }

    /**
     * @return termWorkMonth of termWorkDate
     */
    public int getTermWorkMonth() {
        return getTermWorkDate().getMonths();
    }

    /**
     * @param termWorkDay
     *            set termWorkDay of termWorkDate
     */
    public void setTermWorkDay(int termWorkDay) {
        getTermWorkDate().set(StandardCalendar.DAY_OF_MONTH, termWorkDay);
    }

    /**
     * @return termWorkDay of termWorkDate
     */
    public int getTermWorkDay() {
        return getTermWorkDate().getDays();
    }

    /**
     * @param terminatedReason
     *            set terminatedReason
     */
    public void setTerminatedReason(String terminatedReason) {
        this.terminatedReason = terminatedReason;
    }

    /**
     * @return
     *         return terminatedReason
     */
    public String getTerminatedReason() {
        return terminatedReason;
    }

    /**
     * @param workCrew
     *            set workCrew
     */
    public void setWorkCrew(String workCrew) {
        this.workCrew = workCrew;
    }

    /**
     * @return
     *         return workCrew
     */
    public String getWorkCrew() {
        return workCrew;
    }

    /**
     * @param category
     *            set category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return
     *         return category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param group
     *            set group
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * @return
     *         return group
     */
    public String getGroup() {
        return group;
    }

    /**
     * @param area
     *            set area
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * @return
     *         return area
     */
    public String getArea() {
        return area;
    }

    /**
     * @param positionNumber
     *            set positionNumber
     */
    public void setPositionNumber(double positionNumber) {
        this.positionNumber = positionNumber;
    }

    /**
     * @return
     *         return positionNumber
     */
    public double getPositionNumber() {
        return positionNumber;
    }

    /**
     * @param shift
     *            set shift
     */
    public void setShift(String shift) {
        this.shift = shift;
    }

    /**
     * @return
     *         return shift
     */
    public String getShift() {
        return shift;
    }

    /**
     * @param payFlag
     *            set payFlag
     */
    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * @return
     *         return payFlag
     */
    public String getPayFlag() {
        return payFlag;
    }

    /**
     * @param payRate
     *            set payRate
     */
    public void setPayRate(double payRate) {
        this.payRate = payRate;
    }

    /**
     * @return
     *         return payRate
     */
    public double getPayRate() {
        return payRate;
    }

    /**
     * @param timeWorked
     *            set timeWorked
     */
    public void setTimeWorked(double timeWorked) {
        this.timeWorked = timeWorked;
    }

    /**
     * @return
     *         return timeWorked
     */
    public double getTimeWorked() {
        return timeWorked;
    }

    /**
     * @param amountOfPay
     *            set amountOfPay
     */
    public void setAmountOfPay(double amountOfPay) {
        this.amountOfPay = amountOfPay;
    }

    /**
     * @return
     *         return amountOfPay
     */
    public double getAmountOfPay() {
        return amountOfPay;
    }

    /**
     * @param flag1
     *            set flag1
     */
    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    /**
     * @return
     *         return Flag1
     */
    public String getFlag1() {
        return flag1;
    }

    /**
     * @param flag2
     *            set flag2
     */
    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    /**
     * @return
     *         return Flag2
     */
    public String getFlag2() {
        return flag2;
    }

    /**
     * @param jobDescription
     *            set jobDescription
     */
    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    /**
     * @return
     *         return jobDescription
     */
    public String getJobDescription() {
        return jobDescription;
    }

    /**
     * @param counter
     *            set counter
     */
    public void setCounter(float counter) {
        this.counter = counter;
    }

    /**
     * @return
     *         return counter
     */
    public float getCounter() {
        return counter;
    }

    /**
     * @param perTimeWorked
     *            set perTimeWorked
     */
    public void setPerTimeWorked(float perTimeWorked) {
        this.perTimeWorked = perTimeWorked;
    }

    /**
     * @return
     *         return perTimeWorked
     */
    public float getPerTimeWorked() {
        return perTimeWorked;
    }

    /**
     * @param perAmountOfPay
     *            set perAmountOfPay
     */
    public void setPerAmountOfPay(double perAmountOfPay) {
        this.perAmountOfPay = perAmountOfPay;
    }

    /**
     * @return
     *         return perAmountOfPay
     */
    public double getPerAmountOfPay() {
        return perAmountOfPay;
    }

    /**
     * register InmatePayInfo[] with CoreConvertUtils.
     */
    private void register() {
        // This lookup-then-register is a check-then-act with no locking. Two threads constructing
        // at the same moment may both register a converter, and the later call replaces the
        // earlier one.
        if (CoreConvertUtils.lookup(InmatePayInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), InmatePayInfo[].class);
        }
    }
}
