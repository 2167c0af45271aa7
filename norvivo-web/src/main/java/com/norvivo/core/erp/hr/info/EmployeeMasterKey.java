/*
 * Holds the Long address number that identifies an employee record; EmployeeMaster extends it and
 * reads this number for its display strings and lookups.
 */
package com.norvivo.core.erp.hr.info;

import java.io.Serializable;

public class EmployeeMasterKey implements Serializable {

    private Long addressNumber;

    public EmployeeMasterKey() {
    }

    public Long getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(Long newAddressNumber) {
        addressNumber = newAddressNumber;
    }

}
