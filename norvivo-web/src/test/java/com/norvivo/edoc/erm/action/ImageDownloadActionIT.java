/*
 * Checks the category picture download: the body sent for a category with stored bytes equals
 * those bytes, and a category without bytes gets the same body as the static no-photo image.
 */
package com.norvivo.edoc.erm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The picture of a resource request category in the started application: the stored picture is
 * sent; a category without one gets the "no photo" picture.
 */
public class ImageDownloadActionIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        // Deletes the two fixed ids before inserting, so reruns do not clash; category 9102 is
        // stored without BINARY_IMAGE.
        EdocDatabase.sql("DELETE FROM ERM_CATEGORY WHERE CATEGORY_ID IN (9101, 9102)",
            "INSERT INTO ERM_CATEGORY (CATEGORY_ID, NAME, BINARY_IMAGE) VALUES (9101, 'IT Uniforms', CAST('JPEG-OF-UNIFORMS' AS BYTEA))",
            "INSERT INTO ERM_CATEGORY (CATEGORY_ID, NAME) VALUES (9102, 'IT Shoes')");
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void sendsTheStoredPictureOrNoPhoto() throws Exception {
        // The stored bytes are plain text, so the response body can be compared as a string.
        assertEquals("JPEG-OF-UNIFORMS", client.get("/edoc/ermImage.do?imageType=category&imageId=9101"));
        String noPhoto = client.get("/edoc/ermImage.do?imageType=category&imageId=9102");
        // The length check keeps two empty bodies from passing as equal.
        assertTrue(noPhoto.length() > 100 && noPhoto.equals(client.get("/core/images/noPhoto.jpg")));
    }
}
