/*
 * Issues actuator sessions. It extends HttpMessageRouter instead of AbstractActuatorRouter, so it
 * needs no x-session header. When the IP whitelist is enabled, the caller's remote host must be
 * listed. The trimmed account and password are then checked by ActuatorConfigs.login. On success a
 * new session stamped with the current time is signed and returned as content; this is the JSON
 * clients later send in the x-session header.
 */
package com.norvivo.actuator.router;

import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.core.annotation.RouterAnnotation;
import com.norvivo.core.network.msg.AbstractMsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.HttpMessageRouter;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.net.SocketAddress;
import io.vertx.ext.web.RoutingContext;

@RouterAnnotation(path = "/actuator/login")
public class ActuatorLoginRouter extends HttpMessageRouter<ActuatorLoginRouter.Message> {

    @Override
    public void response(RoutingContext context, ActuatorLoginRouter.Message tempMessage) {
        AbstractMsgResponse msgResponse = new AbstractMsgResponse();

        boolean ipWhiteList = ActuatorConfigs.isIpWhiteList();


        if (ipWhiteList) {
            SocketAddress socketAddress = context.request().remoteAddress();
            boolean contains = false;
            // A null remote address leaves contains false, so the request is rejected like an
            // unlisted host.
            if (null != socketAddress) {
                contains = ActuatorConfigs.ipWhiteListContains(socketAddress.host());
            }

            if (!contains) {
                msgResponse.setResult(false);
                msgResponse.setContent("登录IP错误");
                context.response().end(msgResponse.toBuffer());
                return;
            }
        }
        String account = tempMessage.account;
        String password = tempMessage.password;

        boolean flag = false;
        // If account or password is missing, login fails without calling ActuatorConfigs.
        if (account != null && password != null) {
            flag = ActuatorConfigs.login(account.trim(), password.trim());
        }

        if (flag) {
            AbstractHttpSession httpXSession = new AbstractHttpSession();
            // Id and time both come from the clock, so two logins in the same millisecond get the
            // same id.
            httpXSession.setId(System.currentTimeMillis());
            httpXSession.setTime(System.currentTimeMillis());
            // Signing runs after id and time are set and before the token field is filled.
            httpXSession.setToken(VertxSystem.encrypt.encrypt(httpXSession));
            msgResponse.setContent(httpXSession);
        } else {
            msgResponse.setResult(false);
            msgResponse.setContent("账号密码错误!");
        }

        context.response().end(msgResponse.toBuffer());
    }

    public static class Message {
        public String account;
        public String password;
    }


}
