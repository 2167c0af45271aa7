/*
 * Verticle base that keeps a port for subclasses; close shuts down the entire Vertx instance, not
 * only this verticle.
 */
package com.norvivo.core.network.server;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Future;

public class CommonVerticle extends AbstractVerticle {

    protected int port;

    public CommonVerticle(int port) {
        this.port = port;
    }

    public Future<Void> close() {
        return vertx.close();
    }
}
