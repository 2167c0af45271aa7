package com.norvivo.core.common.quartz.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Scheduler console in the started application: the configured jobs are listed, the scheduler
 * is put in standby and started again, a selected trigger is paused and resumed.
 */
public class SchedulerActionsIT {

    private final WebAppClient client = new WebAppClient();

    @Test
    public void listsJobsAndPausesAndStartsScheduler() throws Exception {
        String page = client.get("/core/scheduler.do?reqCode=get");
        assertTrue(page, page.contains("InitSystemLookups"));
        assertTrue(page, page.contains("InitSystemLookupsNightly"));

        page = client.post("/core/scheduler.do", "reqCode", "pauseScheduler");
        assertTrue(page, page.contains("<span id=\"paused\">true</span>"));
        page = client.post("/core/scheduler.do", "reqCode", "startScheduler");
        assertTrue(page, page.contains("<span id=\"paused\">false</span>"));
    }

    @Test
    public void pausesAndResumesTheSelectedTrigger() throws Exception {
        String page = client.get("/core/scheduler.do?reqCode=get");
        Matcher row = Pattern.compile("name=\"(triggersDataGrid\\.dataState\\[\\d+\\])\"[^\\n]*\\n\\s*<td>InitSystemLookupsNightly</td>").matcher(page);
        assertTrue(page, row.find());
        page = client.post("/core/scheduler.do", "reqCode", "pauseTrigger", row.group(1), "selected");
        assertTrue(page, page.matches("(?s).*<td>InitSystemLookupsNightly</td>\\s*<td>CORE</td>\\s*<td>CORE.InitSystemLookups</td>\\s*<td>Paused</td>.*"));
        page = client.post("/core/scheduler.do", "reqCode", "resumeTrigger", row.group(1), "selected");
        assertTrue(page, page.matches("(?s).*<td>InitSystemLookupsNightly</td>\\s*<td>CORE</td>\\s*<td>CORE.InitSystemLookups</td>\\s*<td>Normal</td>.*"));
    }
}
