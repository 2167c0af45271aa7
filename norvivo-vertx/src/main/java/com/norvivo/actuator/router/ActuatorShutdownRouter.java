/*
 * Asks processes to shut down, from a signed request. Each array entry gives an event bus address
 * and a pid, and the pid is published to the EventRouter built from that address and
 * ShutdownEventHandler's code.
 */
package com.norvivo.actuator.router;

import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.event.handler.ShutdownEventHandler;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/shutdown")
public class ActuatorShutdownRouter extends AbstractActuatorRouter<ActuatorShutdownRouter.Message[]> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession httpXSession, ActuatorShutdownRouter.Message[] tempMessage) {
        // An empty array publishes nothing and still replies OK; the reply is sent right after
        // publishing, without waiting for any receiver.
        for (Message ms : tempMessage) {
            VertxServer.getEventBusServer().publish(new EventRouter(ms.eventBus, ShutdownEventHandler.code), ms.pid);
        }
        context.response().end(MsgResponse.ok);
    }


    public static class Message {
        public int pid;
        public String eventBus;
    }
}
