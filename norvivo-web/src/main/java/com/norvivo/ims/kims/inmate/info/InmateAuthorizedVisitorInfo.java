/*
 * Carries one authorized visitor as a mutable bean whose accessors store and return values
 * unchanged, without validation.
 */
package com.norvivo.ims.kims.inmate.info;

/**
 * A visitor authorized for an inmate, keyed by identify number and ssn.
 */
public class InmateAuthorizedVisitorInfo
{
    private String identifyNumber;
    /**
     * The ssn is a primitive long, so an unset value reads as 0 and leading zeros cannot be kept;
     * InmateAuthorizedVisitorSearch holds it as a nullable Long instead.
     */
    private long ssn;
    private String firstName;
    private String lastName;

    public String getIdentifyNumber()
    {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber)
    {
        this.identifyNumber = identifyNumber;
    }

    public long getSsn()
    {
        return ssn;
    }

    public void setSsn(long ssn)
    {
        this.ssn = ssn;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }
}
