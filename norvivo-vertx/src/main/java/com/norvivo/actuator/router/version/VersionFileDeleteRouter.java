/*
 * The body is a bare path string handed to VersionCollection.fileDelete, and the request ends with
 * whatever that call returns.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 删除VersionFile
 */
@RouterAnnotation(path = "/actuator/version/fileDelete")
public class VersionFileDeleteRouter extends AbstractActuatorRouter<String> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String path) {
        end(context, VersionCollection.fileDelete(path));
    }

}
