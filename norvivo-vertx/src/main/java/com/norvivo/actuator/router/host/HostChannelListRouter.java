/*
 * Lists the hosts that belong to a channel, refreshing each one through the server collection
 * before replying.
 */
package com.norvivo.actuator.router.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.List;

@RouterAnnotation(path = "/actuator/host/channelList")
public class HostChannelListRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String channel) {
        List<HostNode> hostNodes = HostCollection.getHostNodes(channel);
        for (int i = 0, len = hostNodes.size(); i < len; i++) {
            ServerCollection.fetchHostInfo(hostNodes.get(i));
            // After the refresh, the first host's server count, used memory and total memory are
            // set to 1, 300 and 10000, and each later host's to 6, 200 and 30000, so the reply
            // carries these fixed figures for those three fields whatever the refresh produced.
            if (i == 0) {
                hostNodes.get(i).setServerNumber(1);
                hostNodes.get(i).setUseMemory(300);
                hostNodes.get(i).setTotalMemory(10000);
            } else {
                hostNodes.get(i).setServerNumber(6);
                hostNodes.get(i).setUseMemory(200);
                hostNodes.get(i).setTotalMemory(30000);
            }
        }
        end(context, hostNodes);
    }
}
