package com.norvivo.ims.popcount.info;

/**
 * Plain holder pairing a month name with its numeric id; neither value is checked.
 */
public class MonthDTO {

	private String name;
	private Integer monthId;
	
    /** Sets the name field */
    public void setName(String name)
    {
        this.name = name;
    }
    /** Gets the name field */
    public String getName() {
        return name;
    }

    /** Sets the monthId field */
    public void setMonthId(Integer monthId)
    {
        this.monthId = monthId;
    }
    /** Gets the monthId field */
    public Integer getMonthId() {
        return monthId;
    }


}
