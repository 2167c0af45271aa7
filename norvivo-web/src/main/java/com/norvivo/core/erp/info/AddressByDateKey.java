package com.norvivo.core.erp.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Key for an Address identified by its Address Number together with its
 * Beginning Effective date, since the same Address Number may appear with
 * different effective dates.
 */
public class AddressByDateKey
{

    /**
     * Address number alone can repeat across rows, so the effective date is needed with it to
     * identify a single row.
     */
    private Long addressNumber;
    private StandardCalendar dateBeginningEffective;
    
    public AddressByDateKey(){}

    public Long getAddressNumber()
    {
        return addressNumber;
    }

    public void setAddressNumber(Long addressNumber)
    {
        this.addressNumber = addressNumber;
    }

    public StandardCalendar getDateBeginningEffective()
    {
        return dateBeginningEffective;
    }

    public void setDateBeginningEffective(StandardCalendar dateBeginningEffective)
    {
        this.dateBeginningEffective = dateBeginningEffective;
    }
    
    
}
