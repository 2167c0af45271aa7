/*
 * Adds the address lines, city, county and state of one dated address to the address number and
 * effective date held by AddressByDateKey. Unlike the job information classes, these setters store
 * values exactly as given, with no trimming, and each field starts null until it is set.
 */
package com.norvivo.core.erp.info;

/**
 * Address row effective from a date (PRODDTA.F0116), keyed by address number and beginning effective date.
 */
public class AddressByDate extends AddressByDateKey
{
    /**
     * The three address lines stay separate fields, numbered 1 to 3; nothing here joins, trims or
     * reorders them.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String city;
    private String county;
    private String state;

    public String getAddressLine1()
    {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1)
    {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2()
    {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2)
    {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3()
    {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3)
    {
        this.addressLine3 = addressLine3;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCounty()
    {
        return county;
    }

    public void setCounty(String county)
    {
        this.county = county;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }
}
