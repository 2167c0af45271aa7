/*
 * Contract for every router: route mounts its handlers on the Vert.x Router, and handle serves
 * each request; the two header names are shared constants.
 */
package com.norvivo.core.network.server.http.router;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

public abstract class AbstractHttpRouter {
    public static final String contentTypeTag = "content-type";
    public static final String sessionTag = "x-session";

    public abstract void route(Vertx vertx, Router router);

    public abstract void handle(RoutingContext context);


}
