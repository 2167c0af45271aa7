package com.norvivo.actuator;

import com.norvivo.core.network.server.http.HttpVertxServer;

/**
 * Stand-in for a game server that the actuator deploys: a framework HttpVertxServer on the event-bus
 * address server_{id} (answers ServerNodeInfo and Shutdown events) with HTTP on the given port.
 * Usage: GameServerStandIn serverId port
 */
public class GameServerStandIn {

    public static void main(String[] args) {
        HttpVertxServer server = new HttpVertxServer("server_" + args[0]);
        server.setAppKey("stand-in");
        server.start(Integer.parseInt(args[1]));
    }
}
