/*
 * Deletes the template entry named by the request path and replies with the deletion's boolean as
 * a flag response.
 */
package com.norvivo.actuator.router.deployment;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/deployment/templateDelete")
public class DeploymentTemplateDeleteRouter extends AbstractActuatorRouter<String> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, String path) {
        // The path is passed untrimmed, unlike in the add-folder route.
        context.response().end(MsgResponse.flag(DeploymentCollection.deleteTemplateFile(path)));
    }
}
