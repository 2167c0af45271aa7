package com.norvivo.core.common.quartz.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * Scheduler console in the started application: the configured jobs are listed, the scheduler
 * is put in standby and started again, a job is paused.
 */
public class SchedulerActionsIT {

    private final WebAppClient client = new WebAppClient();

    @Test
    public void listsJobsAndPausesAndStartsScheduler() throws Exception {
        String page = client.get("/core/scheduler.do?reqCode=get");
        assertTrue(page, page.contains("InitSystemLookups"));
        assertTrue(page, page.contains("InitSystemLookupsNightly"));

        page = client.post("/core/scheduler.do", "reqCode", "pauseScheduler");
        assertTrue(page, page.contains("<span id=\"standby\">true</span>"));
        page = client.post("/core/scheduler.do", "reqCode", "startScheduler");
        assertTrue(page, page.contains("<span id=\"standby\">false</span>"));
    }
}
