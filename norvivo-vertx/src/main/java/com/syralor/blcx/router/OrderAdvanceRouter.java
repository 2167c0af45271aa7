package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;
import com.syralor.blcx.sdk.SDK;
import com.syralor.blcx.sdk.SdkManager;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 预创建订单
 */
@RouterAnnotation(path = "/center/order/advance/*")
public class OrderAdvanceRouter extends HttpCommonRouter {
    private final Logger logger = LoggerFactory.getLogger(OrderAdvanceRouter.class);
    /**
     * Fixed reply body with result false and a tip, encoded once as JSON when the class loads.
     */
    private static final Buffer NO_SDK = Json.CODEC.toBuffer(Json.CODEC.fromString("{\"result\": false, \"tip\": \"SDK 不存在\"}", Map.class));

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        // platform must be numeric; a missing value makes Integer.valueOf throw.
        int platform = Integer.valueOf(request.getParam("platform"));
        String code = request.getParam("code");
        SDK sdk = SdkManager.getSDK(platform);
    }
}
