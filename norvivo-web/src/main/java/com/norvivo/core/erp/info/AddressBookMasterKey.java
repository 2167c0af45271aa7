package com.norvivo.core.erp.info;

import java.io.Serializable;

/**
 * Primary key holder for the address book. It is Serializable, so the key and its
 * AddressBookMaster subclass can be serialized.
 */
public class AddressBookMasterKey implements Serializable
{

    /**
     * This field is not trimmed or validated. It may be null until it is set.
     */
    private Long addressNumber;

    /**
     * This method was generated to return the value of the database column PRODDTA.F0101.ABAN8
     */
    public Long getAddressNumber()
    {
        return (addressNumber);
    }

    /**
     * This method was generated to set the value of the database column PRODDTA.F0101.ABAN8
     *
     * @param addressNumber
     */
    public void setAddressNumber(Long addressNumber)
    {
        this.addressNumber = addressNumber;
    }
}
