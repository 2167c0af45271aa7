/*
 * Searches the employees of the employer given by "employerAddressNumber", capped at 2000 rows.
 * When a "ruleKey" is given, it runs that prebuilt filter rule in the background through
 * FilterUtil over the fetched list and adds the filtered rows. Otherwise it adds the whole search
 * result. Exceptions are only printed, so a failure leaves the list empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the list of currently employed employees of an employer,
 * optionally narrowed by a prebuilt background filter rule.
 */
 
public class EmployeeSearchRuleFilteredList extends FilteredDomainList{

  protected void execute(Map initialDomainCriteria) {
    try{
      Long employerAddressNumber = (Long)initialDomainCriteria.get("employerAddressNumber");
      String preBuiltFilterName = (String)initialDomainCriteria.get("ruleKey");
      ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
      EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
      erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
      // Unlike EmployeeFilteredList, the employer is set even when it is null.
      erpEmpSearch.setEmployerAddressNumber(employerAddressNumber);
      erpEmpSearch.setMaxResults(2000);
      EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);      
      
      if (preBuiltFilterName != null){
        FilterUtil ruleUtil = new FilterUtil();
        Map theRuleConfig = new HashMap();
        // The list and config classes are named by string, so renaming either class requires
        // changing these values.
        theRuleConfig.put("listClassName", "com.norvivo.core.pas.info.role.EmployeeFilteredList");
        theRuleConfig.put("configClassName", "com.norvivo.core.pas.info.role.EmployeeFilterConfig");
        theRuleConfig.put("filterRuleName", preBuiltFilterName);
        
        Map listParamsMap = new HashMap();
        // The rule runs over the list already fetched above, passed under "theList" in listParams.
        listParamsMap.put("theList", empList);
        theRuleConfig.put("listParams", listParamsMap);
        
        Map uiFilter = ruleUtil.runBackgroundFilter(theRuleConfig, true);
        // The filtered rows are read from the "finalList" entry of the map that
        // runBackgroundFilter returns.
        List filtered = (List)uiFilter.get("finalList");
        
        this.addAll(filtered);
      }else{
        this.addAll(empList);
      }   
    }catch(Exception e){
      e.printStackTrace();
    }
  }
}
