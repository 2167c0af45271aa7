/*
 * Drives the started web application over HTTP through one shared WebAppClient session, checking
 * inmate search, case-file notes, attribute storage, a file upload, the STG packet workflow, the
 * photo servlet and the type-ahead. Most requests carry no item id, because the server acts on the
 * inmate, UI mode and item that the session last selected. So each test first calls open to pick
 * the inmate and mode, and then create to add a new item and select it. The session logs in once
 * before the tests and logs out after them. One test also queries the PostgreSQL database
 * directly, and the photo test uses plain HttpURLConnection requests instead of the client.
 */
package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inmate case file in the started application (inmate 6701 of ims-casefile-data.sql): notes,
 * a file uploaded into the notes file, the STG packet moved on through its workflow after an evaluation
 * is written in it, the photo, the type-ahead.
 */
public class InmateActionsIT {

    /**
     * Base address of the application, which the system property webapp.url can override; only the
     * requests made without the client use it.
     */
    private static final String URL_BASE = System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet");

    /**
     * Static, so the session opened by login is shared by every test and helper; whatever one
     * request selects is still selected for the next request.
     */
    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
        client.get("/ims/inmate.do?reqCode=init");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void noteIsWrittenAndDeleted() throws Exception {
        // The search by last name must list inmate 6701 as ROE, RICHARD and must not list inmate
        // 1, so the filter is checked both ways.
        String page = client.post("/ims/inmate.do", "reqCode", "searchInmates", "inmateSearchUI.inmateSearch.lastName", "ROE");
        assertTrue(page, page.contains("inmateId=6701\">6701</a>") && page.contains("ROE, RICHARD"));
        assertFalse(page, page.contains("inmateId=1\">1</a>"));
        page = client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        assertTrue(page, page.contains("Inmate 6701"));

        // Opens the top level of the STG notes file; the new note of structure 1 becomes the
        // selected item, so saveInteraction and deleteInteraction below carry no id and act on it.
        open("stgNotes");
        String id = create("1");
        page = client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.noteText", "Asked to call his sister");
        assertTrue(page, page.contains(">Asked to call his sister</textarea>"));
        // The link with the new item's id shows that the saved text belongs to the note just
        // created and not to another item of the file.
        assertTrue(page, page.contains("selectInteractionId=" + id + "\""));

        // Deleting the selected note removes its selection link from the returned page.
        page = client.post("/ims/inmate.do", "reqCode", "deleteInteraction");
        assertFalse(page, page.contains("selectInteractionId=" + id + "\""));
    }

    @Test
    public void attributeOfTheInmateBookedAtJ10IsStored() throws Exception {
        // Inmate 1 in view mode; the value ends with the current time, so a value left by an
        // earlier run cannot make the test pass.
        open(1, "view");
        String value = "Waiting for a bed " + System.currentTimeMillis();
        client.post("/ims/inmate.do", "reqCode", "saveInmateAttributes", "inmateUI.attrValueString[0]", value);
        // Opening inmate 6701 in between means the checked page comes from a new getInmate of
        // inmate 1, not from the one the attribute was saved on.
        open(6701, "view");
        String page = open(1, "view");
        assertTrue(page, page.contains("value=\"" + value + "\""));
    }

    @Test
    public void fileUploadedUnderANoteIsShown() throws Exception {
        open("stgNotes");
        // Creates a note of structure 1 at the top level, then an item of structure 6703 under
        // that note; the upload goes to this last, selected item.
        create("1");
        create("6703");
        // The multipart body is written by hand. The boundary carries the current time so it
        // cannot occur in the content, each part starts with a boundary line, and the closing
        // boundary ends with two dashes.
        String boundary = "----case" + System.currentTimeMillis();
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"reqCode\"\r\n\r\nuploadInteractionFile\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"theFile\"; filename=\"statement.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nI was in the yard at noon.\r\n--" + boundary + "--\r\n";
        client.postBody("/ims/inmate.do", "multipart/form-data; boundary=" + boundary, body);
        // viewInteraction answers with the stored file's content as text, so the whole response
        // must equal the uploaded line exactly.
        assertEquals("I was in the yard at noon.", client.post("/ims/inmate.do", "reqCode", "viewInteraction"));
    }

