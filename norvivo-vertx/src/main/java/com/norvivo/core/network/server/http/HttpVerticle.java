/*
 * Runs one HTTP server inside a Vert.x verticle. On start it builds every router class it was
 * given, plus the shutdown router, and lets each add its routes to a single Router. It then
 * listens on the port held by CommonVerticle. The deployment promise succeeds only once the port
 * is bound, and fails with the bind error otherwise.
 */
package com.norvivo.core.network.server.http;

import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;
import com.norvivo.core.network.server.http.router.HttpShutdownRouter;

import io.vertx.core.Promise;
import io.vertx.core.http.HttpServer;
import io.vertx.core.impl.logging.Logger;
import io.vertx.core.impl.logging.LoggerFactory;
import io.vertx.ext.web.Router;

import java.util.Set;

public class HttpVerticle extends CommonVerticle {
    /**
     * This is the same set object the owning server passes in, not a copy. Because start adds to
     * it, the caller's set also holds the shutdown router afterwards.
     */
    private Set<Class<? extends AbstractHttpRouter>> routeHandlerClasses;

    public HttpVerticle(int port, Set<Class<? extends AbstractHttpRouter>> routeHandlerClasses) {
        super(port);
        this.routeHandlerClasses = routeHandlerClasses;
    }

    @Override
    public void start(Promise<Void> startPromise) {
        Logger logger = LoggerFactory.getLogger(getClass());
        HttpServer httpServer = vertx.createHttpServer();
        Router router = Router.router(vertx);

        // Since this is a set, the add does nothing if the shutdown router was already listed.
        routeHandlerClasses.add(HttpShutdownRouter.class);
        for (Class<? extends AbstractHttpRouter> handlerClass : routeHandlerClasses) {
            // A router that cannot be built with its no-argument constructor, or whose route
            // method throws, is logged and skipped, so the remaining routers still mount.
            try {
                AbstractHttpRouter abstractRouteHandler = handlerClass.getDeclaredConstructor().newInstance();
                abstractRouteHandler.route(vertx, router);
            } catch (Exception e) {
                logger.error("handlerClass[" + handlerClass.getName() + "]", e);
            }
        }
        httpServer.requestHandler(router);

        // Now bind the server:
        httpServer.listen(port, http -> {
            if (http.succeeded()) {
                logger.info("HTTP server started on port " + port);
                startPromise.complete();
            } else {
                logger.info("HTTP server fail................................." + http.cause().getMessage());
                startPromise.fail(http.cause());
            }
        });

    }

    @Override
    public void stop() throws Exception {
        super.stop();

    }
}
