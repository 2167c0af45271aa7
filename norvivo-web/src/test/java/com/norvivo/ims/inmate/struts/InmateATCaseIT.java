/*
 * Drives one addictions treatment case through its whole workflow over HTTP with a single
 * logged-in client whose session holds the selected inmate and item. Each step runs a workflow
 * action on the case item, checks the step owner and status, then creates that step's folders and
 * items under the current selection and prints them. The printed PDF text or the clinical file id
 * sheet is then checked. All items are dated on one day derived from the clock, which also names
 * the case folder of the id sheet. Because creating an item changes the selection, the test
 * selects the case or a folder again before each action or new item.
 */
package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.norvivo.core.common.struts.WebAppClient;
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
 * The addictions treatment case of inmate 6701 (ims-casefile-data.sql) in the started application:
 * created in the case file's treatment mode, it starts workflow IMS_INMATE_ATCase at its request
 * step and is moved through screening (where its initial interview is printed), intake (where its
 * intake folder writes the clinical file id sheet, whose text is checked, and a TCU assessment is
 * printed) and treatment (where a weekly group progress note and the master treatment plan are
 * printed, and then the other items of its intake and treatment folders: initial and RDAP phase plans, monthly and
 * individual notes, the other four TCU forms, the drug screen) to discharge (where its discharge summary is printed, and
 * its program evaluation and completion certificate show on the id sheet), and closed
 * (with a comment).
 */
public class InmateATCaseIT {

