/*
 * Writes a small track log holding four events from three devices over three days and runs
 * GameTrackAnalysis.main. It then checks the newest report in track_out for per-step device
 * counts. The input file is deleted even when main throws. Report files are left in place, and the
 * newest is picked by sorted name.
 */
package com.syralor.blcx.tools;

import static org.junit.Assert.assertTrue;

import com.syralor.blcx.service.trackanalysis.GameTrackAnalysis;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

/**
 * GameTrackAnalysis.main counts, per tracking step, the devices seen from 2023-10-10 to 2023-10-12
 * in track/track.log* and writes the report to track_out/.
 */
public class GameTrackAnalysisTest {

    @Test
    public void mainWritesStepCounts() throws Exception {
        new File("track").mkdirs();
        File input = new File("track", "track.log.2023-10-10");
        // Each line is one JSON event: d1 opens the game and requests login on the first day, d2
        // opens on the second day, and d3 opens on the last day.
        Files.write(input.toPath(), Arrays.asList(
                "{\"time\":\"2023-10-10 10:00:00\",\"udId\":\"d1\",\"kingdom\":\"open_game\",\"creative\":\"c\"}",
                "{\"time\":\"2023-10-10 10:00:05\",\"udId\":\"d1\",\"kingdom\":\"sdk_login\",\"creative\":\"c\"}",
                "{\"time\":\"2023-10-11 09:00:00\",\"udId\":\"d2\",\"kingdom\":\"open_game\",\"creative\":\"c\"}",
                "{\"time\":\"2023-10-12 09:00:00\",\"udId\":\"d3\",\"kingdom\":\"open_game\",\"creative\":\"c\"}"));
        File out = new File("track_out");
        try {
            GameTrackAnalysis.main(new String[0]);
        } finally {
            input.delete();
        }
        // Only reports whose names start with the first log day are considered.
        File[] after = out.listFiles((d, n) -> n.startsWith("2023-10-10_track_stat_"));
        assertTrue(after.length > 0);
        // Sorting by path puts the latest name last, and that file is read below, so reports left
        // by earlier runs do not matter.
        Arrays.sort(after);
        String report = new String(Files.readAllBytes(after[after.length - 1].toPath()), "UTF-8");
        // d3 is on the end day, which is excluded
        assertTrue(report, report.contains("打开游戏 open_game\t2\t100%"));
        // Open game counts d1 and d2, so 2 is 100%; only d1 requested SDK login, 1 of 2, so 50%.
        assertTrue(report, report.contains("请求SDK登录 sdk_login\t1\t50%"));
    }
}
