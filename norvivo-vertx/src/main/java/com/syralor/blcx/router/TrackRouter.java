/*
 * Collects client tracking data. For each request it puts the remote IP, the server's formatted
 * current time and a fixed list of query parameters into an insertion-ordered map. It writes that
 * map as one JSON line to the logger named TrackRouter and then answers with an
 * AbstractMsgResponse whose result is true.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据收集
 */
@RouterAnnotation(path = "/center/track")
public class TrackRouter extends HttpCommonRouter {
    protected transient Logger loggerTrack = LoggerFactory.getLogger("TrackRouter");
    private static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Copied from the query string in this order. A key absent from the request is still put with
     * a null value, so every logged line carries the same fields in the same order.
     */
    private static final String[] params = {"APIVersion", "clientVersion", "creative", "extra", "gameId", "h5t", "phone", "ratio", "serverId", "source", "system", "udId", "kingdom", "phylum"};

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ip", request.remoteAddress().host());
        map.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        for (int i = 0, len = params.length; i < len; i++) {
            String key = params[i];
            map.put(key, request.getParam(key));
        }
        try {
            loggerTrack.info(objectMapper.writeValueAsString(map));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();
        msgResponse.setResult(true);
        response.end(msgResponse.toBuffer());
    }
}