    /**
     * Static and shared by the setup, test and teardown, so its session carries the login and the
     * selected inmate and item from call to call.
     */
    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        // Logs in once for the class, then initializes the inmate screen that every later request
        // uses.
        client.login("admin", "admin123");
        client.get("/ims/inmate.do?reqCode=init");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void caseIsMovedThroughItsWorkflowAndClosed() throws Exception {
        // Selects inmate 6701, switches to treatment editing mode and selects the home entry,
        // under which the case is created.
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=atEdit");
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
        // one case a day: a day of its own for each run
        Date day = new Date(System.currentTimeMillis() / 1000 % 36500 * 86400000L);
        String page = create("6781", day);
        // The first Item heading of the answer is the new case; its id is kept to select the case
        // again before each workflow action.
        Matcher m = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        assertTrue(page, page.contains("Status REQUEST"));
        assertTrue(page, page.contains("<td>Step</td><td>Request owner ADMIN</td>"));

        // Action 11 moves the request to screening.
        page = action("11");
        assertTrue(page, page.contains("<td>Step</td><td>Screening owner ADMIN</td>") && page.contains("Status SCREENING"));
        create("6790", day);
        page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        String interview = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
        assertTrue(interview, interview.contains("Initial interview") && interview.contains("Interviewed " + new SimpleDateFormat("MM/dd/yyyy").format(day)));
        // Creating the interview selected it, so the case is selected again so that the next
        // action applies to the case.
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + m.group(1));
        page = action("21");
        assertTrue(page, page.contains("<td>Step</td><td>Intake owner ADMIN</td>") && page.contains("Status INTAKE"));
        page = create("6782", day);
        // The page must show an item other than the case; its id is the intake folder's, captured
        // just below.
        assertTrue(page, page.contains("<h4>Item ") && !page.contains("<h4>Item " + m.group(1) + "</h4>"));
        Matcher intake = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(page);
        assertTrue(intake.find());
        // The sheet's path is built from the inmate id and the case day, so it only exists once
        // the intake folder has been created for this day.
        File sheet = new File("/tmp/ccanet/ims/Inmate/000/006/701/6701/AT/Case_" + new SimpleDateFormat("yyyyMMdd").format(day)
                + "/Clinical_File_ID_Sheet.pdf");
        // Only page 1 is read; the same file is read again after discharge to see the added
        // entries.
        String text = new PdfTextExtractor(new PdfReader(Files.readAllBytes(sheet.toPath()))).getTextFromPage(1);
        assertTrue(text, text.contains("Clinical File ID Sheet: ") && text.contains("ROE") && text.contains("ID 6701")
                && text.contains(new SimpleDateFormat("MM/dd/yyyy").format(day)));
        create("6789", day);
        page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        String form = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
        assertTrue(form, form.contains("Criminal thinking scales: ROE") && form.contains("I have done nothing wrong Agree 4"));
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + m.group(1));

        page = action("31");
        assertTrue(page, page.contains("<td>Step</td><td>Treatment owner ADMIN</td>") && page.contains("Status TREATMENT"));
        // The first item of the answer is the treatment folder, kept for the items created under
        // it.
        Matcher treatment = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(create("6785", day));
        assertTrue(treatment.find());
        create("6786", day);
        // Saves text on the group note just created, so that the printed note can be checked for
        // it.
        client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.dataText", "Spoke about his triggers in the group");
        page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        String note = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
        assertTrue(note, note.contains("Weekly group progress note: ROE") && note.contains("Spoke about his triggers in the group"));
        // Reselects the treatment folder so the master plan is created under it and not under the
        // note.
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + treatment.group(1));
        Matcher plan = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(create("6787", day));
        assertTrue(plan.find());
        create("6788", day);
        // The problem text goes on the child item 6788 created under the plan; the plan's PDF is
        // then expected to show it.
        client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.problemText", "Uses alcohol to cope with stress");
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + plan.group(1));
        page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        String planText = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
        assertTrue(planText, planText.contains("Master treatment plan: Master treatment plan") && planText.contains("Uses alcohol to cope with stress"));
        // the other items of the intake and treatment folders, each printed from its type's design
        String[][] items = {{intake.group(1), "6796", "Treatment plan: Initial treatment plan"},
            {intake.group(1), "6804", "TCU mot: ROE", "Question mot Disagree 2"}, {intake.group(1), "6805", "TCU psy: ROE", "Question psy Disagree 2"},
            {intake.group(1), "6806", "TCU soc: ROE", "Question soc Disagree 2"}, {intake.group(1), "6807", "TCU eng: ROE", "Question eng Disagree 2"},
            {intake.group(1), "6808", "TCU dsii: ROE", "Question dsii Disagree 2"},
            {treatment.group(1), "6794", "Progress note: ROE"}, {treatment.group(1), "6795", "Progress note: ROE"},
            {treatment.group(1), "6797", "Treatment plan: RDAP orientation plan"}, {treatment.group(1), "6798", "Treatment plan: RDAP rational thinking plan"},
            {treatment.group(1), "6799", "Treatment plan: RDAP criminal lifestyles plan"}, {treatment.group(1), "6800", "Treatment plan: RDAP lifestyle balance plan"},
            {treatment.group(1), "6801", "Treatment plan: RDAP living with others plan"},
            {treatment.group(1), "6802", "Treatment plan: RDAP recovery maintenance plan"}, {treatment.group(1), "6803", "Treatment plan: RDAP transition plan"}};
        // Each row holds the folder to create under, the structure id, and from index 2 onward the
        // texts the printed PDF must contain; rows with no third entry are only printed and
        // checked for errors.
        for (String[] item : items) {
            // The folder is selected again for every row, since each create selects the new item.
            client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + item[0]);
            create(item[1], day);
            page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
            assertTrue(item[1] + page, !page.contains("class=\"errors\""));
            String itemText = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
            for (int i = 2; i < item.length; i++) {
                assertTrue(item[1] + " " + itemText, itemText.contains(item[i]));
            }
        }
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + m.group(1));
        // Action 42 moves the case from treatment to discharge.
        page = action("42");
        assertTrue(page, page.contains("<td>Step</td><td>Discharge owner ADMIN</td>") && page.contains("Status DISCHARGE"));
        Matcher discharge = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(create("6783", day));
        assertTrue(discharge.find());
        create("6784", day);
        page = client.get("/ims/inmate.do?reqCode=saveInteractionPdf");
        assertTrue(page, !page.contains("class=\"errors\""));
        String summary = ReportActionsIT.pdfText("/ims/inmate.do?reqCode=viewInteractionPDF");
        assertTrue(summary, summary.contains("Discharge summary: ROE") && summary.contains("Admitted " + new SimpleDateFormat("MM/dd/yyyy").format(day)));
        // the program evaluation and the completion certificate of the discharge folder, on the id sheet
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + discharge.group(1));
        // Both discharge items are created under the discharge folder, which is selected again
        // before the second one.
        create("6809", day);
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + discharge.group(1));
        create("6810", day);
        // The sheet is read again after these creations; it must now list the survey date and the
        // certificate.
        text = new PdfTextExtractor(new PdfReader(Files.readAllBytes(sheet.toPath()))).getTextFromPage(1);
        assertTrue(text, text.contains("Participant survey " + new SimpleDateFormat("MM/dd/yyyy").format(day)));
        assertTrue(text, text.contains("Certificate issued Yes"));
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + m.group(1));

        // Action 99 without a comment is refused with the message checked next, and the status is
        // left unchanged.
        page = action("99");
        assertTrue(page, page.contains("Please provide a comment/reason before performing this action."));
        // The same action with a comment closes the case.
        page = client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", "99",
                "inmateUI.interactionService.workflowEntry.selectedComment", "Completed the program");
        assertTrue(page, page.contains("Status CLOSED"));
    }

    /** Creates an item of the structure under the selected one, dated on the day. */
    private static String create(String structureId, Date day) throws Exception {
        // The timestamp is written as MM/dd/yyyy, the same form the PDF checks expect for the day.
        return client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", structureId,
                "inmateUI.interactionService.newInteractionTimestamp", new SimpleDateFormat("MM/dd/yyyy").format(day));
    }

    /**
     * Posts the action with no comment; the closing action needs the longer form with a comment.
     */
    private static String action(String actionId) throws Exception {
        return client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", actionId);
    }
}
