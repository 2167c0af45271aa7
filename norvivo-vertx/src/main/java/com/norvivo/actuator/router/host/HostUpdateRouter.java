/*
 * Replaces the channels and description of an existing host and saves it through the host
 * collection, replying with the update's flag, or with false when the host is unknown.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.HashSet;
import java.util.List;

@RouterAnnotation(path = "/actuator/host/update")
public class HostUpdateRouter extends AbstractActuatorRouter<HostUpdateRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        boolean flag = false;
        HostNode hostNode = HostCollection.getHostNode(message.host);
        if (hostNode != null) {
            // List.of throws on a null array or null elements; duplicates are allowed there and
            // then collapse in the set, and the host name itself is never changed.
            hostNode.setChannels(new HashSet<>(List.of(message.channels)));
            hostNode.setDescription(message.description);
            flag = HostCollection.updateHostNode(hostNode);
        }
        context.response().end(MsgResponse.flag(flag));
    }

    public static class Message {
        public String host;
        public String[] channels;
        public String description;
    }
}
