/*
 * Base for routers at an annotated path whose JSON body is decoded into the type argument M before
 * the subclass's response method runs. Unlike HttpCommonRouter, the route also carries a Vert.x
 * web session handler.
 */
package com.norvivo.core.network.server.http.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.service.util.GenericsUtils;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.core.json.Json;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.CorsHandler;
import io.vertx.ext.web.handler.SessionHandler;
import io.vertx.ext.web.sstore.LocalSessionStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpMessageRouter<M> extends AbstractHttpRouter {

    protected Logger logger = LoggerFactory.getLogger(getClass());
    protected Class<M> prototype;

    public HttpMessageRouter() {
        Class[] prototypes = GenericsUtils.getParameterizedType(getClass(), HttpMessageRouter.class, "M");
        // This is the first class GenericsUtils resolves for type variable M, so a subclass must
        // bind M to a concrete class.
        prototype = prototypes[0];
    }

    @Override
    public void route(Vertx vertx, Router router) {
        RouterAnnotation annotation = this.getClass().getAnnotation(RouterAnnotation.class);
        String path = annotation != null ? annotation.path() : null;
        if (path != null) {
            if (!path.startsWith("/")) {
                logger.error("", new Exception("路径path[" + path + "]地址必须以 “/”开头"));
            }
            Route route = router.route(path);
            // Session handling comes first in the chain, ahead of CORS and body parsing, and is
            // backed by a store held in the memory of this Vert.x instance.
            route.handler(SessionHandler.create(LocalSessionStore.create(vertx)));
            route.handler(CorsHandler.create("*"));
            route.handler(BodyHandler.create());
            route.handler(context -> {
                handle(context);
            });
        }
    }

    @Override
    public void handle(RoutingContext context) {
        // 通用处理
        HttpServerResponse response = context.response();
        response.putHeader(contentTypeTag, HttpActionRouter.contentJsonType);
        Buffer buffer = context.body().buffer();
        // When there is no body buffer, response receives null; a body that is not valid JSON for
        // M makes the decode throw before response runs.
        M m = buffer != null ? Json.CODEC.fromBuffer(buffer, prototype) : null;
        response(context, m);
    }

    public abstract void response(RoutingContext context, M m);

}
