/*
 * Returns task log information for a deployment by passing the request's id and index to the
 * deployment collection and sending back whatever it yields.
 */
package com.norvivo.actuator.router.deployment;

import com.norvivo.actuator.domain.collection.DeploymentCollection;
import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/deployment/log")
public class DeploymentLogRouter extends AbstractActuatorRouter<DeploymentLogRouter.Message> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Message message) {
        end(context, DeploymentCollection.currentTaskLogInfo(message.id, message.index));
    }

    /**
     * Request body: id selects the task, and index is passed on unchanged with it.
     */
    public static class Message {
        public String id;
        public int index;
    }
}
