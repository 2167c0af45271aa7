/*
 * Adds a version after trimming its name. A name that already exists ends with the error "已经存在".
 * Otherwise, VersionCollection.add's result is returned, with isCopyLib passed through to it.
 */
package com.norvivo.actuator.router.version;

import com.norvivo.actuator.domain.collection.VersionCollection;
import com.norvivo.actuator.domain.model.version.VersionNode;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

/**
 * 新增Version
 */
@RouterAnnotation(path = "/actuator/version/add")
public class VersionAddRouter extends AbstractActuatorRouter<VersionAddRouter.Message> {
    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        // Trimming makes " 1.0 " and "1.0" the same version. A body without version leaves it null
        // and throws here.
        String version = message.version.trim();
        if(!VersionCollection.contains(version)){
            VersionNode versionNode = new VersionNode();
            versionNode.setVersion(version);
            end(context, VersionCollection.add(versionNode,message.isCopyLib));
        } else {
            context.end(MsgResponse.error("已经存在"));
        }
    }

    public static class Message{
        public String version;
        public boolean isCopyLib;
    }
}
