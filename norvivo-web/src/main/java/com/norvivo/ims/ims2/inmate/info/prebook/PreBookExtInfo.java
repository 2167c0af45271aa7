/*
 * Holds the employer details for one pre-book in a single row keyed by the pre-book id. Its fields
 * are plain values with getters and setters and no checks, so each one stays null until it is set.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Extra pre-book data kept in its own row, one per pre-book: the employer of the person booked.
 */
public class PreBookExtInfo extends CoreInfo
{
    /**
     * Links this row to its pre-book; each pre-book has at most one such row.
     */
    private Integer preBookId;
    private String employerName;
    /**
     * Only a first address line is kept, along with the city and state.
     */
    private String employerAddr1;
    private String employerCity;
    private String employerState;

    public Integer getPreBookId()
    {
        return preBookId;
    }

    public void setPreBookId(Integer preBookId)
    {
        this.preBookId = preBookId;
    }

    public String getEmployerName()
    {
        return employerName;
    }

    public void setEmployerName(String employerName)
    {
        this.employerName = employerName;
    }

    public String getEmployerAddr1()
    {
        return employerAddr1;
    }

    public void setEmployerAddr1(String employerAddr1)
    {
        this.employerAddr1 = employerAddr1;
    }

    public String getEmployerCity()
    {
        return employerCity;
    }

    public void setEmployerCity(String employerCity)
    {
        this.employerCity = employerCity;
    }

    public String getEmployerState()
    {
        return employerState;
    }

    public void setEmployerState(String employerState)
    {
        this.employerState = employerState;
    }
}
