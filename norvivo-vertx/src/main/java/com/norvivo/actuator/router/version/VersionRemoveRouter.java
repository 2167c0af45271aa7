/*
 * Serves the /actuator/version/remove route by removing the given version from VersionCollection
 * and answering with a flag built from that removal's result.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 删除Version
 */
@RouterAnnotation(path = "/actuator/version/remove")
public class VersionRemoveRouter extends AbstractActuatorRouter<String> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String version) {
        // The result of remove goes straight into MsgResponse.flag, so the client sees whether
        // removal succeeded; end() closes the response, so nothing further may write to it.
        context.response().end(MsgResponse.flag(VersionCollection.remove(version)));
    }
}
