/*
 * Builds a new host node from the request's host, description and channel array, stores it through
 * the host collection's update call, and then always replies with success.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.Arrays;
import java.util.HashSet;

@RouterAnnotation(path = "/actuator/host/add")
public class HostAddRouter extends AbstractActuatorRouter<HostAddRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        final HostNode hostNode = new HostNode();
        hostNode.setHost(message.host);
        hostNode.setDescription(message.description);
        // Duplicate channel names collapse in the set; a missing channels array would throw.
        hostNode.setChannels(new HashSet<>(Arrays.asList(message.channels)));
        // The update's return value is not checked.
        HostCollection.updateHostNode(hostNode);
        endOK(context);
    }

    public static class Message {
        public String host;
        public String[] channels;
        public String description;
    }
}
