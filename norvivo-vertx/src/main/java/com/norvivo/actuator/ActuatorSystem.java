/*
 * Prepares the actuator web console at startup. check makes the actuator root directory, extracts
 * every jar entry under actuator/ui into the root path, and seeds an accounts entry with a random
 * six-character password. Extraction first creates all directory entries, then copies each file
 * from the classpath. While copying, it rewrites a placeholder base URL in HTML and JavaScript
 * files to the console's real address. Static helpers also build the event bus addresses used to
 * reach the actuator and individual hosts.
 */
package com.norvivo.actuator;

import com.norvivo.actuator.config.ActuatorConfigType;
import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.actuator.config.path.DirManager;
import com.norvivo.actuator.router.ActuatorUIRouter;
import com.norvivo.core.config.RootPathConfig;
import com.norvivo.core.service.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActuatorSystem {

    /**
     * Event bus address of the actuator itself; HostSystem sends collected host info here.
     */
    public static final String actuatorEventBusAddress = "ACTUATOR";

    public static final String hostGroupBusAddress = "HOST_GROUP";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Prefixes the host name, e.g. host node1 gives HOST_node1.
     */
    public static String getHostEventBusAddress(String host) {
        return "HOST_" + host;
    }

    /**
     * Returns true on every path that completes. The accounts seed uses onlyInit, so an accounts
     * entry already loaded from the database keeps its password and the generated one is dropped.
     */
    public static boolean check(String domain, int port) {
        String rootPath = RootPathConfig.rootPath;
        File actuatorFile = new File(DirManager.ROOT_ACTUATOR.path());
        if (!actuatorFile.exists()) {
            // mkdir creates only the last level, so the parent of the actuator path has to exist
            // already.
            actuatorFile.mkdir();
        }
        initFile(domain, port, rootPath);
        Map<Object, Object> map = new HashMap<>(1);
        map.put("actuator", randomPassword(6));
        ActuatorConfigs.setConfigValue(ActuatorConfigType.accounts, map, true);
        return true;
    }

    private static void initFile(String domain, int port, String rootPath) {
        Logger logger = LoggerFactory.getLogger(ActuatorSystem.class);

        String actuatorUrl;
        if (port == 80) {
            actuatorUrl = "http://" + domain;
        } else if (port == 443) {
            actuatorUrl = "https://" + domain;
        } else {
            actuatorUrl = "http://" + domain + ":" + port;
        }

        logger.info("界面访问地址:" + actuatorUrl + "/actuator/ui");
        // The UI is extracted only when this code source is a .jar file, so running from a classes
        // directory copies nothing.
        URL jarUrl = ActuatorUIRouter.class.getProtectionDomain().getCodeSource().getLocation();

        List<String> list = new ArrayList<>();
        // 是否是jar包里
        if (jarUrl.getFile().endsWith(".jar")) {
            try {
                // On an IOException the trace is printed and processing continues with whatever
                // entries were collected.
                JarFile jarFile = new JarFile(new File(jarUrl.getFile()));
                Enumeration<JarEntry> enumeration = jarFile.entries();
                while (enumeration.hasMoreElements()) {
                    JarEntry jarEntry = enumeration.nextElement();
                    // 获取ZIP中的文件列表
                    String path = jarEntry.getName();
                    if (path.startsWith("actuator/ui")) {
                        list.add(path);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            int len = list.size();
            // Directory entries end in a slash; each is created under the root path and removed
            // from the list in place. Decrementing i and len after a removal keeps the next entry
            // from being skipped: with [actuator/ui/, actuator/ui/index.html], removing index 0
            // sets i back to -1, so the loop re-checks index 0, now the HTML file.
            for (int i = 0; i < len; i++) {
                String path = list.get(i);
                if (path.endsWith("/")) {
                    File file = new File(rootPath + path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    list.remove(i--);
                    len--;
                }
            }
            len = list.size();
            // Only file entries remain, and their parent directories were created by the first
            // pass.
            for (int i = 0; i < len; i++) {
                copy(rootPath, actuatorUrl, list.get(i));
            }

        }

    }

    /**
     * Deletes any existing target file, reads the classpath resource fully into memory, optionally
     * rewrites it, then writes it out.
     */
    private static void copy(String rootPath, String actuatorUrl, String path) {

        String newPath = rootPath + path;
        File file = new File(newPath);
        if (file.exists()) {
            file.delete();
        }
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        FileOutputStream of = null;
        try {
            is = ActuatorUIRouter.class.getResourceAsStream("/" + path);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = is.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] buffer = bos.toByteArray();

            int beginIndex = path.lastIndexOf(".");
            // A missing dot or a dot at index 0 yields an empty suffix; actuator/ui/app.js gives
            // .js.
            String suffix = beginIndex > 0 ? path.substring(beginIndex) : "";
            // 替换地址
            if (suffix.equalsIgnoreCase(".html") || suffix.equalsIgnoreCase(".htm") || suffix.equalsIgnoreCase(".js")) {
                String content = new String(buffer, StandardCharsets.UTF_8);
                String baseURL = "http://actuatorUrl-actuatorUrl-actuatorUrl";
                // Re-encodes only when the placeholder occurs, so other files are written byte for
                // byte; every occurrence is replaced.
                if (content.indexOf(baseURL) > -1) {
                    content = content.replace(baseURL, actuatorUrl);
                    buffer = content.getBytes(StandardCharsets.UTF_8);
                }
            }
            of = new FileOutputStream(newPath);
            of.write(buffer);
            of.flush();
        } catch (FileNotFoundException ex) {
            LoggerFactory.getLogger(FileUtils.class).error("", ex);
        } catch (IOException ex) {
            LoggerFactory.getLogger(FileUtils.class).error("", ex);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (of != null) {
                    of.close();
                }
            } catch (IOException ex) {
                LoggerFactory.getLogger(FileUtils.class).error("", ex);
            }
        }
    }

    /**
     * 由数字、小写字母、大写字母、特殊字符中恰好三类组成，前3位不含特殊字符
     *
     * @param len 密码长度
     * @return 密码
     */
    private static String randomPassword(int len) {
        String password = null;
        boolean flag = false;

        // Indices 0-9 are digits, 10-35 lowercase, 36-61 uppercase and 62-65 the four special
        // characters. startStr is a prefix of baseStr, so drawing with bound startLen for the
        // first three positions never yields a special character.
        String startStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String baseStr = startStr + "@$%&";

        int startLen = startStr.length();
        int baseLen = baseStr.length();

        // Regenerates whole passwords until one passes the category check; each attempt starts
        // with fresh counters.
        while (!flag) {
            password = "";
            int a = 0;
            int b = 0;
            int c = 0;
            int d = 0;
            for (int i = 0; i < len; i++) {
                int thisLen = i < 3 ? startLen : baseLen;
                int rand = RANDOM.nextInt(thisLen);
                password += baseStr.charAt(rand);
                if (0 <= rand && rand <= 9) {
                    a++;
                }
                if (10 <= rand && rand <= 35) {
                    b++;
                }
                if (36 <= rand && rand <= 61) {
                    c++;
                }
                // Reachable only when thisLen is baseLen, that is, from the fourth position on.
                if (62 <= rand && rand < thisLen) {
                    d++;
                }
            }

            // Accepted when exactly three counters are nonzero and the fourth is zero. For
            // example, 3 digits, 2 lowercase, 1 uppercase and no special character passes, while a
            // password using all four categories, or only two, is retried.
            if (a * b * c != 0 && d == 0) {
                flag = true;
            }
            if (a * b * d != 0 && c == 0) {
                flag = true;
            }
            if (a * c * d != 0 && b == 0) {
                flag = true;
            }
            if (b * c * d != 0 && a == 0) {
                flag = true;
            }
        }
        return password;
    }
}
