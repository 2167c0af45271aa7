/*
 * Builds a track-analysis report for a date range and writes it to
 * track_out/track_analysis_data.txt under the working directory. The file is then sent back as a
 * download. Any failure in date parsing, analysis or file writing is logged and answered with the
 * JSON string "error" instead of the file.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.service.trackanalysis.GameTrackAnalysis;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RouterAnnotation(path = "/center/action/track/download")
public class TrackDownloadRouter extends HttpCommonRouter {
    private static final Logger logger = LoggerFactory.getLogger(TrackDownloadRouter.class);

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        new AbstractMsgResponse();
        String startTimeStr = request.getParam("startTime");
        String endTimeStr = request.getParam("endTime");

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Dates use yyyy-MM-dd in the JVM's default time zone. A missing startTime falls back
            // to 1970-01-01 and a missing endTime to 2099-01-01, so omitting both spans every
            // timestamp up to 2099. A malformed date throws ParseException, which reaches the
            // catch.
            long startTime = simpleDateFormat.parse(startTimeStr == null ? "1970-01-01" : startTimeStr).getTime();
            long endTime = simpleDateFormat.parse(endTimeStr == null ? "2099-01-01" : endTimeStr).getTime();

            String result = GameTrackAnalysis.analysisResult(null, startTime, endTime, 1, 1);
            File file = new File("track_out");
            if (!file.exists()) {
                // 创建文件夹
                file.mkdirs();
            }

            file = new File("track_out" + File.separator + "track_analysis_data.txt");
            // FileOutputStream truncates, so each request replaces the previous report.
            // try-with-resources closes the stream before sendFile reads the file.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(result.getBytes());
            }

            // The attachment header names the download test.txt, URL-encoded, regardless of the
            // file name on disk.
            response.putHeader("content-disposition", "attachment;fileName=" + URLEncoder.encode("test.txt", "UTF-8"));
            response.sendFile("track_out" + File.separator + "track_analysis_data.txt");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            String body = "error";
            response.end(Json.CODEC.toBuffer(body));
        }
    }
}
