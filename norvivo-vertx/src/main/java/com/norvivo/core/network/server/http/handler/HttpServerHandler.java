/*
 * Base class for request handlers served under the /action/ route. Building an instance resolves
 * the message type M and registers the instance in the shared VertxSystem.httpServerMap, under a
 * path made from its class name. HttpActionRouter finds the handler there. dispatch then decodes
 * the JSON body into M and passes it, with the session, to handle, which replies through one of
 * the end helpers.
 */
package com.norvivo.core.network.server.http.handler;

import com.norvivo.core.network.msg.MsgResponse;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.router.HttpActionRouter;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.service.util.GenericsUtils;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.Json;
import io.vertx.ext.web.RoutingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpServerHandler<S extends AbstractHttpSession, M> {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    private Class<M> prototype;

    public HttpServerHandler() {
        Class[] prototypes = GenericsUtils.getParameterizedType(getClass(), HttpServerHandler.class, "M");
        // This is the first entry GenericsUtils returns for type variable M; dispatch decodes
        // request bodies into this class.
        prototype = prototypes[0];
        route();
    }

    /**
     * 分发
     *
     * @param session
     * @param buffer
     */
    public void dispatch(RoutingContext context, AbstractHttpSession session, Buffer buffer) {

        // With no body, handle receives null for m; the session is cast to S without a check.
        M m = buffer != null ? Json.CODEC.fromBuffer(buffer, prototype) : null;
        handle(context, (S) session, m);
    }

    public void end(RoutingContext context, Object result) {
        context.end(MsgResponse.response(result).toBuffer());
    }

    public void end(RoutingContext context, MsgResponse result) {
        context.end(result.toBuffer());
    }

    public void end(RoutingContext context, boolean flag) {
        if (flag) {
            endOK(context);
        } else {
            endError(context);
        }
    }

    public void endOK(RoutingContext context) {
        context.end(MsgResponse.ok);
    }

    public void endError(RoutingContext context) {
        context.end(MsgResponse.serverError);
    }

    public void endError(RoutingContext context, String error) {
        context.end(MsgResponse.error(error));
    }

    /**
     * 逻辑处理
     *
     * @param context
     * @param session
     * @param m
     */
    public abstract void handle(RoutingContext context, S session, M m);

    /**
     * 注册servicePath
     */
    private void route() {
        String tag = "Handler";
        // A trailing "Handler" is dropped, so class LoginHandler is served at /action/Login, and a
        // class named Login would map to that same path.
        String name = getClass().getSimpleName();
        if (name.endsWith(tag)) {
            name = name.substring(0, name.length() - tag.length());
        }
        String path = HttpActionRouter.action + name;
        HttpServerHandler<? extends AbstractHttpSession, ?> httpServerHandler = VertxSystem.httpServerMap.get(path);
        if (httpServerHandler != null) {
            logger.error("有重复ServerHandler...............[" + httpServerHandler.getClass().getName() + "], [" + getClass().getName() + "]");
            // A second handler for the same path stops the whole process instead of replacing the
            // first.
            System.exit(0);
        }
        VertxSystem.httpServerMap.put(path, this);
    }

    public Class<M> getPrototype() {
        return prototype;
    }
}
