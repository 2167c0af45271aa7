/*
 * Exposes files under VersionCollection.versionPath at /actuator/resource/version/, allowing
 * cross-origin GET requests from any origin. An inner StaticHandlerImpl subclass serves them and
 * writes a log line for each request before delegating to the parent. Like the deployment
 * resources, these files are served without the x-session check used by AbstractActuatorRouter.
 */
package com.norvivo.actuator.router;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpMethod;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.CorsHandler;
import io.vertx.ext.web.handler.FileSystemAccess;
import io.vertx.ext.web.handler.impl.StaticHandlerImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionResourceRouter extends AbstractHttpRouter {


    @Override
    public void route(Vertx vertx, Router router) {

        Route route = router.route("/actuator/resource/version/*");

        // The ".*" regex accepts every origin, while GET is the only method listed as allowed.
        route.handler(CorsHandler.create().addRelativeOrigin(".*").allowedMethod(HttpMethod.GET));

        route.handler(new VersionStaticHandler(VersionCollection.versionPath));
    }

    @Override
    public void handle(RoutingContext context) {

    }


    public class VersionStaticHandler extends StaticHandlerImpl {
        /**
         * The logger is named after the inner handler class, not the router.
         */
        private Logger logger = LoggerFactory.getLogger(this.getClass());

        public VersionStaticHandler(String staticRootDirectory) {
            // RELATIVE access means versionPath is treated as a relative root directory.
            super(FileSystemAccess.RELATIVE, staticRootDirectory);
        }

        @Override
        public void handle(RoutingContext context) {
            // Logged at info level for every file request on this route, before the file is
            // resolved.
            logger.info("VersionStaticHandler................................................");
            // The parent resolves the path below the root and serves the file.
            super.handle(context);

        }
    }
}
