/*
 * Sets one actuator configuration entry from a signed request. The body's key names an
 * ActuatorConfigType constant, and its trimmed value is checked by that type's isValueLegal before
 * setConfigValue stores it and OK is sent.
 */
package com.norvivo.actuator.router;

import com.norvivo.actuator.config.ActuatorConfigType;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/configUpdate")
public class ActuatorConfigUpdateRouter extends AbstractActuatorRouter<ActuatorConfigUpdateRouter.Message> {


    @Override
    public void response(RoutingContext context, AbstractHttpSession httpXSession, ActuatorConfigUpdateRouter.Message tempMessage) {
        // A missing value field throws here, and the base handler turns that into an error reply.
        String configValue = tempMessage.value.trim();

        // valueOf needs the exact constant name, case included.
        ActuatorConfigType configType =ActuatorConfigType.valueOf(tempMessage.key);

        if (configType == null) {
            context.response().end(MsgResponse.error("不存在的配置信息，配置key：" + tempMessage.key));
            return;
        }

        if (configType.isValueLegal(context, configValue)){
            // 合法value
            configType.setConfigValue(configValue);
            context.response().end(MsgResponse.ok);
        }
    }

    public static class Message {
        public String key;
        public String value;
    }
}
