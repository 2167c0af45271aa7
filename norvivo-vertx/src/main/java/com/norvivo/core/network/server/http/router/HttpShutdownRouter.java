/*
 * Exposes /management/shutdown, which checks a time and a signed token taken from the request.
 * When both pass, it starts VertxServer.shutdown and then waits for threads to finish. The check,
 * the start of shutdown and the reply all happen within one request. Completion is reported only
 * in the log.
 */
package com.norvivo.core.network.server.http.router;

import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.util.ApplicationUtils;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.CorsHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Always mounted by HttpVerticle; stops the server when given a current time (milliseconds, within
 * maxDelay of this server's clock) and a matching signed token.
 */
public class HttpShutdownRouter extends AbstractHttpRouter {
    public static final String path = "/management/shutdown";
    /** A signed time older or newer than this is refused, so a captured token cannot be replayed later on. */
    private static final long maxDelay = 60 * 1000;

    @Override
    public void route(Vertx vertx, Router router) {
        Route route = router.route(path);
        route.handler(CorsHandler.create("*"));
        route.handler(BodyHandler.create());
        route.handler(context -> {
            handle(context);
        });
    }

    @Override
    public void handle(RoutingContext context) {
        Logger logger = LoggerFactory.getLogger(getClass());
        HttpServerResponse response = context.response();
        response.putHeader(contentTypeTag, HttpActionRouter.contentJsonType);
        // A JSON object body takes precedence; otherwise time and token are read from the request
        // parameters, where time must parse as a long.
        JsonObject entries = context.body().asJsonObject();
        Long time = null;
        String token;
        if (entries != null) {
            time = entries.getLong("time");
            token = entries.getString("token");
        } else {
            HttpServerRequest request = context.request();
            String timeStr = request.getParam("time");
            if (timeStr != null) {
                time = Long.parseLong(timeStr);
            }
            token = request.getParam("token");
        }
        if (time != null && token != null) {
            // The token must equal the encryption of "t=" plus the time, e.g. "t=1000", and the
            // time must be the current one.
            String sign = sign(time);
            // Example: with the clock at 100000, a time of 40000 differs by exactly 60000 and
            // passes, while 39999 is refused.
            if (sign.equals(token) && Math.abs(System.currentTimeMillis() - time) <= maxDelay) {
                try {
                    Promise<Boolean> shutdown = VertxServer.shutdown();
                    Future<Boolean> future = shutdown.future();
                    // These callbacks run after handle has already replied.
                    future.onSuccess(res -> {
                        logger.info("vert网络服务关闭...............onSuccess");
                        checkThread();
                    }).onFailure(res -> {
                        logger.error("vert网络服务关闭错误", res)
                        ;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                logger.info("签名错误[" + time + "], token[" + token + "]");
            }
        } else {
            logger.info("参数错误time[" + time + "], token[" + token + "]");
        }
        // Every branch replies ok, so a refused or malformed request looks the same to the caller
        // as an accepted one.
        response.end(MsgResponse.ok);
    }

    /**
     * Polls up to 20 times, sleeping one second before each check, and stops at the first check
     * that ApplicationUtils.threadState reports as closed. The flag it passes is false for rounds
     * 0 to 15 and true for the last four, 16 to 19.
     */
    private void checkThread() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            boolean isClose = ApplicationUtils.threadState(i > 15);
            LoggerFactory.getLogger(getClass()).info("等待进程关闭..................");
            if (isClose) {
                break;
            }

        }
    }

    /**
     * Because this is public and static, any code with the same VertxSystem.encrypt can produce a
     * token this router accepts.
     */
    public static String sign(long time) {
        return VertxSystem.encrypt.encrypt("t=" + time);
    }

}
