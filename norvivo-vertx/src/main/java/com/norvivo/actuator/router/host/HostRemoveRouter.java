/*
 * Deletes a host only when the server collection reports no server nodes for it, replying with the
 * removal's flag, or with an error text otherwise.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.List;

@RouterAnnotation(path = "/actuator/host/remove")
public class HostRemoveRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String host) {
        // Any non-empty result from this query blocks the removal and leaves the host collection
        // untouched.
        List<ServerNode> serverNodes = ServerCollection.getServerNodes(host, true);
        if (serverNodes.isEmpty()) {
            context.response().end(MsgResponse.flag(HostCollection.removeHostNode(host)));
        } else {
            context.response().end(MsgResponse.error("还有服务在本主机上运行，不能删除"));
        }
    }
}
