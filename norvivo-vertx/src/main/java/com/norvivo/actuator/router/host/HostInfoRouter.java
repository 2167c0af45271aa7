/*
 * Looks up one host by name, refreshes it through the server collection and replies with the node.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/host/info")
public class HostInfoRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String host) {
        final HostNode hostNode = HostCollection.getHostNode(host);
        // An unknown host yields null, which skips the refresh and is still handed to the end
        // helper as the reply.
        if (hostNode != null) {
            ServerCollection.fetchHostInfo(hostNode);
        }
        end(context, hostNode);
    }
}