    @Test
    public void stgPacketIsSentToReviewThroughItsWorkflow() throws Exception {
        // Opens the top of the STG evaluations file. The packet date below takes the seconds since
        // the epoch modulo 36500 as a day count. At 1,700,000,000 seconds the remainder is 12,500,
        // so the packet is dated 12,500 days after the epoch, and a run one second later gets the
        // next day.
        open("stgEvals");
        // one packet a day: a day of its own for each run
        String packet = create("6701", new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() / 1000 % 36500 * 86400000L)));
        // an evaluation in the packet leaves no transaction open that would block the packet's next action
        create("6793");
        // Connects straight to PostgreSQL at a fixed local address with fixed credentials, not
        // through webapp.url. It counts the sessions left idle in a transaction whose last query
        // touched IMS_INT_EVALUATION, and any such session fails the test.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
                ResultSet idle = db.createStatement().executeQuery("SELECT COUNT(*) FROM pg_stat_activity"
                        + " WHERE state = 'idle in transaction' AND query LIKE '%IMS_INT_EVALUATION%'")) {
            assertTrue(idle.next() && idle.getInt(1) == 0);
        }
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + packet);
        // setUIMode without a uiMode parameter re-renders the selected packet in the current mode,
        // with its workflow step and the action offered as the selected option.
        String page = client.get("/ims/inmate.do?reqCode=setUIMode");
        assertTrue(page, page.contains("<td>Step</td><td>Evaluation owner ADMIN</td>"));
        assertTrue(page, page.contains("value=\"11\" selected=\"selected\">To Review</option>"));

        // Action 11 is the To Review option checked above; afterwards the packet has to be
        // selected again, because the action leaves the evaluation selected.
        client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", "11");
        // the action moves the evaluation on too and leaves it selected
        page = client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=" + packet);
        // The new step owner and status show that the packet moved on from evaluation to review.
        assertTrue(page, page.contains("<td>Step</td><td>Review owner ADMIN</td>"));
        assertTrue(page, page.contains("Status REVIEW"));

        // Action 22, posted without a comment, must be refused with the comment prompt and must
        // leave the status at REVIEW.
        page = client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", "22");
        assertTrue(page, page.contains("Please provide a comment/reason before performing this action."));
        assertTrue(page, page.contains("Status REVIEW"));
    }

    @Test
    public void photoIsTheLatestFrontImageOrThePictureOfNone() throws Exception {
        // The content type comes from its own connection, outside the client; read then fetches
        // the bytes for a known inmate and for an id that matches no inmate.
        HttpURLConnection con = (HttpURLConnection) new URL(URL_BASE + "/ims/inmateImage.do?inmateId=1").openConnection();
        assertEquals("image/jpeg", con.getContentType());
        byte[] photo = read("/ims/inmateImage.do?inmateId=1");
        // The first two bytes tell the stored image of inmate 1 apart from the picture served for
        // an unknown id.
        assertEquals((byte) 0x89, photo[0]);
        assertEquals('P', photo[1]);
        byte[] none = read("/ims/inmateImage.do?inmateId=NOBODY");
        assertEquals('G', none[0]);
        assertEquals('I', none[1]);
    }

    @Test
    public void typeAheadSuggestsTheInmatesOfTheNameTyped() throws Exception {
        // With an empty inmateSearchPropPrefix, the last-name prefix RO must match ROE and must
        // not match DOE.
        String answer = client.get("/ims/inmateSuggest.do?inmateSearchPropPrefix=&lastName=RO");
        assertTrue(answer, answer.contains("ROE"));
        assertFalse(answer, answer.contains("DOE"));
    }

    /** Opens a file of inmate 6701 at its top level. */
    private static void open(String uiMode) throws Exception {
        // Selecting the id home moves the selection to the top of the file, where create adds
        // items at the first level.
        open(6701, uiMode);
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
    }

    /**
     * getInmate loads the inmate into the session and setUIMode switches to the named file. The
     * returned page is the setUIMode page, which the attribute test searches for the saved value.
     */
    private static String open(int inmateId, String uiMode) throws Exception {
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=" + inmateId);
        return client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=" + uiMode);
    }

    /** Creates an item of the structure under the selected one; returns its id. */
    private static String create(String structureId) throws Exception {
        // Items other than the STG packet all get this one timestamp, written in the form's
        // MM/dd/yyyy format.
        return create(structureId, "12/01/2026");
    }

    private static String create(String structureId, String date) throws Exception {
        // The page of the new item heads it with <h4>Item N</h4>, and the first such number is its
        // id; a page without one fails, with the page as the message.
        String page = client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", structureId,
                "inmateUI.interactionService.newInteractionTimestamp", date);
        Matcher m = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Requires status 200 and then reads the whole body into a byte array; try-with-resources
     * closes the stream.
     */
    private static byte[] read(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(URL_BASE + path).openConnection();
        assertEquals(200, con.getResponseCode());
        try (InputStream in = con.getInputStream()) {
            return IOUtils.toByteArray(in);
        }
    }
}
