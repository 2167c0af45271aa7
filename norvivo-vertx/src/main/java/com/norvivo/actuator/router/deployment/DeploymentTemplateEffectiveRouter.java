/*
 * Replies with a plain success to a request that has no body; the handler does nothing else before
 * answering.
 */
package com.norvivo.actuator.router.deployment;

import com.norvivo.actuator.router.AbstractActuatorRouter;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/deployment/templateEffective")
public class DeploymentTemplateEffectiveRouter extends AbstractActuatorRouter<Void> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession xSession, Void message) {
        endOK(context);

    }
}
