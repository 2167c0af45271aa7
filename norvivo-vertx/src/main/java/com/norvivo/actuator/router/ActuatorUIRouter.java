/*
 * Serves the actuator UI's static files from the actuator/ui directory under the /actuator/ui/
 * path, with CORS open to any origin.
 */
package com.norvivo.actuator.router;

import com.norvivo.core.network.server.http.router.AbstractHttpRouter;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.CorsHandler;
import io.vertx.ext.web.handler.StaticHandler;

public class ActuatorUIRouter extends AbstractHttpRouter {

    public static final String root = "actuator/ui";

    @Override
    public void route(Vertx vertx, Router router) {

        Route route = router.route("/actuator/ui/*");

        route.handler(CorsHandler.create("*"));

        // StaticHandler answers these requests, so this router's own handle is never registered
        // and is left empty.
        route.handler(StaticHandler.create(root));

    }

    @Override
    public void handle(RoutingContext context) {

    }

}
