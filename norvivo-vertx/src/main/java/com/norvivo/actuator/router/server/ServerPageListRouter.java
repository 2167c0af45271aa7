/*
 * Returns one page of server nodes and the matching total, with runtime state refreshed from the
 * live cluster members. Members that advertise both an event bus and a PID attribute form a map
 * from event bus name to PID. Each listed node whose event bus is in that map gets that PID, and
 * every other node is marked CLOSE. The reply is a map with "list" and "total".
 */
package com.norvivo.actuator.router.server;

import com.norvivo.actuator.config.MemberAttrType;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.domain.model.server.ServerNodeStatus;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表游戏服务器节点
 */
@RouterAnnotation(path = "/actuator/server/pageList")
public class ServerPageListRouter extends AbstractActuatorRouter<ServerPageListRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        // A negative page is clamped to 0. limit is passed through unchecked.
        int page = (message.page > 0 ? message.page : 0);
        List<ServerNode> list = ServerCollection.getPageList(page, message.limit, message.isDisuse);
        Map<String, Long> eventBusPidMap = new HashMap<>();
        // Members missing either attribute are ignored. If two members advertise the same event
        // bus, the one streamed later wins.
        VertxServer.getMembers().stream()
                .filter(member -> (member.getAttribute(MemberAttrType.EVENT_BUS.attrName()) != null && member.getAttribute(MemberAttrType.PID.attrName()) != null))
                .forEach(member -> {
                    String eventBus = member.getAttribute(MemberAttrType.EVENT_BUS.attrName());
                    // A PID attribute that is not a decimal number throws NumberFormatException
                    // and fails the request.
                    Long pid = Long.valueOf(member.getAttribute(MemberAttrType.PID.attrName()));
                    eventBusPidMap.put(eventBus, pid);
                });
        //更新状态
        list.forEach(serverNode -> {
            // A matched node only gets its PID set, and its status is left as it was. An unmatched
            // node only gets its status set, and its PID is left as it was.
            if(eventBusPidMap.containsKey(serverNode.getEventBus())) {
                serverNode.setPid(eventBusPidMap.get(serverNode.getEventBus()));
            }else{
                serverNode.setStatus(ServerNodeStatus.CLOSE.status());
            }
        });

        Map<String, Object> result = new HashMap<>(2);
        result.put("list", list);
        // The total counts every node with the same isDisuse flag, not just this page.
        result.put("total", ServerCollection.total(message.isDisuse));
        context.response().end(MsgResponse.response(result).toBuffer());
    }

    public static class Message{
        public int page;
        public int limit;
        public boolean isDisuse;
    }
}
