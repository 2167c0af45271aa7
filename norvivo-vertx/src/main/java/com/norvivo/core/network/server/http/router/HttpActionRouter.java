/*
 * Serves every path under /action/. It looks up the handler registered for the exact request path
 * and dispatches to it, but only after the x-session header checks out. A missing handler, a bad
 * signature or an exception ends the request with MsgResponse.serverError.
 */
package com.norvivo.core.network.server.http.router;

import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.handler.HttpServerHandler;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.Vertx;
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

public class HttpActionRouter extends AbstractHttpRouter {
    /**
     * The other routers also use this as their reply content type.
     */
    public static String contentJsonType = "application/json;charset=UTF-8";
    public final static String action = "/action/";
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void route(Vertx vertx, Router router) {
        Route route = router.route(action + "*");
        route.handler(CorsHandler.create("*"));
        // BodyHandler must run before handle so that context.body() holds the request bytes.
        route.handler(BodyHandler.create());
        route.handler(context -> {
            handle(context);
        });
    }

    @Override
    public void handle(RoutingContext context) {
        // 通用处理
        HttpServerResponse response = context.response();
        response.putHeader(contentTypeTag, contentJsonType);
        HttpServerRequest request = context.request();
        String path = request.path();
        // HttpServerHandler writes these keys; for example, path /action/Login finds the handler
        // built from LoginHandler.
        HttpServerHandler<? extends AbstractHttpSession, ?> httpServerHandler = VertxSystem.httpServerMap.get(path);
        if (httpServerHandler != null) {
            String sessionParam = request.getHeader(sessionTag);
            if (sessionParam != null) {
                try {
                    // The header is a JSON session whose token must equal the encryption of the
                    // session itself. A session that fails this check never reaches a handler.
                    AbstractHttpSession xSession = Json.CODEC.fromString(sessionParam, AbstractHttpSession.class);
                    String code = VertxSystem.encrypt.encrypt(xSession);
                    boolean flag = code.equals(xSession.getToken());
                    if (flag) {
                        // The return skips the serverError reply below, because the handler ends
                        // the response itself.
                        httpServerHandler.dispatch(context, VertxSystem.httpSessionFactory.getSession(xSession), context.body().buffer());
                        return;
                    } else {
                        logger.info("签名失败..........");
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }
            } else {
                logger.info("xSession 为空..........");
            }
        } else {
            logger.info("协议[" + path + "]不存在");
        }
        response.end(MsgResponse.serverError);
    }
}
