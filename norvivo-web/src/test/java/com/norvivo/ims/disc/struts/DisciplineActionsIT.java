/*
 * Drives the discipline case pages with a static WebAppClient that is logged in as admin for the
 * class. The first test takes a case from creation through save, library creation and search, and
 * reads the case id from the page heading to match it against the search result link. The second
 * test changes a privilege row directly over JDBC and logs in again. It then uploads a file with a
 * hand-built multipart body, tries to view it, and in a finally block restores the row before
 * logging in once more.
 */
package com.norvivo.ims.disc.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Discipline cases in the started application: a case for the seeded inmate 6701 is created,
 * numbered, saved and found again by its number; while the privilege to view document library files
 * (vfs_file view) is disabled, the user adds a file to a case's library but does not view it.
 */
public class DisciplineActionsIT {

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
    public void createdCaseIsSavedGetsALibraryAndIsFoundByItsNumber() throws Exception {
        String nbr = "D-" + System.currentTimeMillis();
        client.get("/ims/discipline.do?reqCode=init");
        // Picks the seeded inmate 6701 for the new case before createInt.
        client.get("/ims/discipline.do?reqCode=setNewIntInmate&inmateId=6701");
        String page = client.post("/ims/discipline.do", "reqCode", "createInt");
        Matcher m = Pattern.compile("<h4>Case (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        String id = m.group(1);
        // A fresh case must show a generated number containing -00 and no error text.
        assertTrue(page, page.contains("-00") && !page.contains("errors"));

        page = client.post("/ims/discipline.do", "reqCode", "saveInt",
                "discUI.intService.interactionHelper.interaction.disciplineNbr", nbr,
                "discUI.intService.interactionHelper.interaction.offenseCatId", "66311",
                "discUI.intService.interactionHelper.interaction.offenseLocationId", "4101");
        assertTrue(page, page.contains("value=\"" + nbr + "\"") && !page.contains("errors"));

        // The library can be viewed only after it has been created for the saved case.
        page = client.post("/ims/discipline.do", "reqCode", "createDiscLibrary");
        assertTrue(page, !page.contains("errors"));
        page = client.get("/ims/discipline.do?reqCode=viewDiscLibrary");
        assertTrue(page, page.contains("<h3>File library</h3>") && !page.contains("errors"));

        // Clears any criteria left in the session before the search.
        client.post("/ims/discipline.do", "reqCode", "resetSearch");
        // Drops the D- prefix, so the fuzzy search gets only the timestamp part of the number.
        page = client.post("/ims/discipline.do", "reqCode", "search", "discUI.fuzzyDiscNbr", nbr.substring(2));
        assertTrue(page, page.contains("selectIntId=" + id + "\">6701</a>"));
        assertTrue(page, page.contains("<td>" + nbr + "</td>"));
    }

    @Test
    public void userWhoseLibraryViewPrivilegeIsDisabledViewsNoFileOfCaseLibrary() throws Exception {
        // Database name, user and password come from system properties and fall back to the given
        // defaults.
        Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + System.getProperty("db.name", "ccanet"),
                System.getProperty("db.user", "ccanet"), System.getProperty("db.password", "ccanet"));
        // One statement serves both the change and the restore; only the bound status differs.
        String status = "UPDATE SEC_PRIVILEGE SET PRIVILEGE_STATUS_ID = ? WHERE PRIVILEGE_TYPE_ID = 5"
                + " AND TARGET_ID = (SELECT TARGET_ID FROM SEC_TARGET WHERE TARGET_NAME = 'vfs_file')";
        PreparedStatement disable = db.prepareStatement(status);
        disable.setInt(1, 3);
        disable.executeUpdate();
        try {
            // The login comes after the update, so the session starts with the privilege row
            // already changed.
            client.login("admin", "admin123");
            client.get("/ims/discipline.do?reqCode=init");
            client.get("/ims/discipline.do?reqCode=setNewIntInmate&inmateId=6701");
            client.post("/ims/discipline.do", "reqCode", "createInt");
            client.post("/ims/discipline.do", "reqCode", "createDiscLibrary");
            String page = client.post("/ims/discipline.do", "reqCode", "editDiscLibrary");
            // Takes the query of the first link with a select parameter on the library page, to
            // open that node before the upload.
            Matcher node = Pattern.compile("href=\"[^\"]*\\?(select=[^\"]*)\"").matcher(page);
            assertTrue(page, node.find());
            client.get("/core/files/fileObjects.jsp?" + node.group(1));
            // Posts a hand-built multipart body with boundary XyZ that carries one file, new.txt,
            // whose content is new. The multipart format requires the CRLF line ends and the
            // closing --XyZ--.
            page = client.postBody("/core/fileObject.do?reqCode=upload", "multipart/form-data; boundary=XyZ",
                    "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"new.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nnew\r\n--XyZ--\r\n");
            // Selects the uploaded file through the link whose text is new.txt.
            node = Pattern.compile("href=\"[^\"]*\\?(select=[^\"]*)\">new.txt<").matcher(page);
            assertTrue(page, node.find());
            client.get("/core/files/fileObjects.jsp?" + node.group(1));
            page = client.get("/core/fileObject.do?reqCode=viewFile");
            // The file's content must not come back as the response.
            assertTrue(page, !page.equals("new"));
        } finally {
            // Puts status 2 back even when the test fails, then closes the connection and logs in
            // again so later tests run with the restored row.
            PreparedStatement enable = db.prepareStatement(status);
            enable.setInt(1, 2);
            enable.executeUpdate();
            db.close();
            client.login("admin", "admin123");
        }
    }
}
