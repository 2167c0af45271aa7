package com.syralor.blcx;

import com.norvivo.core.config.RootPathConfig;
import com.syralor.blcx.config.CoreConfig;

import io.vertx.core.json.JsonObject;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.core.config.Configurator;
import org.junit.Assume;

/**
 * Starts the center once per test JVM (CenterServer.start, config from target/config, MariaDB from
 * sql/center.sql) and calls its HTTP routes on 127.0.0.1.
 */
public class CenterTestSupport {
    /**
     * Only read and written inside synchronized startCenter, so test classes running in parallel
     * start the center once.
     */
    private static boolean started;
    private static final HttpClient client = HttpClient.newHttpClient();

    public static synchronized void startCenter() throws Exception {
        // Checked before the started flag, so every test class is skipped rather than failed when
        // the database is down, even after another class has started the center.
        Assume.assumeTrue("MariaDB blcx_center on 127.0.0.1 (see README)", dbAvailable());
        if (!started) {
            // target/ (surefire's test-classes folder would give a wrong root)
            String root = new File(CenterTestSupport.class.getResource("/").toURI()).getParentFile().getPath() + File.separator;
            CoreConfig.rootPath = root;
            RootPathConfig.rootPath = root;
            // logging may already have started with the default configuration in this JVM
            Configurator.reconfigure(new File(root + "config/log4j2.xml").toURI());
            // Waits up to 120 seconds. On timeout or failure this throws, started stays false, and
            // the next test class tries again.
            CenterServer.start().toCompletionStage().toCompletableFuture().get(120, TimeUnit.SECONDS);
            started = true;
        }
    }

    /**
     * Any failure to open the connection counts as unavailable, not only a refused connection.
     */
    public static boolean dbAvailable() {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/blcx_center", "blcx", "blcx")) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String get(String pathAndQuery) throws Exception {
        // CoreConfig.port is read on every call rather than captured once.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + CoreConfig.port + pathAndQuery)).GET().build();
        return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    public static String post(String path, String body, String... headers) throws Exception {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + CoreConfig.port + path))
                .POST(HttpRequest.BodyPublishers.ofString(body));
        // Headers are name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < headers.length; i += 2) {
            builder.header(headers[i], headers[i + 1]);
        }
        return client.send(builder.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Registers an internal account, logs it in and logs in to the game (creating the player).
     * Returns the /center/action/login content: roleId, token, serverAddress.
     */
    public static JsonObject newPlayer(String code) throws Exception {
        get("/center/account/register?account=" + code + "&password=pw");
        // The register reply is not checked. The login reply's time and token are what the game
        // login needs.
        JsonObject login = new JsonObject(get("/center/account/login?account=" + code + "&password=pw")).getJsonObject("content");
        String query = "/center/action/login?platform=0&code=" + code + "&time=" + login.getLong("time") + "&token=" + login.getString("token");
        return new JsonObject(get(query)).getJsonObject("content");
    }

    /**
     * A fresh code ending in the digit given (the Player table is chosen by the last character).
     */
    public static String code(String prefix, int lastDigit) {
        // code("ev", 3) gives "ev" + nanoTime + "3", so the last character is always the digit
        // given and repeats between calls are unlikely.
        return prefix + System.nanoTime() + lastDigit;
    }
}
