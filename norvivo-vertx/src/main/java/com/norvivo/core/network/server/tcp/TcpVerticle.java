/*
 * Vert.x verticle for the TCP port whose start() does nothing and whose stop() only runs
 * CommonVerticle's stop logic.
 */
package com.norvivo.core.network.server.tcp;

import com.norvivo.core.network.server.CommonVerticle;

public class TcpVerticle extends CommonVerticle {

    public TcpVerticle(int port) {
        super(port);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() throws Exception {
        super.stop();
    }

}
