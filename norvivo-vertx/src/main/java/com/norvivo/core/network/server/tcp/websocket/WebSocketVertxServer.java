/*
 * Reuses the TCP server setup but supplies a WebSocketVerticle for the given port; the Vertx
 * argument passed to createVerticle is not used.
 */
package com.norvivo.core.network.server.tcp.websocket;

import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.tcp.TcpVertxServer;

import io.vertx.core.Vertx;

public class WebSocketVertxServer extends TcpVertxServer {

    public WebSocketVertxServer(String eventBusAddress) {
        super(eventBusAddress);
    }

    @Override
    protected CommonVerticle createVerticle(Vertx vertx, int port) {
        return new WebSocketVerticle(port);
    }
}
