package com.norvivo.actuator.server.host;

import com.norvivo.core.config.Log4jConfig;
import com.norvivo.core.config.RootPathConfig;

/**
 * 启动本机 host 程序(加入集群, 监听 HOST_{ip} 和 HOST_GROUP)
 */
public class HostStart {

    public static void main(String[] args) {
        Log4jConfig.init(RootPathConfig.rootPath);
        // a new server's deployment.jar (its lib jars) comes as one JSON string above Jackson's 20 MB default
        System.setProperty("vertx.jackson.defaultReadMaxStringLength", String.valueOf(Integer.MAX_VALUE));
        // The Jackson limit above is set before start so it is in place before any message is
        // parsed.
        new HostVertxServer().start();
    }
}
