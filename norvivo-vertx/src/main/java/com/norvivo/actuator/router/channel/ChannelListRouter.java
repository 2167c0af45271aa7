/*
 * Returns every channel in the shared channel collection as the reply to a request that has no
 * body, handing the collection to the base class's end helper with no filtering or sorting.
 */
package com.norvivo.actuator.router.channel;

import com.norvivo.actuator.domain.collection.ChannelCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/channel/list")
public class ChannelListRouter extends AbstractActuatorRouter<Void> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Void message) {
        end(context, ChannelCollection.getChannels());
    }
}
