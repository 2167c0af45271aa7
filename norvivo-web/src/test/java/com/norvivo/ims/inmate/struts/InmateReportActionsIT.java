/*
 * Requests a TCU criminal thinking score chart, with six scale scores as query parameters, and
 * checks that the answer reads as a 600 by 600 image. The request goes through a plain
 * HttpURLConnection to webapp.url, and the shared client only logs in.
 */
package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.struts.WebAppClient;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The TCU score charts of the started application: the scale scores given on the request are
 * drawn as a 600x600 PNG.
 */
public class InmateReportActionsIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @Test
    public void criminalThinkingScoresAreDrawnAsPng() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/ims/inmateReport.do?reqCode=TCUCTSScoreChart&EN=20&JU=18.5&PO=31&CH=24&CN=30&PI=19").openConnection();
        assertEquals(200, con.getResponseCode());
        // ImageIO chooses the decoder from the stream's content, so only the dimensions are
        // asserted.
        BufferedImage chart = ImageIO.read(con.getInputStream());
        assertEquals(600, chart.getWidth());
        assertEquals(600, chart.getHeight());
    }
}
