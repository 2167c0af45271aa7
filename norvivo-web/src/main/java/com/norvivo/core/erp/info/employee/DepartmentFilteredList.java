/*
 * Loads the employees who are employed as of the current moment for one employer, taken from the
 * criteria key employerAddressNumber, and adds them to this list through addAll. The search is
 * capped at 2000 results.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.Map;

@SuppressWarnings("unchecked")
public class DepartmentFilteredList extends FilteredDomainList {

    protected void execute(Map initialDomainCriteria) {
        try {
        	// The cast expects a Long. Any other non-null type throws ClassCastException, which
        	// the catch prints, and nothing is added.
        	Long employerAddressNumber = (Long)initialDomainCriteria.get("employerAddressNumber");
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
            EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
            erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
            erpEmpSearch.setEmployerAddressNumber(employerAddressNumber);;
            erpEmpSearch.setMaxResults(2000);
            EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
            addAll(empList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
