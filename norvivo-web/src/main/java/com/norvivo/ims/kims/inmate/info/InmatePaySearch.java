package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for pay records. The date parts are Integer, so null can mean "not given", which
 * is distinct from 0.
 */
public class InmatePaySearch {
    private String inmateNumber;
    private String category;
    private String group;
    /**
     * An unset year, month or day stays null, and unboxing it to int throws NullPointerException.
     */
    private Integer beginWorkYear;
    private Integer beginWorkMonth;
    private Integer beginWorkDay;

    /**
     * Every criterion starts as null, and no date calendar is created here, unlike InmatePayInfo.
     */
    public InmatePaySearch() {
    }

    /**
     * @param inmateNumber The inmateNumber to set.
     */
    public void setInmateNumber(String inmateNumber) {
        this.inmateNumber = inmateNumber;
    }

    /**
     * @return Returns the inmateNumber.
     */
    public String getInmateNumber() {
        return inmateNumber;
    }

    /**
     * @param category The category to set.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return Returns the category.
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param group The group to set.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * @return Returns the group.
     */
    public String getGroup() {
        return group;
    }

    /**
     * @param beginWorkYear The beginWorkYear to set.
     */
    public void setBeginWorkYear(Integer beginWorkYear) {
        this.beginWorkYear = beginWorkYear;
    }

    /**
     * @return Returns the beginWorkYear.
     */
    public Integer getBeginWorkYear() {
        return beginWorkYear;
    }

    /**
     * @param beginWorkMonth The beginWorkMonth to set.
     */
    public void setBeginWorkMonth(Integer beginWorkMonth) {
        this.beginWorkMonth = beginWorkMonth;
    }

    /**
     * @return Returns the beginWorkMonth.
     */
    public Integer getBeginWorkMonth() {
        return beginWorkMonth;
    }

    /**
     * @param beginWorkDay The beginWorkDay to set.
     */
    public void setBeginWorkDay(Integer beginWorkDay) {
        this.beginWorkDay = beginWorkDay;
    }

    /**
     * @return Returns the beginWorkDay.
     */
    public Integer getBeginWorkDay() {
        return beginWorkDay;
    }
}
