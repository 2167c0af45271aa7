/*
 * Reconciles the invalid entry through a sequence of inmateTrust.do requests in one logged-in
 * session. After the search, the later requests name no entry, or only the inmate, so each one
 * acts on what the session kept from the request before it, and the order cannot change. The final
 * search checks the stored state, not only the page that the save returned.
 */
package com.norvivo.ims.ims2.inmate.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reconciling the invalid temporary PTF entry of the seed (inmate number 999, matching no booking)
 * in the started application, logged in as admin: it is given the seeded booking 1 and saved.
 */
public class InmateTrustActionsIT {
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
    public void savesTheInvalidEntryWithTheInmateSetAsAValidEntry() throws Exception {
        String page = client.get("/ims2/inmateTrust.do?reqCode=searchInvalidTPTF");
        // The "<" after INVALID-1 requires the text to end at a tag, so an entry such as
        // INVALID-10 would not match.
        assertTrue(page, page.contains("INVALID-1<") && page.contains("999"));
        client.get("/ims2/inmateTrust.do?reqCode=loadSelectedInvalidTPTF&invalidTPTFTranSeq=1");
        page = client.get("/ims2/inmateTrust.do?reqCode=setInvalidTPTFInmate&inmateId=1");
        assertTrue(page, page.contains("id=\"selected\""));
        page = client.get("/ims2/inmateTrust.do?reqCode=saveInvalidTPTF");
        assertFalse(page, page.contains("INVALID-1<"));
        assertTrue(page, page.contains("<td>VALID-") && page.contains("WESTERN UNION LOCKBOX DEPOSIT"));
        page = client.get("/ims2/inmateTrust.do?reqCode=searchInvalidTPTF");
        // A fresh search must no longer list the entry, which shows the save removed it from the
        // invalid entries themselves.
        assertFalse(page, page.contains("INVALID-1<"));
    }
}
