/*
 * Creates interactions on several screens, then has the inmate case file write each one's summary
 * PDF and serve it, and checks the extracted text. Each summary follows the same session steps:
 * init, getInmate, setUIMode to that type's view, selectInteraction by id, saveInteractionPdf,
 * then viewInteractionPDF, whose text ReportActionsIT.pdfText extracts. Discipline and grievance
 * cases are created on their own screens, the assignment through EventSchedActionsIT's schedule
 * helpers, and the STG items and milestone through createInteraction. Numbers and texts that carry
 * the current time keep each run's records apart, and one test reads the written file from the
 * local disk.
 */
package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.ims.event.struts.EventSchedActionsIT;
import com.norvivo.ims.event.struts.ReportActionsIT;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Interaction summary PDFs in the started application: a discipline and a grievance case of the
 * seeded inmate 6701 and an assignment of inmate 6601 are created on their screens, then the
 * summary PDF is written from the inmate's case file (saveInteractionPdf, as the PDF job does for
 * saved interactions) and viewed there; likewise the assessment summary of 6701's seeded GED test,
 * the summary of an STG note written under a note of 6701, a milestone of his and an evaluation of
 * his STG packet (ims-typepdf-data.sql). Deleting a milestone's PDF keeps the milestone.
 */
public class InteractionPdfIT {

    /**
     * One session for all tests, so the case that one request creates or selects stays current for
     * the next request.
     */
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
    public void disciplineSummaryListsTheCase() throws Exception {
        // The case number ends with the current time, so the summary found must belong to this
        // run's case.
        String nbr = "D-" + System.currentTimeMillis();
        client.get("/ims/discipline.do?reqCode=init");
        // setNewIntInmate sets the inmate before createInt. The new case page gives the id, and
        // saveInt then stores the number, offense category and location on that case.
        client.get("/ims/discipline.do?reqCode=setNewIntInmate&inmateId=6701");
        String id = caseId(client.post("/ims/discipline.do", "reqCode", "createInt"));
        client.post("/ims/discipline.do", "reqCode", "saveInt",
                "discUI.intService.interactionHelper.interaction.disciplineNbr", nbr,
                "discUI.intService.interactionHelper.interaction.offenseCatId", "66311",
                "discUI.intService.interactionHelper.interaction.offenseLocationId", "4101");

        // The summary must show its title, this run's case number and the offense category's name.
        String pdf = summary("6701", "discView", id);
        assertTrue(pdf, pdf.contains("Discipline summary") && pdf.contains(nbr) && pdf.contains("Fighting"));
    }

    @Test
    public void grievanceSummaryListsTheCase() throws Exception {
        String nbr = "G-" + System.currentTimeMillis();
        client.get("/ims/grievance.do?reqCode=init");
        // Same order as the discipline test, on the grievance screen: inmate first, then
        // createGrev for the id, then saveGrev with the number, category and house location.
        client.get("/ims/grievance.do?reqCode=setNewGrevInmate&inmateId=6701");
        String id = caseId(client.post("/ims/grievance.do", "reqCode", "createGrev"));
        client.post("/ims/grievance.do", "reqCode", "saveGrev",
                "grevUI.grevService.interactionHelper.interaction.grievanceNbr", nbr,
                "grevUI.grevService.interactionHelper.interaction.categoryId", "66321",
                "grevUI.grevService.interactionHelper.interaction.inmateHouseLocationId", "4101");

        String pdf = summary("6701", "grevView", id);
        assertTrue(pdf, pdf.contains("Grievance summary") && pdf.contains(nbr) && pdf.contains("Food service"));
    }

    @Test
    public void assignmentSummaryListsTheInmatesAssignment() throws Exception {
        String name = "Summary shift " + System.currentTimeMillis();
        client.get("/ims/eventType.do?reqCode=init");
        // createSchedule builds a schedule with a Baker role and returns a page headed Schedule
        // N:, whose number then selects the schedule on the assignment search screen.
        Matcher sched = Pattern.compile("<h4>Schedule (\\d+):").matcher(EventSchedActionsIT.createSchedule(client, name, "Baker"));
        assertTrue(sched.find());
        client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventAssignSearch");
        String page = client.get("/ims/eventSched.do?reqCode=selectEventAssign&selectEventSchedId=" + sched.group(1));
        // The role id is taken from the option labelled Baker on the selected schedule's page
        // rather than written into the test.
        page = client.post("/ims/eventSched.do", "reqCode", "createEventAssignment",
                "eventSchedUI.newAssignmentInmateId", "6601", "eventSchedUI.newAssignmentRoleId", EventSchedActionsIT.optionValue(page, "Baker"));
        // The assignment id is read from the link whose text is the inmate id 6601 in the returned
        // list.
        Matcher asgn = Pattern.compile("selectAssignId=(\\d+)\">6601<").matcher(page);
        assertTrue(page, asgn.find());

        String pdf = summary("6601", "asgnView", asgn.group(1));
        assertTrue(pdf, pdf.contains("Assignment summary") && pdf.contains(name) && pdf.contains("ACTIVE"));
    }

