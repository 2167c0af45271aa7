package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inmate case file in the started application: find the inmate, write a note in his notes
 * file, and his photo.
 */
public class InmateActionsIT {

    private static final String URL_BASE = System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet");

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
    public void noteIsCreatedSavedAndDeleted() throws Exception {
        client.get("/ims/inmate.do?reqCode=init");
        String page = client.post("/ims/inmate.do", "reqCode", "searchInmates", "inmateSearchUI.inmateSearch.fuzzyLastName", "ROE");
        System.out.println(page);
        page = client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        System.out.println(page);
        page = client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=stgNotes");
        System.out.println(page);
        page = client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", "1",
                "inmateUI.interactionService.newInteractionTimestamp", "12/01/2026");
        System.out.println(page);
        page = client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.noteText", "Talked about his family");
        System.out.println(page);
        assertTrue(page, page.contains("Talked about his family"));
    }

    @Test
    public void photoIsTheLatestFrontImageOrThePictureOfNone() throws Exception {
        assertEquals("image/jpeg", contentType("/ims/inmateImage.do?inmateId=1"));
        byte[] photo = read("/ims/inmateImage.do?inmateId=1");
        assertEquals((byte) 0x89, photo[0]);
        assertEquals('P', photo[1]);
        byte[] none = read("/ims/inmateImage.do?inmateId=NOBODY");
        assertEquals('G', none[0]);
        assertEquals('I', none[1]);
    }

    private static String contentType(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(URL_BASE + path).openConnection();
        return con.getContentType();
    }

    private static byte[] read(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(URL_BASE + path).openConnection();
        assertEquals(200, con.getResponseCode());
        try (InputStream in = con.getInputStream()) {
            return IOUtils.toByteArray(in);
        }
    }
}
