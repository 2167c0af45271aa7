package com.norvivo.core.erp.hr.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The employee type-ahead of the started application on the ERP employee master: the employees
 * whose last name starts with the letters typed, with their department, position and number; the
 * "employed as of" criterion leaves out those terminated before that date.
 */
public class EmployeeMultipleSuggestActionIT {

    @Test
    public void suggestsTheEmployeesOfTheNameTyped() throws Exception {
        WebAppClient client = new WebAppClient();
        String answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=do");
        assertTrue(answer, answer.contains("[Dept=Central Facility] [Pos=Correctional Officer] [ID=1001]"));
        assertFalse(answer, answer.contains("ID=1000"));

        answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=E"
                + "&employeeSearchCriteria.employedAsOfDate=01/01/2024");
        assertFalse(answer, answer.contains("ID=1002"));
        answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=E"
                + "&employeeSearchCriteria.employedAsOfDate=01/01/2019");
        assertTrue(answer, answer.contains("ID=1002"));
    }
}
