/*
 * Collects the process id of each listed server over the event bus and reports them to the
 * actuator. sendHostInfo builds one node per id with an address made from the format. It sends a
 * request to each node's ServerNodeInfoEventHandler and registers each reply future in a
 * MultipleFuture under that id. The complete callback copies the pid from each reply body onto the
 * matching node. It then sends the node list, together with the local host node, to the actuator
 * address.
 */
package com.norvivo.actuator;

import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.model.server.SimpleServerNode;
import com.norvivo.actuator.event.host.ActuatorHostEventHandler;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.event.handler.ServerNodeInfoEventHandler;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.future.MultipleFuture;

import io.vertx.core.eventbus.Message;
import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostSystem {

    public static void sendHostInfo(String eventBusAddressFormat, List<Integer> ids) {
        int size = ids.size();
        List<SimpleServerNode> serverNodes = new ArrayList<>(size);
        Map<Integer, SimpleServerNode> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Integer id = ids.get(i);
            SimpleServerNode simpleServerNode = new SimpleServerNode();
            // Every ${id} in the format is replaced, e.g. format server_${id} and id 7 give
            // server_7.
            simpleServerNode.setEventBus(eventBusAddressFormat.replace("${id}", id.toString()));
            simpleServerNode.setId(id);
            serverNodes.add(simpleServerNode);
            // If ids repeat, the map keeps the last node for that id, so only that node can
            // receive a pid, while the list still holds every node.
            map.put(simpleServerNode.getId(), simpleServerNode);
        }
        // Sized to the id count; the futures themselves are added after construction, in the loop
        // below.
        MultipleFuture multipleFuture = new MultipleFuture(size) {
            @Override
            public void complete() {
                Map<Integer, io.vertx.core.eventbus.Message<JsonObject>> r = results;
                for (Map.Entry<Integer, Message<JsonObject>> entry : r.entrySet()) {
                    // Results whose key matches no node are ignored; nodes without a result are
                    // left unchanged.
                    SimpleServerNode simpleServerNode = map.get(entry.getKey());
                    if (simpleServerNode != null) {
                        Integer id = entry.getValue().body().getInteger("pid");
                        simpleServerNode.setPid(id);
                    }
                }
                ActuatorHostEventHandler.Message msg = new ActuatorHostEventHandler.Message();
                msg.simpleHostNode = HostCollection.getLocalSimpleHostNode();
                msg.serverNodes = serverNodes;
                int eventHandlerCode = VertxSystem.getEventHandlerCode(ActuatorHostEventHandler.class);
                VertxServer.getEventBusServer().send(
                        new EventRouter(ActuatorSystem.actuatorEventBusAddress, eventHandlerCode), msg);
            }
        };
        for (int i = 0; i < size; i++) {
            SimpleServerNode simpleServerNode = serverNodes.get(i);
            multipleFuture.add(simpleServerNode.getId(), VertxServer.getEventBusServer().request(new EventRouter(simpleServerNode.getEventBus(), ServerNodeInfoEventHandler.code), simpleServerNode.getId()));
        }
    }
}