    @Test
    public void assessmentSummaryListsTheInmatesTests() throws Exception {
        // 6951 is an assessment already seeded for inmate 6701, so nothing is created first.
        String pdf = summary("6701", "eduView", "6951");
        assertTrue(pdf, pdf.contains("Assessment summary") && pdf.contains("GED practice test"));
    }

    @Test
    public void stgNoteSummaryListsTheNotesOfItsParent() throws Exception {
        String text = "Seen with River Kings members " + System.currentTimeMillis();
        client.get("/ims/inmate.do?reqCode=init");
        // Selects inmate 6701, STG notes mode and then home, so the note of structure 1 is created
        // at the top level.
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=stgNotes");
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
        String note = itemId(create("1"));
        // a file of the note's folder before its STG note: only the notes are summed up
        itemId(create("6703"));
        // Goes back to the note, so the STG note of structure 6791 is created under the note
        // rather than under the file item just added; its text is then saved on it.
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + note);
        itemId(create("6791"));
        client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.noteText", text);
        // Writes the PDF of the selected STG note; an errors block on the page fails the test.
        String page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));

        // written into the parent note's folder, named as it
        File pdf = new File("/tmp/ccanet/ims/Inmate/000/006/701/6701/Note_" + note + "/Note_" + note + ".pdf");
        // The path puts the PDF in the parent note's folder, named after the note's id, so the
        // application and this test must share a file system; only page 1 is read.
        String summary = new PdfTextExtractor(new PdfReader(Files.readAllBytes(pdf.toPath()))).getTextFromPage(1);
        assertTrue(summary, summary.contains("STG note summary: ROE") && summary.contains("RIVER KINGS") && summary.contains(text)
                && summary.contains("STG note"));
        // The same PDF, served back through viewInteractionPDF, must carry the note text as well.
        assertTrue(ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF").contains(text));
    }

    @Test
    public void milestoneSummaryListsItsSteps() throws Exception {
        client.get("/ims/inmate.do?reqCode=init");
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        // A milestone is created in msEdit mode, and saving its type, the same 6792 as its
        // structure, must produce no errors block.
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=msEdit");
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
        String id = itemId(create("6792"));
        String page = client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.milestoneTypeId", "6792");
        assertTrue(page, !page.contains("class=\"errors\""));

        String pdf = summary("6701", "msView", id);
        assertTrue(pdf, pdf.contains("Milestone MS-12: Anger management") && pdf.contains("Status OPEN")
                && pdf.contains("Six sessions attended"));

        // deleting the PDF keeps the milestone
        page = client.get("/ims/inmate.do?reqCode=deleteInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        // After the PDF is deleted, the case file is reopened in view mode and the milestone is
        // selected by its id; the heading of the page must still show that id.
        client.get("/ims/inmate.do?reqCode=init");
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=msView");
        assertTrue(id.equals(itemId(client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + id))));
    }

    @Test
    public void stgEvaluationPrintsItsQuestionnaire() throws Exception {
        client.get("/ims/inmate.do?reqCode=init");
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=stgEvals");
        // Selects the top level of the STG evaluations file. The packet date adds 18250, half of
        // 36500, to the seconds before taking the remainder, so it lies far from InmateActionsIT's
        // day. At 1,700,000,000 seconds, that test uses day 12,500 and this one uses day 30,750.
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
        // one packet a day: a day of its own for each run, apart from InmateActionsIT's
        itemId(create("6701", new SimpleDateFormat("MM/dd/yyyy").format(new Date((System.currentTimeMillis() / 1000 + 18250) % 36500 * 86400000L))));
        // The evaluation of structure 6793 is created under the new packet, which create leaves
        // selected; its id is the item summed up in stgEvals mode.
        String id = itemId(create("6793"));

        String pdf = summary("6701", "stgEvals", id);
        assertTrue(pdf, pdf.contains("STG evaluation: Gang affiliation") && pdf.contains("First activity CREATED"));
    }

    private static String create(String structureId) throws Exception {
        // The one timestamp used for items other than the STG packet.
        return create(structureId, "12/01/2026");
    }

    private static String create(String structureId, String date) throws Exception {
        // Returns the whole response page, which callers parse with itemId or ignore.
        return client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", structureId,
                "inmateUI.interactionService.newInteractionTimestamp", date);
    }

    /**
     * Takes the item id from the page's <h4>Item N</h4> heading; a page without one fails, with
     * the page text as the message.
     */
    private static String itemId(String page) {
        Matcher m = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Same as itemId, for discipline and grievance cases, whose pages head them <h4>Case N</h4>.
     */
    private static String caseId(String page) {
        Matcher m = Pattern.compile("<h4>Case (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /** Writes the summary PDF of a case from the inmate's case file and returns its text. */
    private static String summary(String inmateId, String uiMode, String id) throws Exception {
        // The steps run in this order because each acts on what the one before it selected: the
        // inmate, then the mode, then the item, which saveInteractionPdf writes and
        // viewInteractionPDF serves.
        client.get("/ims/inmate.do?reqCode=init");
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=" + inmateId);
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=" + uiMode);
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + id);
        String page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        return ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
    }
}
