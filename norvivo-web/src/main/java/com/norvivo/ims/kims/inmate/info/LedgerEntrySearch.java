/*
 * Holds ledger search criteria as a mutable bean whose setters store their arguments unchanged;
 * strings and Integers alike start as null, and no field is checked against another.
 */
package com.norvivo.ims.kims.inmate.info;

/**
 * Search criteria for ledger entries. The date parts and counter are Integer, so null means
 * "not given", which is distinct from 0.
 */
public class LedgerEntrySearch
{
    private String inmateNumber;
    private String transactionCode;
    /**
     * Year, month and day are separate fields with no range check, so a month of 13 or a February
     * 31 is stored as given; no date is ever built from them here.
     */
    private Integer transactionYear;
    private Integer transactionMonth;
    private Integer transactionDay;
    /**
     * Counter is an Integer too; unboxing it to an int while it is still null throws a
     * NullPointerException.
     */
    private Integer counter;

    public String getInmateNumber()
    {
        return inmateNumber;
    }

    public void setInmateNumber(String inmateNumber)
    {
        this.inmateNumber = inmateNumber;
    }

    public String getTransactionCode()
    {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode)
    {
        this.transactionCode = transactionCode;
    }

    public Integer getTransactionYear()
    {
        return transactionYear;
    }

    public void setTransactionYear(Integer transactionYear)
    {
        this.transactionYear = transactionYear;
    }

    public Integer getTransactionMonth()
    {
        return transactionMonth;
    }

    public void setTransactionMonth(Integer transactionMonth)
    {
        this.transactionMonth = transactionMonth;
    }

    public Integer getTransactionDay()
    {
        return transactionDay;
    }

    public void setTransactionDay(Integer transactionDay)
    {
        this.transactionDay = transactionDay;
    }

    public Integer getCounter()
    {
        return counter;
    }

    public void setCounter(Integer counter)
    {
        this.counter = counter;
    }
}
