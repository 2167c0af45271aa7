/*
 * Answers the test path with the JSON encoding of the string "yes" whatever the request holds, so
 * it can serve as a reachability check.
 */
package com.syralor.blcx.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.http.router.HttpCommonRouter;

import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;

@RouterAnnotation(path = "/center/action/test")
public class TestRouter extends HttpCommonRouter {

    @Override
    public void response(HttpServerRequest request, HttpServerResponse response) {
        new AbstractMsgResponse();
        String body = "yes";
        response.end(Json.CODEC.toBuffer(body));
    }
}
