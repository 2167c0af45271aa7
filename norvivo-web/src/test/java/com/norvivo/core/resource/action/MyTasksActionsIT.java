/*
 * Checks the My Tasks screen end to end for the admin session opened once for the class. It loads
 * the task list, selects task 1 and posts a new status and conclusion. It then reads COR_TASK
 * joined to COR_RESOURCE over JDBC to confirm that both values reached the database. A finally
 * block clears the conclusion again.
 */
package com.norvivo.core.resource.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The My Tasks screen of the started application, logged in as admin (employee 1000, who owns the
 * seeded tasks): a task is opened from the list and its conclusion saved.
 */
public class MyTasksActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void opensATaskAndSavesItsConclusion() throws Exception {
        String page = client.get("/core/myTasks.do?reqCode=get");
        assertTrue(page, page.contains("<td>Review the weekly population count</td>") && page.contains("<td>Requires completion</td>"));
        // Selecting task 1 keeps it as the selected task of the session, so the save below posts
        // only the status and the conclusion.
        page = client.get("/core/myTasks.do?reqCode=loadSelectedTask&taskId=1");
        assertTrue(page, page.contains("Task: Review the weekly population count") && page.contains("<option value=\"7\">Completed</option>"));

        // The timestamp keeps an earlier run's conclusion from satisfying the checks.
        String conclusion = "Counts checked " + System.currentTimeMillis();
        // Database name, user and password come from system properties and fall back to ccanet.
        // The connection is opened before the save so the finally block can always reset the row.
        Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + System.getProperty("db.name", "ccanet"),
                System.getProperty("db.user", "ccanet"), System.getProperty("db.password", "ccanet"));
        try {
            page = client.post("/core/myTasks.do", "reqCode", "save", "selectedTask.statusId", "6", "selectedTask.conclusion", conclusion);
            assertTrue(page, page.contains("<td>" + conclusion + "</td>"));
            // The conclusion is stored on COR_TASK and the status on COR_RESOURCE, joined by
            // RESOURCE_ID. The status posted as 6 must come back as STATUS_ID 6.
            ResultSet rs = db.createStatement().executeQuery("SELECT T.CONCLUSION, R.STATUS_ID FROM COR_TASK T JOIN COR_RESOURCE R ON R.RESOURCE_ID = T.RESOURCE_ID WHERE T.RESOURCE_ID = 1");
            assertTrue(rs.next());
            assertEquals(conclusion, rs.getString(1));
            assertEquals(6, rs.getInt(2));
        } finally {
            // Runs whether or not the assertions passed, putting the conclusion of task 1 back to
            // NULL.
            PreparedStatement cleanup = db.prepareStatement("UPDATE COR_TASK SET CONCLUSION = NULL WHERE RESOURCE_ID = 1");
            cleanup.executeUpdate();
            db.close();
        }
    }
}
