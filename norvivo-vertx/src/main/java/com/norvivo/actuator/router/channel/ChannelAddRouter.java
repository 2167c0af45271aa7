/*
 * Adds a channel name to the shared channel collection after trimming it, and refuses a name that
 * is already present with an error text.
 */
package com.norvivo.actuator.router.channel;

import com.norvivo.actuator.domain.collection.ChannelCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/channel/add")
public class ChannelAddRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String channel) {
        // Trimming first means the duplicate check and the stored name both use the trimmed form;
        // a null body would throw here.
        channel = channel.trim();
        if (!ChannelCollection.getChannels().contains(channel)) {
            this.end(context, ChannelCollection.addChannel(channel));
        } else {
            context.end(MsgResponse.error("已经存在"));
        }
    }
}
