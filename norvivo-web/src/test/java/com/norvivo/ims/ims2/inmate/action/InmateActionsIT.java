package com.norvivo.ims.ims2.inmate.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inmate view of the started application, logged in as admin (group CCANET_ADMINS, granted
 * the target ims.ims2.inmate by the seed): the booking of the seed data with its details and photo,
 * and its property receipt signed (the logo from the application's images, setting IMS2_SIGN_LOGO_URL).
 */
public class InmateActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    /**
     * Encodes a blank 40 by 20 RGB image in the given ImageIO format, to be used as a signature.
     */
    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    @Test
    public void showsTheBookingWithItsDetails() throws Exception {
        String page = client.get("/ims2/inmate.do?reqCode=get&inmateId=1");
        assertTrue(page, page.contains("A1001") && page.contains("THEFT") && page.contains("DOUGH")
                && page.contains("TATTOO LEFT ARM") && page.contains("NASHVILLE") && page.contains("JUMPSUIT"));
    }

    @Test
    public void downloadsTheFrontPhotoOfTheBooking() throws Exception {
        String photo = client.get("/ims2/inmateImage.do?sysId=1");
        // The PNG signature's first byte is not valid text, so it reads back as U+FFFD. The length
        // bound fails if anything much larger than a small image is returned.
        assertTrue(photo.startsWith("\uFFFDPNG") && photo.contains("IHDR") && photo.length() < 400);
    }

    @Test
    public void signsThePropertyReceiptOfTheInmateInView() throws Exception {
        // Sign acts on the inmate in view, so inmate 1 must be loaded into the session first.
        client.get("/ims2/inmate.do?reqCode=get&inmateId=1");
        // The one blank image serves as both the inmate's and the user's signature.
        String signature = Base64.getEncoder().encodeToString(image("jpeg"));
        String pdf = client.post("/ims2/inmate.do", "reqCode", "sign", "inmatejpegstr", signature, "userjpegstr", signature);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Image"));
    }
}
