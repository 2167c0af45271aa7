/*
 * Receives client error reports posted as JSON, stamps each with the caller's host and the server
 * time, and writes it as one JSON line to the ClientLogRouter logger. Each error entry is keyed by
 * its hash in a static map of last notice times, so a given hash triggers at most one Feishu
 * notice per hour across all requests. Every report is answered with a result of true.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syralor.blcx.client.ClientError;
import com.syralor.blcx.client.ClientErrorContent;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.router.feishu.FeiShuNotice;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;
import io.vertx.ext.web.RoutingContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收客户端日志
 */
@RouterAnnotation(path = "/center/clientLog")
public class ClientLogRouter extends HttpCommonRouter {
    /**
     * Named logger rather than a class logger; each report is written to it as a single JSON
     * string.
     */
    protected transient Logger loggerTrack = LoggerFactory.getLogger("ClientLogRouter");

    private static final String feiShuNoticeUrl = "https://open.feishu.cn/open-apis/bot/v2/hook/YOUR_HOOK_TOKEN";
    private static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Maps an error hash to the millisecond time it was last sent to Feishu; entries are added on
     * first sight and not removed here.
     */
    private static final Map<Long, Long> ERROR_NOTICE_FEISHU_MAP = new HashMap<>();
    /**
     * One hour in milliseconds (60 × 60 × 1000).
     */
    private static final long NOTICE_INTERVAL_TIME = 3600000L;

    /**
     * Left empty: this router does its work in handle.
     */
    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
    }

    @Override
    public void handle(RoutingContext context) {
        Buffer buffer = context.body().buffer();
        byte[] bytes = buffer.getBytes();
        String data = new String(bytes);

        ClientError clientError = Json.CODEC.fromString(data, ClientError.class);
        clientError.setIp(context.request().remoteAddress().host());
        clientError.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

        try {
            loggerTrack.info(objectMapper.writeValueAsString(clientError));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        long curTime = System.currentTimeMillis();
        List<ClientErrorContent> needNoticeErrors = new ArrayList<>();
        for (ClientErrorContent errorContent : clientError.getContent()) {
            // A hash seen for the first time gets 0, so curTime - 0 exceeds the hour and it is
            // notified; if it was notified 30 minutes ago, 1,800,000 is not above 3,600,000 and it
            // is skipped.
            Long lastNoticeTime = ERROR_NOTICE_FEISHU_MAP.computeIfAbsent(errorContent.getHash(), key -> 0L);
            if (curTime - lastNoticeTime > NOTICE_INTERVAL_TIME) {
                needNoticeErrors.add(errorContent);
                ERROR_NOTICE_FEISHU_MAP.put(errorContent.getHash(), curTime);
            }
        }

        for (ClientErrorContent needNoticeError : needNoticeErrors) {
            // The same report object is reused with its content replaced by one entry per notice,
            // so each Feishu message carries exactly one error; after the loop the object holds
            // only the last notified entry.
            clientError.setContent(List.of(needNoticeError));
            FeiShuNotice.doNotice(CoreConfig.feiShuNoticeUrl != null ? CoreConfig.feiShuNoticeUrl : feiShuNoticeUrl, clientError);
        }

        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        msgResponse.setResult(true);
        context.response().end(msgResponse.toBuffer());
    }
}
