package com.norvivo.safety.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Safety tasks in the started application, logged in as admin: a new task is saved on a core task
 * and found by its text and open status; a task searched for in another status is not listed.
 */
public class SafetyTaskActionsIT {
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
    public void createdTaskIsSavedAndFound() throws Exception {
        // The timestamp keeps the task text unique to this run.
        String text = "Replace the kitchen mats " + System.currentTimeMillis();
        // Reset clears earlier criteria before a new task is created.
        client.get("/safety/safetyTaskSearch.do?reqCode=reset");
        client.get("/safety/safetyTaskSearch.do?reqCode=create");
        // Status TaskSchedulingRequired is shown as "Scheduling required". The title takes the
        // physical area: "Safety task - Kitchen".
        String page = client.post("/safety/safetyTask.do", "reqCode", "save", "safetyTask.task.text", text,
                "safetyTask.task.statusDesc", "TaskSchedulingRequired", "safetyTask.facilityPhysicalAreaDesc", "Kitchen");
        assertTrue(page, page.contains(text) && page.contains("Safety task - Kitchen"));

        // "Replace the " is 12 characters, so this searches for "kitchen mats " plus the
        // timestamp, a part of the text.
        page = client.post("/safety/safetyTaskSearch.do", "reqCode", "submitSearch",
                "searchCriteria.taskSearch.includingText", text.substring(12),
                "searchCriteria.taskSearch.resourceStatusDesc", "TaskSchedulingRequired");
        assertTrue(page, page.contains("<td>" + text + "</td>") && page.contains("<td>Scheduling required</td>"));

        // The same text with another status must find nothing, so the status filter applies as
        // well as the text.
        page = client.post("/safety/safetyTaskSearch.do", "reqCode", "submitSearch",
                "searchCriteria.taskSearch.includingText", text.substring(12),
                "searchCriteria.taskSearch.resourceStatusDesc", "TaskCompleted");
        assertTrue(page, !page.contains(text));
    }
}
