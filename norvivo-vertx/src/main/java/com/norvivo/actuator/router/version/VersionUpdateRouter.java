/*
 * Renames a version through VersionCollection.update, whose result is the response. Unlike
 * VersionAddRouter, nothing here trims the names or checks that they exist.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 修改Version
 */
@RouterAnnotation(path = "/actuator/version/update")
public class VersionUpdateRouter extends AbstractActuatorRouter<VersionUpdateRouter.Message> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        end(context, VersionCollection.update(message.version,message.newVersion));
    }

    public static class Message {
        public String version;
        public String newVersion;
    }
}
