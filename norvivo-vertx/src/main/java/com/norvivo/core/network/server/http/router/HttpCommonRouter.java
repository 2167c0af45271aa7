/*
 * Base for routers that mount at the path from their @RouterAnnotation. After setting the JSON
 * content type, it hands the raw request and response to the subclass's response method. The
 * subclass must end the response itself.
 */
package com.norvivo.core.network.server.http.router;

import com.norvivo.core.annotation.RouterAnnotation;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServerRequest;
import io.vertx.core.http.HttpServerResponse;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.CorsHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpCommonRouter extends AbstractHttpRouter {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void route(Vertx vertx, Router router) {
        RouterAnnotation annotation = this.getClass().getAnnotation(RouterAnnotation.class);
        String path = annotation != null ? annotation.path() : null;
        // Without the annotation no route is added, and the router does nothing.
        if (path != null) {
            if (!path.startsWith("/")) {
                // A path without a leading slash is only logged; the route is still registered
                // with that path.
                logger.error("", new Exception("路径path[" + path + "]地址必须以 “/”开头"));
            }
            Route route = router.route(path);
            route.handler(CorsHandler.create("*"));
            route.handler(BodyHandler.create());
            route.handler(context -> {
                handle(context);
            });
        }
    }

    @Override
    public void handle(RoutingContext context) {
        HttpServerResponse response = context.response();
        response.putHeader(contentTypeTag, HttpActionRouter.contentJsonType);
        response(context.request(), response);
    }

    public abstract void response(HttpServerRequest httpServerRequest, HttpServerResponse response);
}
