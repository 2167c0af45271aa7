package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for authorized visitors, keyed by identify number and ssn; null until set.
 */
public class InmateAuthorizedVisitorSearch
{
    private String identifyNumber;
    /**
     * Boxed Long so null can stand for "not given", distinct from 0.
     */
    private Long ssn;

    public String getIdentifyNumber()
    {
        return identifyNumber;
    }

    public void setIdentifyNumber(String identifyNumber)
    {
        this.identifyNumber = identifyNumber;
    }

    public Long getSsn()
    {
        return ssn;
    }

    public void setSsn(Long ssn)
    {
        this.ssn = ssn;
    }
}
