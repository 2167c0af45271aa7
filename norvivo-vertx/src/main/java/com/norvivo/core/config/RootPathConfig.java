/*
 * Works out, once in a static initializer, the application root directory with a trailing
 * separator, which other config code prefixes to "config/..." paths. It starts from the classpath
 * root. If there is no classpath root, it falls back to the working directory.
 */
package com.norvivo.core.config;

import java.io.File;
import java.net.URL;

public class RootPathConfig {

    public static String rootPath;

    static {
        URL resourceUrl = RootPathConfig.class.getResource("/");
        String path = "";
        if (resourceUrl != null) {
            path = new File(resourceUrl.getFile()).getPath();
            rootPath = path + File.separator;
            String classesDirName = "classes";
            int indexOf = rootPath.indexOf(classesDirName);
            // When "classes" appears past the start of the path, non-Windows systems cut the path
            // just before it, so "/app/target/classes/" becomes "/app/target/". On Windows the
            // classpath root is kept when it contains "target", and the working directory is used
            // otherwise.
            if (indexOf > 0) {
                String property = System.getProperties().getProperty("os.name");
                if (property.startsWith("Windows")) {
                    if (rootPath.indexOf("target") == -1) {
                        path = System.getProperty("user.dir");
                        rootPath = path + File.separator;
                    }
                } else {
                    rootPath = rootPath.substring(0, indexOf);
                }
            }
        } else {
            path = System.getProperty("user.dir");
            rootPath = path + File.separator;
        }
    }
}
