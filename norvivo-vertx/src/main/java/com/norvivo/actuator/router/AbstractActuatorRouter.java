/*
 * Base class for actuator HTTP endpoints that need a signed session. It mounts the endpoint on the
 * path from its RouterAnnotation, with open CORS and an unlimited body handler. It then checks the
 * x-session header, decodes the body into the subclass's type parameter M, and passes both to
 * response. The constructor resolves M from the subclass's generic declaration, and handle uses
 * that class to pick a registered RouterCodec or else falls back to Json. The end helpers write
 * the standard MsgResponse replies.
 */
package com.norvivo.actuator.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;
import com.norvivo.core.network.server.http.router.HttpActionRouter;
import com.norvivo.core.network.server.http.router.codec.RouterCodec;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.service.util.GenericsUtils;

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

public abstract class AbstractActuatorRouter<M> extends AbstractHttpRouter {

    public Logger logger = LoggerFactory.getLogger(this.getClass());

    protected Class<M> prototype;

    public AbstractActuatorRouter() {
        // Asks GenericsUtils for the class bound to M by the concrete subclass, for example
        // String[] for a router declared as AbstractActuatorRouter<String[]>; only the first entry
        // is kept.
        Class<?>[] classes = GenericsUtils.getParameterizedType(this.getClass(), AbstractActuatorRouter.class, "M");
        this.prototype = (Class<M>) classes[0];
    }


    @Override
    public void route(Vertx vertx, Router router) {

        String path = null;
        // Without a RouterAnnotation, path stays null and nothing is mounted, so the annotation is
        // what makes a subclass reachable.
        RouterAnnotation uiRouterAnnot = this.getClass().getAnnotation(RouterAnnotation.class);
        if (uiRouterAnnot != null) {
            path = uiRouterAnnot.path();
        }

        if (path != null) {
            // A path lacking the leading slash is only logged; the route is still registered with
            // that path.
            if (!path.startsWith("/")) {
                logger.error("", new Exception("路径path[" + path + "]地址必须以 “/”开头"));
            }

            Route route = router.route(path);

            route.handler(CorsHandler.create("*"));
            // No size limit: version uploads carry library jars larger than the 10 MB default.
            route.handler(BodyHandler.create().setBodyLimit(-1));
            // Handlers run in registration order, so CORS headers are applied and the body is
            // fully read before handle runs.
            route.handler(context -> handle(context));
        }
    }

    @Override
    public void handle(RoutingContext context) {
        HttpServerResponse response = context.response();
        // The content type is set before any branch, so error replies below are also labelled as
        // JSON.
        response.putHeader("content-type", HttpActionRouter.contentJsonType);

        HttpServerRequest request = context.request();

        String xses = request.getHeader("x-session");


        if (xses != null) {
            try {
                // The header holds the session as JSON, in the form the login endpoint returns it.
                AbstractHttpSession httpXSession = Json.CODEC.fromString(xses, AbstractHttpSession.class);

                // Recomputes the token from the received session and compares it with the token
                // the client sent; on a mismatch an error is sent and response is never called.
                String expectedToken = VertxSystem.encrypt.encrypt(httpXSession);
                boolean flag = expectedToken.equals(httpXSession.getToken());
                if (!flag) {
                    logger.info("签名失败..........");
                    response.end(MsgResponse.error("签名失败"));
                    return;
                }

                M tempMessage = null;
                // When the request has no body the buffer is null and the subclass receives a null
                // message.
                Buffer buffer = context.body().buffer();
                if (buffer != null) {
                    // A codec registered for the prototype class takes priority; otherwise the
                    // body is parsed as JSON into the prototype type.
                    RouterCodec routerCodec = RouterCodec.map.get(prototype);
                    tempMessage = routerCodec != null ? (M) routerCodec.fromBuffer(buffer) : Json.CODEC.fromBuffer(buffer, prototype);
                }

                response(context, httpXSession, tempMessage);
            } catch (Exception e) {
                logger.error("", e);
                response.end(MsgResponse.error(e.getMessage()));
            }
        } else {
            logger.info("Header[x-session] 为空..........");
            response.end(MsgResponse.error("Header[x-session] 为空"));
        }
    }

    /**
     * Called only after the session token matched; the base class sends nothing afterwards, so the
     * implementation ends the response.
     */
    public abstract void response(RoutingContext context, AbstractHttpSession httpXSession, M tempMessage);


    public void end(RoutingContext context, Object content) {
        context.response().end(MsgResponse.response(content).toBuffer());
    }


    public void endOK(RoutingContext context) {
        context.response().end(MsgResponse.ok);
    }


    public void endError(RoutingContext context) {
        context.response().end(MsgResponse.serverError);
    }

    public void endError(RoutingContext context, String content) {
        context.response().end(MsgResponse.error(content));
    }

}
