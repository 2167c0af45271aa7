/*
 * Takes one milestone type through a single session. createMilestoneType makes an unsaved type,
 * and saveMilestoneType stores it. createMilestoneStep and createMilestoneAttr each start a child
 * record, and the next saveMilestoneType posts that child's fields. The agency id is read from the
 * page's option list, not fixed.
 */
package com.norvivo.ims.asgn.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.ims.event.struts.EventSchedActionsIT;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Milestone type administration in the started application: create a type, save it, add a step.
 */
public class MilestoneActionsIT {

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
    public void createdTypeIsSavedAndGetsAStep() throws Exception {
        // A unique title per run lets the check at 585 find this type and not one from an earlier
        // run.
        String title = "Parole hearing " + System.currentTimeMillis();
        client.get("/ims/milestone.do?reqCode=init");
        String page = client.post("/ims/milestone.do", "reqCode", "createMilestoneType");
        // An unsaved type is shown as -1; after the save that label must be gone.
        assertTrue(page, page.contains("Milestone type -1"));

        page = client.post("/ims/milestone.do", "reqCode", "saveMilestoneType",
                "milestoneUI.milestoneType.milestoneNbr", "MS-7", "milestoneUI.milestoneType.milestoneTitle", title);
        assertTrue(page, page.contains(title));
        assertTrue(page, !page.contains("Milestone type -1"));

        // The returned page is not used; the created step in the session is what the next save
        // fills.
        page = client.post("/ims/milestone.do", "reqCode", "createMilestoneStep");
        page = client.post("/ims/milestone.do", "reqCode", "saveMilestoneType",
                "milestoneUI.milestoneTypeStep.milestoneStepSeq", "1",
                "milestoneUI.milestoneTypeStep.milestoneStepDesc", "Case plan reviewed");
        assertTrue(page, page.contains("Case plan reviewed"));

        // the number of the milestone at an agency the screen offers (the seeded parent agency, party-jurisdiction-data.sql)
        page = client.post("/ims/milestone.do", "reqCode", "createMilestoneAttr");
        // optionValue takes the value of the option labelled with the agency from the
        // createMilestoneAttr page, so the test does not rely on a fixed agency id.
        page = client.post("/ims/milestone.do", "reqCode", "saveMilestoneType", "milestoneUI.milestoneTypeAgencyAttr.agencyId",
                EventSchedActionsIT.optionValue(page, "Tennessee Department of Correction"), "milestoneUI.milestoneTypeAgencyAttr.agencyMilestoneNbr", "TN-77");
        // The agency's milestone number shows as link text after a #, next to the agency and the
        // earlier step.
        assertTrue(page, page.contains("#TN-77</a>") && page.contains("Tennessee Department of Correction") && page.contains("Case plan reviewed"));
    }
}
