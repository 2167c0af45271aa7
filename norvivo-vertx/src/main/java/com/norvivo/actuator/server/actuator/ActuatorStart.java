/*
 * Entry point for the actuator process. It initialises logging under the root path, loads
 * config/actuator.properties through ConfigImpl.init, then starts an ActuatorHttpVertxServer with
 * the domain, app key and port.
 */
package com.norvivo.actuator.server.actuator;

import com.norvivo.core.config.Log4jConfig;
import com.norvivo.core.config.RootPathConfig;
import com.norvivo.core.config.properties.ConfigImpl;

/**
 * 启动 actuator: 读取 {root}config/actuator.properties 中的 domain, port, appKey
 */
public class ActuatorStart extends ConfigImpl {

    public static String domain;

    public static int port;

    public static String appKey;

    public static void main(String[] args) {
        Log4jConfig.init(RootPathConfig.rootPath);
        // Must run before the server is built, because the static domain, port and appKey fields
        // are read immediately after it.
        new ActuatorStart().init(RootPathConfig.rootPath + "config/actuator.properties");
        ActuatorHttpVertxServer server = new ActuatorHttpVertxServer(domain);
        server.setAppKey(appKey);
        server.start(port);
    }
}
