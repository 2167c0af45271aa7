/*
 * Exposes files under DeploymentCollection.deploymentPath at /actuator/resource/deployment/,
 * allowing cross-origin GET requests. The files are served by an inner StaticHandlerImpl subclass
 * whose handle only delegates to the parent. Unlike the AbstractActuatorRouter endpoints, no
 * x-session check applies here.
 */
package com.norvivo.actuator.router;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpMethod;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.CorsHandler;
import io.vertx.ext.web.handler.FileSystemAccess;
import io.vertx.ext.web.handler.impl.StaticHandlerImpl;

public class DeploymentResourceRouter extends AbstractHttpRouter {

    @Override
    public void route(Vertx vertx, Router router) {

        Route route = router.route("/actuator/resource/deployment/*");

        // addRelativeOrigin takes a regex, so ".*" matches every origin; GET is the only method
        // listed as allowed.
        route.handler(CorsHandler.create().addRelativeOrigin(".*").allowedMethod(HttpMethod.GET));

        route.handler(new VersionStaticHandler(DeploymentCollection.deploymentPath));
    }

    @Override
    public void handle(RoutingContext context) {

    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing router.
     */
    public class VersionStaticHandler extends StaticHandlerImpl {

        public VersionStaticHandler(String staticRootDirectory) {
            // RELATIVE access makes the handler treat the given root as a relative path.
            super(FileSystemAccess.RELATIVE, staticRootDirectory);
        }

        @Override
        public void handle(RoutingContext context) {

            super.handle(context);
        }
    }
}
