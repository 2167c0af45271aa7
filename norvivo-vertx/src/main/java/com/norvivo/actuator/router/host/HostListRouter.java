/*
 * Lists all hosts and marks each one with the process id of the cluster member whose event bus
 * address matches the host, or 0 when no member matches.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.actuator.config.MemberAttrType;
import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterAnnotation(path = "/actuator/host/list")
public class HostListRouter extends AbstractActuatorRouter<Void> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Void message) {
        final List<HostNode> hostNodes = HostCollection.getHostNodes();
        // Maps event bus address to pid, built from the cluster members that carry both
        // attributes; if two members share an address, the later one in stream order wins, and a
        // pid attribute that is not a number makes Long.valueOf throw.
        final Map<String, Long> eventBusPidMap = new HashMap<>();
        VertxServer.getMembers().stream().filter(member -> member.getAttribute(MemberAttrType.EVENT_BUS.attrName()) != null && member.getAttribute(MemberAttrType.PID.attrName()) != null).forEach(member -> {
            eventBusPidMap.put(member.getAttribute(MemberAttrType.EVENT_BUS.attrName()), Long.valueOf(member.getAttribute(MemberAttrType.PID.attrName())));
        });

        hostNodes.forEach(hostNode -> {
            final String eventBus = ActuatorSystem.getHostEventBusAddress(hostNode.getHost());
            if (eventBusPidMap.get(eventBus) != null) {
                hostNode.setPid(eventBusPidMap.get(eventBus));
            } else {
                hostNode.setPid(0L);
            }
        });

        // The reply is built as a buffer directly rather than through the end helper.
        context.response().end(MsgResponse.response(hostNodes).toBuffer());
    }
}
