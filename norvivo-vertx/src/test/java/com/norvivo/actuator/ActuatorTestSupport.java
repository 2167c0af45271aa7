package com.norvivo.actuator;

import io.vertx.core.json.JsonObject;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.BeforeClass;

/**
 * Starts the actuator (ActuatorStart) and a host agent (HostStart) once, as the README does, with target/it
 * as their root, and talks to the actuator over HTTP with the seeded account.
 */
public abstract class ActuatorTestSupport {

    protected static final File target = new File("target").getAbsoluteFile();
    protected static final File root = new File(target, "it");
    protected static final HttpClient http = HttpClient.newHttpClient();
    /**
     * These fields are static, so every test class in one JVM shares the same programs and
     * session.
     */
    protected static String base;
    private static Process actuator;
    private static Process host;
    private static String session;

    @BeforeClass
    public static void startPrograms() throws Exception {
        // The programs are started only once per JVM, and later test classes reuse them.
        if (actuator != null) {
            return;
        }
        // The programs run in target/it (their root and working directory, as target/ is when started by
        // the README), on a free port and in a cluster of their own, so other runs on this machine stay apart.
        delete(root);
        File config = new File(root, "config");
        File classpathConfig = new File(root, "classes/config");
        config.mkdirs();
        classpathConfig.mkdirs();
        // The cluster name gets this JVM's pid, so clusters from other runs on the machine do not
        // join it.
        String cluster = new String(Files.readAllBytes(new File(target, "config/cluster.xml").toPath()))
                .replace("<cluster-name>norvivo</cluster-name>", "<cluster-name>norvivo-test-" + ProcessHandle.current().pid() + "</cluster-name>");
        Files.writeString(new File(config, "cluster.xml").toPath(), cluster);
        // The classpath starts with "classes" under root, so this copy is found before the one in
        // target/classes.
        Files.writeString(new File(classpathConfig, "cluster.xml").toPath(), cluster);
        Files.copy(new File(target, "config/log4j2.xml").toPath(), new File(config, "log4j2.xml").toPath());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Files.writeString(new File(config, "actuator.properties").toPath(), "domain=127.0.0.1\nport=" + port + "\nappKey=test-key\n");
        base = "http://127.0.0.1:" + port;
        actuator = start("com.norvivo.actuator.server.actuator.ActuatorStart", "actuator.log");
        host = start("com.norvivo.actuator.server.host.HostStart", "host.log");
        // There is no class teardown, so servers and programs are stopped when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(ActuatorTestSupport::stopPrograms));
        // Readiness is judged from the log lines, with up to 90 s for each program.
        waitFor(() -> log("actuator.log").contains("HTTP server started on port"), 90);
        waitFor(() -> log("host.log").contains("HostVertxServer --> 部署成功"), 90);
    }

    private static Process start(String mainClass, String log) throws Exception {
        String cp = "classes" + File.pathSeparator + new File(target, "classes") + File.pathSeparator + new File(target, "lib") + File.separator + "*";
        return new ProcessBuilder("java", "-cp", cp, mainClass)
                .directory(root).redirectErrorStream(true).redirectOutput(new File(root, log)).start();
    }

    private static void stopPrograms() {
        File servers = new File(root, "servers");
        File[] dirs = servers.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                try {
                    // Each servers/<dir>/server.pid holds the pid of a started server. A missing
                    // or unreadable pid is skipped.
                    long pid = Long.parseLong(Files.readString(new File(dir, "server.pid").toPath()).trim());
                    ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
                } catch (Exception e) {
                    // no server running there
                }
            }
        }
        host.destroy();
        actuator.destroy();
    }

    protected static String log(String name) {
        try {
            return Files.readString(new File(root, name).toPath());
        } catch (Exception e) {
            return "";
        }
    }

    protected interface Check {
        boolean ok() throws Exception;
    }

    protected static void waitFor(Check check, int seconds) throws Exception {
        // The check runs every 500 ms. An exception from the check counts as "not ready yet".
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            try {
                if (check.ok()) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            Thread.sleep(500);
        }
        throw new AssertionError("timed out after " + seconds + "s");
    }

    protected static void delete(File file) throws Exception {
        if (file.exists()) {
            try (Stream<Path> walk = Files.walk(file.toPath())) {
                // Reverse order deletes children before their parent directories.
                walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /** The password the actuator seeded for account "actuator", read from its SQLite file. */
    protected static String seededPassword() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(root, "actuator/actuator.db"));
             ResultSet rs = c.createStatement().executeQuery("SELECT `value` FROM `ActuatorConfig` WHERE `key` = 'accounts'")) {
            // This expects the seeded "accounts" row to exist.
            rs.next();
            return new JsonObject(rs.getString(1)).getString("actuator");
        }
    }

    protected static JsonObject login(String account, String password) throws Exception {
        String body = new JsonObject().put("account", account).put("password", password).encode();
        return new JsonObject(http.send(HttpRequest.newBuilder(URI.create(base + "/actuator/login"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    protected static String session() throws Exception {
        // The session is logged in once and then reused by every post and upload.
        if (session == null) {
            session = login("actuator", seededPassword()).getJsonObject("content").encode();
        }
        return session;
    }

    protected static HttpResponse<String> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** POST to a session-checked route; body is JSON, or plain text for routes taking one string. */
    protected static JsonObject post(String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + path)).header("x-session", session())
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return new JsonObject(http.send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /** Multipart upload of files (name, bytes) with extra headers. */
    protected static JsonObject upload(String path, String[] headers, String[] names, byte[][] contents) throws Exception {
        // The boundary is made unique per call from System.nanoTime.
        String boundary = "----b" + System.nanoTime();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < names.length; i++) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + names[i]
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
            out.write(contents[i]);
            out.write("\r\n".getBytes());
        }
        out.write(("--" + boundary + "--\r\n").getBytes());
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(base + path)).header("x-session", session())
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(out.toByteArray()));
        // headers are flat name/value pairs, such as {"a","1","b","2"}. An odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < headers.length; i += 2) {
            builder.header(headers[i], headers[i + 1]);
        }
        return new JsonObject(http.send(builder.build(), HttpResponse.BodyHandlers.ofString()).body());
    }
}
