/*
 * Merges a host's self-reported details into the host registry and refreshes any server nodes sent
 * with it. The HostNode found by host name is updated in place; if none is found, a new one is
 * created. The pid, total memory, uuid and host are copied from the message before
 * HostCollection.updateHostNode stores the node. Server nodes are then passed to ServerCollection
 * one at a time.
 */
package com.norvivo.actuator.event.host;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.domain.model.host.SimpleHostNode;
import com.norvivo.actuator.domain.model.server.SimpleServerNode;
import com.norvivo.core.network.event.EventHandler;

import java.util.List;

public class ActuatorHostEventHandler extends EventHandler<ActuatorHostEventHandler.Message> {

    @Override
    public Object handle(ActuatorHostEventHandler.Message message) {
        SimpleHostNode simpleHostNode = message.simpleHostNode;
        HostNode hostNode = HostCollection.getHostNode(simpleHostNode.getHost());
        // A newly created node gets only the four fields copied below.
        hostNode = hostNode != null ? hostNode : new HostNode();
        hostNode.setPid(simpleHostNode.getPid());
        hostNode.setTotalMemory(simpleHostNode.getTotalMemory());
        hostNode.setUuid(simpleHostNode.getUuid());
        hostNode.setHost(simpleHostNode.getHost());
        HostCollection.updateHostNode(hostNode);
        //如果消息带过来ServerNode信息，则更新该ServerNode
        if(message.serverNodes != null) {
            // A null list skips this step and an empty list loops zero times; each entry is handed
            // to ServerCollection separately, in list order.
            int len = message.serverNodes.size();
            for (int i = 0; i < len; i++) {
                ServerCollection.updateServerNode(message.serverNodes.get(i));
            }
        }
        return true;
    }

    public static class Message {
        public SimpleHostNode simpleHostNode;
        public List<SimpleServerNode> serverNodes;
    }
}
