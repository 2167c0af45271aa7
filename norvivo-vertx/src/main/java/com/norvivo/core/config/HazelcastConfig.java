/*
 * Builds the Hazelcast cluster manager for Vert.x. It uses config/cluster.xml when that file
 * exists under RootPathConfig.rootPath, and the default manager otherwise. When
 * VertxSystem.eventBusAddress is already set, it tags this member with "eventBus" and "pid"
 * attributes that other members can read.
 */
package com.norvivo.core.config;

import com.norvivo.core.network.server.VertxSystem;
import com.hazelcast.config.ClasspathXmlConfig;
import com.hazelcast.config.Config;
import com.hazelcast.config.MemberAttributeConfig;

import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

public class HazelcastConfig {

    public static HazelcastClusterManager getHazelcastClusterManager() {
        HazelcastClusterManager hazelcastClusterManager;
        String configFile = "config/cluster.xml";
        // Existence is checked on the file system under rootPath, but the file itself is loaded
        // from the classpath by its relative name.
        if (new File(RootPathConfig.rootPath + configFile).exists()) {
            hazelcastClusterManager = new HazelcastClusterManager(new ClasspathXmlConfig(configFile));
        } else {
            hazelcastClusterManager = new HazelcastClusterManager();
        }

        // Attributes are written only if the address was set before this call.
        if (VertxSystem.eventBusAddress != null) {
            if (hazelcastClusterManager.getConfig() == null) {
                // The default manager may have no config yet, so one is created before its
                // attributes are touched.
                hazelcastClusterManager.setConfig(new Config());
            }
            MemberAttributeConfig memberAttributeConfig = hazelcastClusterManager.getConfig().getMemberAttributeConfig();
            memberAttributeConfig.setAttribute("eventBus", VertxSystem.eventBusAddress);
            RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
            String name = runtime.getName();
            // The runtime name usually has the form pid@host. For example, "12345@box" gives
            // "12345", and a name without '@' gives "0".
            int index = name.indexOf("@");
            String pidStr = "0";
            if (index > -1) {
                pidStr = name.substring(0, index);
            }
            memberAttributeConfig.setAttribute("pid", pidStr);
        }
        return hazelcastClusterManager;
    }
}
