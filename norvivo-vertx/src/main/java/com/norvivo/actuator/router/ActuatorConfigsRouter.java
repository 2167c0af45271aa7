/*
 * Returns current values of the requested actuator settings. The signed request body is a JSON
 * array of config names, which is passed as a list to ActuatorConfigs.getConfigs, and the result
 * is sent wrapped in a MsgResponse.
 */
package com.norvivo.actuator.router;

import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

import java.util.Arrays;

@RouterAnnotation(path = "/actuator/configs")
public class ActuatorConfigsRouter extends AbstractActuatorRouter<String[]> {

    @Override
    public void response(RoutingContext context, AbstractHttpSession httpXSession, String[] tempMessage) {
        // With no body, tempMessage is null and Arrays.asList throws, which the base handler
        // reports as an error.
        context.response().end(MsgResponse.response(ActuatorConfigs.getConfigs(Arrays.asList(tempMessage))).toBuffer());
    }
}
