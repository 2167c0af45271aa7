/*
 * Sets up logging for the process. It sets system properties that make Log4j2 use asynchronous
 * loggers and send Hazelcast and Vert.x logging to it, then loads root + "config/log4j2.xml". It
 * can also redirect standard printing through SystemPrintStream. The root value must end with a
 * file separator, as RootPathConfig.rootPath does.
 */
package com.norvivo.core.config;

import com.norvivo.core.config.print.SystemPrintStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.logging.log4j.core.async.AsyncLoggerContextSelector;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;

public class Log4jConfig {

    public static void init(String root) {
        init(root, true);
    }

    public static void init(String root, boolean initSystem) {
        initLog4j2(root);
        if (initSystem) {
            SystemPrintStream.init();
        }
    }


    private static void initLog4j2(String root) {
        try {
            // These properties must be in place before Configurator.initialize creates the logger
            // context, because the context selector is read when that context starts.
            System.getProperties().setProperty("Log4jContextSelector", AsyncLoggerContextSelector.class.getName());
            System.setProperty("hazelcast.logging.type", "log4j2");
            System.getProperties().setProperty("java.util.logging.config.file", root + "config/log4j2.xml");
            System.setProperty("java.util.logging.config.file", root + "config/log4j2.xml");
            System.setProperty("vertx.logger-delegate-factory-class-name", "io.vertx.core.logging.SLF4JLogDelegateFactory");
            File file = new File(root + "config/log4j2.xml");
            InputStream resourceAsStream = new FileInputStream(file);
            ConfigurationSource cs = new ConfigurationSource(resourceAsStream);
            // A null class loader lets Log4j2 choose its default.
            Configurator.initialize(null, cs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
