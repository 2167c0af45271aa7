package com.norvivo.core.erp.hr.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The employee type-ahead of the started application on the ERP employee master: the employees
 * whose last name starts with the letters typed, with their department, position and number; the
 * "employed as of" criterion leaves out those terminated before that date; the photograph of an
 * employee comes from the badge system, the default image when it holds none.
 */
public class EmployeeMultipleSuggestActionIT {

    @Test
    public void suggestsTheEmployeesOfTheNameTyped() throws Exception {
        // This client never logs in before calling the suggest.
        WebAppClient client = new WebAppClient();
        // Lower-case "do" must find Doe (1001), with department, position and number; employee
        // 1000 must not match.
        String answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=do");
        assertTrue(answer, answer.contains("[Dept=Central Facility] [Pos=Correctional Officer] [ID=1001]"));
        assertFalse(answer, answer.contains("ID=1000"));

        // Employee 1002 was terminated between the two dates, so it is left out as of 01/01/2024.
        answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=E"
                + "&employeeSearchCriteria.employedAsOfDate=01/01/2024");
        assertFalse(answer, answer.contains("ID=1002"));
        // As of 01/01/2019, employee 1002 still counts as employed.
        answer = client.get("/core/employeeSuggest.do?employeeSearchPropPrefix=&employeeSearchCriteria.lastName=E"
                + "&employeeSearchCriteria.employedAsOfDate=01/01/2019");
        assertTrue(answer, answer.contains("ID=1002"));
    }

    @Test
    public void sendsThePhotographOfTheEmployeeFromTheBadgeSystem() throws Exception {
        WebAppClient client = new WebAppClient();
        // The photograph download is called logged in as admin.
        client.login("admin", "admin123");
        String photo = client.get("/core/employeeImageDownload.do?imageType=personPhoto&employeeNbr=1001");
        assertTrue(photo.contains("BMS photo 1001"));
        // Employee 1000 has no photo in the badge system, so the default image comes back.
        assertFalse(client.get("/core/employeeImageDownload.do?imageType=personPhoto&employeeNbr=1000").contains("BMS photo"));
    }
}
