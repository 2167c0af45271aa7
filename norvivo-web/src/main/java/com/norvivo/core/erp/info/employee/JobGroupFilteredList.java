/*
 * Loads one user-defined code list, chosen by a fixed system and code type pair, and adds its
 * entries to this list. The criteria map is not read.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;

import java.util.Map;

@SuppressWarnings("unchecked")
public class JobGroupFilteredList extends FilteredDomainList {

    protected void execute(Map initialDomainCriteria) {
        try {
            
            ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
            String udcSystem = "08";
            String udcCodeType = "JG";
            UserDefinedCodeList userDefinedCodes = erpTechSH.getUserDefinedCodeList(udcSystem, udcCodeType); 
            // If the lookup throws, the catch prints the trace and nothing is added.
            addAll(userDefinedCodes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
