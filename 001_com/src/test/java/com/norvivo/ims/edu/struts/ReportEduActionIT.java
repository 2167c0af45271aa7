package com.norvivo.ims.edu.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Education reports in the started application: the screen offers its reports.
 */
public class ReportEduActionIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void reportsAreOffered() throws Exception {
        String page = client.get("/ims/eduReport.do?reqCode=init");
        assertTrue(page, page.contains("Student Grade Gain Report Tool"));
        assertTrue(page, !page.contains("class=\"errors\""));
    }
}
