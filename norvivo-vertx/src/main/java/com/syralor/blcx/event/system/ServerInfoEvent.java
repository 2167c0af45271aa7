/*
 * Reports each known server node's point value, keyed by server id, as JSON. It copies
 * CenterCollection's node map into a plain map of id to point and serializes that, returning "{}"
 * if serialization fails.
 */
package com.syralor.blcx.event.system;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.event.server.ServerInfoResult;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerInfoEvent extends EventHandler<ServerInfoEvent.Message> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 平台服基本信息
     */
    @Override
    public Object handle(Message message) {
        ServerInfoResult result = new ServerInfoResult();
        Map<Long, Long> serverMap = new HashMap<>();
        Map<Long, SimpleServerNode> serverNodeMap = CenterCollection.getServerNodeMap();
        for (Map.Entry<Long, SimpleServerNode> entry : serverNodeMap.entrySet()) {
            // Only the point is kept from each SimpleServerNode, converted to long for the result
            // map.
            serverMap.put(entry.getKey(), (long)entry.getValue().getPoint());
        }
        result.setServerMap(serverMap);
        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        return "{}";
    }

    /**
     * An empty message type used as the handler's generic parameter; handle never reads it.
     */
    public static class Message {
    }
}
