/*
 * Collects the settings for an HTTP server built on VertxServer: router classes added by hand or
 * found by scanning a package, a package of request handlers, and the session factory. The router
 * set is handed to each HttpVerticle it creates. initHandler turns the handler package into
 * registered handlers plus the HttpActionRouter that dispatches to them. Router classes must be in
 * the set before a verticle starts, because start reads the set at that moment.
 */
package com.norvivo.core.network.server.http;

import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.handler.HttpServerHandler;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;
import com.norvivo.core.network.server.http.router.HttpActionRouter;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.network.session.http.AbstractHttpSessionFactory;
import com.norvivo.core.service.util.ResolverUtils;

import io.vertx.core.Vertx;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class HttpVertxServer extends VertxServer {
    protected String handlerBasePath;
    protected Set<Class<? extends AbstractHttpRouter>> routeHandlerClasses = new HashSet<Class<? extends AbstractHttpRouter>>();

    public HttpVertxServer() {
        super(null);
    }

    public HttpVertxServer(String eventBusAddress) {
        super(eventBusAddress);
    }

    /**
     * 添加HTTP请求处理类
     *
     * @param routeHandler
     */
    public void addRouteHandler(Class<? extends AbstractHttpRouter>... routeHandler) {
        for (Class<? extends AbstractHttpRouter> c : routeHandler) {
            routeHandlerClasses.add(c);
        }
    }

    /**
     * 自动扫描HTTP请求处理类
     *
     * @param routerBasePath
     */
    public void setRouterBasePath(String routerBasePath) {
        // Only concrete subclasses of AbstractHttpRouter are kept, so abstract bases such as
        // HttpCommonRouter and HttpMessageRouter are skipped. Each class found must have a
        // no-argument constructor for HttpVerticle to build it.
        Set<Class<?>> classes = ResolverUtils.find(routerBasePath,
                k -> !Modifier.isAbstract(k.getModifiers()) && AbstractHttpRouter.class != k && AbstractHttpRouter.class.isAssignableFrom(k));
        if (!classes.isEmpty()) {
            for (Class<?> c : classes) {
                routeHandlerClasses.add((Class<? extends AbstractHttpRouter>) c);
            }
        }
    }

    public void setHandlerBasePath(String handlerBasePath) {
        this.handlerBasePath = handlerBasePath;
    }

    /**
     * 设置session工厂
     *
     * @param sessionFactory
     */
    public void setSessionFactory(AbstractHttpSessionFactory<? extends AbstractHttpSession> sessionFactory) {
        // This sets a static field, so the factory is shared process-wide and is the one read by
        // HttpActionRouter and HttpUploadRouter.
        VertxSystem.httpSessionFactory = sessionFactory;
    }

    @Override
    protected CommonVerticle createVerticle(Vertx vertx, int port) {
        return new HttpVerticle(port, routeHandlerClasses);
    }

    @Override
    protected void initHandler() {
        if (handlerBasePath != null) {
            Set<Class<?>> classes = ResolverUtils.find(handlerBasePath,
                    k -> !Modifier.isAbstract(k.getModifiers()) && HttpServerHandler.class != k && HttpServerHandler.class.isAssignableFrom(k));
            if (!classes.isEmpty()) {
                // HttpActionRouter is mounted only when at least one handler class is found.
                addRouteHandler(HttpActionRouter.class);
                for (Class c : classes) {
                    try {
                        // Each instance is discarded: the HttpServerHandler constructor registers
                        // it in VertxSystem.httpServerMap, and that map keeps it reachable. A
                        // failure is printed and the remaining classes still load.
                        c.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
