/*
 * Runnable that hands an HTTP request to its HttpServerHandler. When run, it resolves the session
 * through VertxSystem.httpSessionFactory and dispatches the routing context, that session and the
 * request body buffer together. The session is looked up at run time, not when the executor is
 * built, so the factory's answer at that moment is what the handler receives.
 */
package com.norvivo.core.network.executor;

import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.handler.HttpServerHandler;
import com.norvivo.core.network.session.http.AbstractHttpSession;

import io.vertx.core.buffer.Buffer;
import io.vertx.ext.web.RoutingContext;

public class HttpActionExecutor implements Runnable {
    private RoutingContext context;
    private AbstractHttpSession xSession;
    private Buffer buffer;
    private HttpServerHandler<? extends AbstractHttpSession, ?> httpServerHandler;

    public HttpActionExecutor(RoutingContext context, AbstractHttpSession xSession, Buffer buffer,
                              HttpServerHandler<? extends AbstractHttpSession, ?> httpServerHandler) {
        this.context = context;
        this.xSession = xSession;
        this.buffer = buffer;
        this.httpServerHandler = httpServerHandler;
    }

    @Override
    public void run() {
        httpServerHandler.dispatch(context, VertxSystem.httpSessionFactory.getSession(xSession), buffer);
    }
}
