/*
 * Sends one operateType to the hosts of the listed servers. For each id that resolves to a
 * ServerNode, it sends a HostOperateServerEventHandler message with that server's root path to the
 * host's event bus address. What each operateType value does is decided by that handler. Ids with
 * no node are skipped, and the request ends with MsgResponse.ok regardless.
 */
package com.norvivo.actuator.router.server;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.event.host.HostOperateServerEventHandler;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 操作服务器
 */
@RouterAnnotation(path = "/actuator/server/operate")
public class ServerOperateRouter extends AbstractActuatorRouter<ServerOperateRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        for (int id : message.ids) {
            //加载配置
            ServerNode serverNode = ServerCollection.getServerNode(id);
            // Unknown ids are not reported to the caller.
            if(serverNode == null) {
                continue;
            }

            //创建消息
            HostOperateServerEventHandler.Message hostOperateServerMessage = new HostOperateServerEventHandler.Message();
            hostOperateServerMessage.serverRootPath = serverNode.getRootPath();
            hostOperateServerMessage.operateType = message.operateType;

            int eventHandlerCode = VertxSystem.getEventHandlerCode(HostOperateServerEventHandler.class);
            // Servers on the same host all go to one address, and only serverRootPath tells them
            // apart.
            EventRouter eventRouter = new EventRouter(ActuatorSystem.getHostEventBusAddress(serverNode.getHost()), eventHandlerCode);
            VertxServer.getEventBusServer().send(eventRouter, hostOperateServerMessage);
        }

        context.end(MsgResponse.ok);
    }

    /**
     * Request body: ids lists the target servers, and operateType is forwarded unchanged to every
     * one of them.
     */
    public static class Message{
        public int[] ids;
        public int operateType;
    }
}
