/*
 * Collects work position criteria in a mutable bean; the accessors store and return values
 * unchanged, and every field starts as null.
 */
package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for work positions; null until set, so an unset position is not 0.
 */
public class InmateWorkSearch
{
    private String category;
    private String groupCode;
    private String area;
    /**
     * Position is a Double rather than an integer type, so fractional values such as 1.5 can be
     * set; a caller unboxing it to a double must check for null first or get a
     * NullPointerException.
     */
    private Double position;
    private String inmateInPosition;

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getGroupCode()
    {
        return groupCode;
    }

    public void setGroupCode(String groupCode)
    {
        this.groupCode = groupCode;
    }

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public Double getPosition()
    {
        return position;
    }

    public void setPosition(Double position)
    {
        this.position = position;
    }

    public String getInmateInPosition()
    {
        return inmateInPosition;
    }

    public void setInmateInPosition(String inmateInPosition)
    {
        this.inmateInPosition = inmateInPosition;
    }
}
