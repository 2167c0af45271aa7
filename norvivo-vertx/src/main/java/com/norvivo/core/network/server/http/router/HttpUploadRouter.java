/*
 * Base for upload endpoints at the path given by getPath. It validates the x-session header
 * against the stored session or against the header's own signature, then lets the subclass's
 * upload build the reply. A failed check or an exception leaves the reply as
 * MsgResponse.serverError.
 */
package com.norvivo.core.network.server.http.router;

import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.CorsHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpUploadRouter<S extends AbstractHttpSession> extends AbstractHttpRouter {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void route(Vertx vertx, Router router) {
        Route route = router.route(getPath());
        route.handler(CorsHandler.create("*"));
        route.handler(BodyHandler.create());
        route.handler(context -> {
            handle(context);
        });
    }

    @Override
    public void handle(RoutingContext context) {
        // 通用处理
        HttpServerResponse response = context.response();
        response.putHeader(contentTypeTag, HttpActionRouter.contentJsonType);
        HttpServerRequest request = context.request();
        // This is the default reply; only a passed check followed by a returning upload replaces
        // it.
        Buffer buffer = MsgResponse.serverError;
        String sessionParam = request.getHeader(sessionTag);
        if (sessionParam != null) {
            try {
                AbstractHttpSession xSession = Json.CODEC.fromString(sessionParam, AbstractHttpSession.class);
                AbstractHttpSession session = VertxSystem.httpSessionFactory.getSession(xSession);
                boolean flag;
                if (session != null) {
                    // A token equal to the stored session's token is accepted as is. Otherwise a
                    // correctly signed header replaces the stored token with the new signature.
                    flag = session.getToken().equals(xSession.getToken());
                    if (!flag) {
                        String code = VertxSystem.encrypt.encrypt(xSession);
                        flag = code.equals(xSession.getToken());
                        if (flag) {
                            session.setToken(code);
                        }
                    }
                } else {
                    // With no stored session the signature alone decides, and upload is then
                    // called with a null session.
                    String code = VertxSystem.encrypt.encrypt(xSession);
                    flag = code.equals(xSession.getToken());
                }
                if (flag) {
                    buffer = upload((S) session, context).toBuffer();
                } else {
                    logger.info("签名失败..........");
                }
            } catch (Exception e) {
                // An exception from parsing, from the factory or from upload is logged, and
                // serverError is sent.
                logger.error("", e);
            }
        } else {
            logger.info("xSession 为空..........");
        }

        response.end(buffer);
    }

    /**
     * Unlike the annotated routers, this path is not checked for a leading slash.
     */
    public abstract String getPath();

    public abstract MsgResponse upload(S session, RoutingContext context);
}
