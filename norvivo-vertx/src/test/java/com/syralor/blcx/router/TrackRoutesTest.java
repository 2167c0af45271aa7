/*
 * Tests that the track route both writes each event to the track log file and feeds the download
 * report. Two events are sent with a fresh device id. The test then polls the log until that id
 * appears. Finally it asks for a report covering today through tomorrow and looks for both step
 * lines.
 */
package com.syralor.blcx.router;

import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class TrackRoutesTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void trackIsLoggedAndCountedInDownload() throws Exception {
        // nanoTime makes the device id unique, so a match in the shared log belongs to this run.
        String udId = "dev" + System.nanoTime();
        assertTrue(CenterTestSupport.get("/center/track?udId=" + udId + "&kingdom=open_game&creative=c1").contains("true"));
        CenterTestSupport.get("/center/track?udId=" + udId + "&kingdom=sdk_login&creative=c1");

        // the TrackRouter logger writes track/track.log (working directory) asynchronously
        Path log = Paths.get("track", "track.log");
        // Polls up to 50 times at 100 ms, about five seconds, then asserts anyway, so a write that
        // never arrives fails the test.
        for (int i = 0; i < 50 && !(Files.exists(log) && new String(Files.readAllBytes(log), "UTF-8").contains(udId)); i++) {
            Thread.sleep(100);
        }
        assertTrue(new String(Files.readAllBytes(log), "UTF-8").contains("\"udId\":\"" + udId + "\""));

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 86400000 ms is one day, so the range runs from today's date to tomorrow's and covers the
        // events just sent.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        String report = CenterTestSupport.get("/center/action/track/download?startTime=" + today + "&endTime=" + tomorrow);
        assertTrue(report, report.contains("打开游戏 open_game\t"));
        assertTrue(report, report.contains("请求SDK登录 sdk_login\t"));
    }
}
