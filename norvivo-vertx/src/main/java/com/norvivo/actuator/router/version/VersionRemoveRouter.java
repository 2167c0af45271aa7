package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.ChannelCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 删除渠道
 */
@RouterAnnotation(path = "/actuator/version/remove")
public class VersionRemoveRouter extends AbstractActuatorRouter<String> {
    /**
     * The body string is used as a channel name for ChannelCollection.removeChannel, and that
     * call's result is wrapped by MsgResponse.flag.
     */
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String channel) {
        context.response().end(MsgResponse.flag(ChannelCollection.removeChannel(channel)));
    }
}
