/*
 * Holds sales search criteria in a mutable bean; the accessors pass values through unchanged, with
 * no parsing or trimming.
 */
package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for commissary sales: inmate, item, sale date and time; null until set.
 */
public class InmateSalesSearch
{
    private String inmateNumber;
    private String itemCode;
    /**
     * Sale date and time are kept as strings, so their format is whatever the caller sets; nothing
     * here parses or checks them.
     */
    private String saleDate;
    private String saleTime;

    public String getInmateNumber()
    {
        return inmateNumber;
    }

    public void setInmateNumber(String inmateNumber)
    {
        this.inmateNumber = inmateNumber;
    }

    public String getItemCode()
    {
        return itemCode;
    }

    public void setItemCode(String itemCode)
    {
        this.itemCode = itemCode;
    }

    public String getSaleDate()
    {
        return saleDate;
    }

    public void setSaleDate(String saleDate)
    {
        this.saleDate = saleDate;
    }

    public String getSaleTime()
    {
        return saleTime;
    }

    public void setSaleTime(String saleTime)
    {
        this.saleTime = saleTime;
    }
}
