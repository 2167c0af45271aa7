/*
 * Removes a channel name from the shared collection and replies with the boolean the removal
 * returned, wrapped as a flag response.
 */
package com.norvivo.actuator.router.channel;

import com.norvivo.actuator.domain.collection.ChannelCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/channel/remove")
public class ChannelRemoveRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String channel) {
        // Unlike the add route, the name is not trimmed, so it must match the stored, trimmed form
        // exactly.
        context.response().end(MsgResponse.flag(ChannelCollection.removeChannel(channel)));
    }
}
