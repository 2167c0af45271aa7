package com.norvivo.actuator;

import com.norvivo.core.service.encrypt.Encrypt;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.function.Predicate;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A server node deployed by the actuator through the host agent, then started, hot-updated, shut down,
 * restarted and stopped. The server is GameServerStandIn; its database is created in MariaDB on
 * 127.0.0.1 as user actuator (see README).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerDeploymentTest extends ActuatorTestSupport {

    static final String dbUri = "mysql://actuator:actuator@127.0.0.1:3306";
    static final File serverDir = new File(root, "servers/game_1");
    static final int serverPort = 10001;

    @BeforeClass
    public static void dropOldDatabase() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "actuator", "actuator")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS game_1");
        }
    }

    @Test
    public void t1_newServerIsDeployedByTheHost() throws Exception {
        for (String name : new String[]{"startup.sh", "shutdown.sh", "deploy.sh"}) {
            assertTrue(upload("/actuator/deployment/templateUpload", new String[]{"path", "/"}, new String[]{name},
                    new byte[][]{resource("/deployment/template/" + name)}).getBoolean("result"));
        }
        post("/actuator/deployment/templateAddFolder", "/config");
        upload("/actuator/deployment/templateUpload", new String[]{"path", "/config"}, new String[]{"cluster.xml"},
                new byte[][]{Files.readAllBytes(new File(root, "config/cluster.xml").toPath())});

        post("/actuator/version/add", "{\"version\":\"game-1\",\"isCopyLib\":false}");
        uploadFiles("lib", libJars());
        uploadFiles("code", List.of(codeJar()));
        upload("/actuator/version/upload", new String[]{"version", "game-1", "type", "db_structure"}, new String[]{"game.sql"},
                new byte[][]{"CREATE DATABASE `game`;\nUSE `game`;\nCREATE TABLE player(id BIGINT PRIMARY KEY);\n".getBytes()});

        config("serverRootPath", new File(root, "servers").getPath());
        config("serverFormat", "game_${serverId}");
        config("dbUri", dbUri);

        JsonObject add = new JsonObject().put("channel", "apple").put("version", "game-1").put("host", "127.0.0.1")
                .put("Xmx", "128m").put("Xms", "64m").put("Xmn", "32m").put("Xss", "512k")
                .put("mainClass", GameServerStandIn.class.getName());
        String taskId = post("/actuator/server/add", add.encode()).getString("content");
        StringBuilder log = new StringBuilder();
        waitFor(() -> {
            JsonObject info = post("/actuator/deployment/log", "{\"id\":\"" + taskId + "\",\"index\":0}").getJsonObject("content");
            log.setLength(0);
            log.append(info.getJsonArray("list").encode());
            return log.indexOf("数据库[game_1]创建成功!") > -1;
        }, 120);
        assertTrue(log.toString(), log.indexOf("部署完成") > -1);
        assertTrue(new File(serverDir, "startup.sh").exists());
        assertTrue(Files.readString(new File(serverDir, "startup.sh").toPath()).contains("-Xmx128m"));
        assertTrue(new File(serverDir, "classes").isDirectory());
    }

    @Test
    public void t2_startedServerIsListedWithItsPidAndTheHostRegisters() throws Exception {
        assertTrue(operate(0));
        waitFor(() -> serverNode().getLong("pid") == pid() && listening(), 90);
        waitFor(() -> post("/actuator/host/list", "").getJsonArray("content").stream()
                .anyMatch(h -> "127.0.0.1".equals(((JsonObject) h).getString("host")) && ((JsonObject) h).getInteger("totalMemory") > 0), 60);
    }

    @Test
    public void t3_hotUpdateWritesTheClassIntoTheServer() throws Exception {
        byte[] bytes = Files.readAllBytes(new File(target, "test-classes/com/norvivo/actuator/GameServerStandIn.class").toPath());
        assertTrue(upload("/actuator/hotUpdate/upload", new String[]{"x-upload-param", "{\"id\":[1]}"},
                new String[]{"GameServerStandIn.class"}, new byte[][]{bytes}).getBoolean("result"));
        File written = new File(serverDir, "classes/com/norvivo/actuator/GameServerStandIn.class");
        waitFor(written::exists, 30);
    }

    @Test(timeout = 120000)
    public void t3_hotUpdateOfAClassWithManyMembersWritesItIntoTheServer() throws Exception {
        // javap lists each of the fields, more than a pipe holds
        File src = new File(target, "big/game/Big.java");
        src.getParentFile().mkdirs();
        StringBuilder code = new StringBuilder("package game; public class Big {");
        for (int i = 0; i < 5000; i++) {
            code.append(" public int field").append(i).append(';');
        }
        Files.writeString(src.toPath(), code.append('}'));
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", new File(target, "big").getPath(), src.getPath()));
        assertTrue(upload("/actuator/hotUpdate/upload", new String[]{"x-upload-param", "{\"id\":[1]}"}, new String[]{"Big.class"},
                new byte[][]{Files.readAllBytes(new File(target, "big/game/Big.class").toPath())}).getBoolean("result"));
        waitFor(new File(serverDir, "classes/game/Big.class")::exists, 30);
    }

    @Test
    public void t4_actuatorShutdownStopsTheServersNetwork() throws Exception {
        JsonArray body = new JsonArray().add(new JsonObject().put("pid", pid()).put("eventBus", "server_1"));
        assertTrue(post("/actuator/shutdown", body.encode()).getBoolean("result"));
        waitFor(() -> !listening(), 30);
    }

    @Test
    public void t5_restartRunsANewProcess() throws Exception {
        long old = pid();
        assertTrue(operate(2));
        waitFor(() -> pid() != old && listening(), 90);
        assertFalse(ProcessHandle.of(old).isPresent());
    }

    @Test
    public void t6_managementShutdownWithASignedTimeClosesTheServer() throws Exception {
        long time = System.currentTimeMillis();
        String bad = new JsonObject().put("time", time).put("token", "x").encode();
        http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:" + serverPort + "/management/shutdown"))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(bad)).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        // a token signed for a time an hour ago is refused
        String old = new JsonObject().put("time", time - 3600000).put("token", new Encrypt("stand-in").encrypt("t=" + (time - 3600000))).encode();
        http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:" + serverPort + "/management/shutdown"))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(old)).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        Thread.sleep(1000);
        assertTrue(listening());

        String token = new Encrypt("stand-in").encrypt("t=" + time);
        String body = new JsonObject().put("time", time).put("token", token).encode();
        http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://127.0.0.1:" + serverPort + "/management/shutdown"))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        waitFor(() -> !listening(), 30);
    }

    @Test
    public void t7_stopEndsTheProcessAndTheListShowsItClosed() throws Exception {
        long pid = pid();
        assertTrue(operate(1));
        waitFor(() -> !ProcessHandle.of(pid).isPresent(), 30);
        waitFor(() -> serverNode().getInteger("status") == 2, 60);
        assertNotEquals(0, pid);
    }

    private static boolean operate(int type) throws Exception {
        return post("/actuator/server/operate", "{\"ids\":[1],\"operateType\":" + type + "}").getBoolean("result");
    }

    private static JsonObject serverNode() throws Exception {
        JsonObject page = post("/actuator/server/pageList", "{\"page\":1,\"limit\":10,\"isDisuse\":false}").getJsonObject("content");
        assertEquals(1, page.getInteger("total").intValue());
        return page.getJsonArray("list").getJsonObject(0);
    }

    private static long pid() throws Exception {
        return Long.parseLong(Files.readString(new File(serverDir, "server.pid").toPath()).trim());
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", serverPort)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void config(String key, String value) throws Exception {
        assertTrue(post("/actuator/configUpdate", new JsonObject().put("key", key).put("value", value).encode()).getBoolean("result"));
    }

    private static byte[] resource(String name) throws Exception {
        try (InputStream in = ServerDeploymentTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static void uploadFiles(String type, List<File> files) throws Exception {
        String[] names = new String[files.size()];
        byte[][] contents = new byte[files.size()][];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
            contents[i] = Files.readAllBytes(files.get(i).toPath());
        }
        assertTrue(upload("/actuator/version/upload", new String[]{"version", "game-1", "type", type}, names, contents).getBoolean("result"));
    }

    /** The libraries a framework server needs at run time. */
    private static List<File> libJars() {
        List<File> list = new ArrayList<>();
        for (File jar : new File(target, "lib").listFiles()) {
            String n = jar.getName();
            if (n.startsWith("vertx-") || n.startsWith("hazelcast") || n.startsWith("netty-") || n.startsWith("jackson-")
                    || n.startsWith("slf4j-") || n.startsWith("log4j-")) {
                list.add(jar);
            }
        }
        return list;
    }

    /** The project's classes plus the stand-in, as the version's code jar: no config/cluster.xml, the uploaded one is used. */
    private static File codeJar() throws Exception {
        File jar = new File(target, "game-code.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
            add(out, new File(target, "classes").toPath(), name -> !name.equals("config/cluster.xml"));
            add(out, new File(target, "test-classes").toPath(), name -> name.equals("com/norvivo/actuator/GameServerStandIn.class"));
        }
        return jar;
    }

    private static void add(JarOutputStream out, Path dir, Predicate<String> take) throws Exception {
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                String name = dir.relativize(p).toString().replace(File.separatorChar, '/');
                if (take.test(name)) {
                    out.putNextEntry(new JarEntry(name));
                    out.write(Files.readAllBytes(p));
                    out.closeEntry();
                }
            }
        }
    }
}
