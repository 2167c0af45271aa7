/*
 * Searches the employee master for employees, optionally narrowed by the Long
 * "employerAddressNumber" and "addressNumber" criteria, and adds the results to this list.
 * EmployeeSearchRuleFilteredList names this class as the list class for its filter rules.
 * Exceptions are only printed, so a failed search leaves the list empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.Map;

/**
 * Builds the list of currently employed employees, optionally
 * restricted by employer and address number.
 */
 
public class EmployeeFilteredList extends FilteredDomainList{

  protected void execute(Map initialDomainCriteria) {
    try{
      Long employerAddressNumber = (Long)initialDomainCriteria.get("employerAddressNumber");
      Long addressNumber = (Long)initialDomainCriteria.get("addressNumber");
     
      ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
      EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
      // The employed-as-of date is a new no-argument StandardCalendar, built fresh on each call.
      erpEmpSearch.setEmployedAsOfDate(
        new StandardCalendar());
      // Each narrowing value is set only when it is present; a missing one is left off the search.
      if (employerAddressNumber != null){
        erpEmpSearch.setEmployerAddressNumber
          (employerAddressNumber);
      }
      if (addressNumber != null){
        erpEmpSearch.setAddressNumber(addressNumber);
      }
      // The search asks for at most 2000 rows.
      erpEmpSearch.setMaxResults(2000);
      EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);      
      

      this.addAll(empList);
    }catch(Exception e){
      e.printStackTrace();
    }
  }
}
