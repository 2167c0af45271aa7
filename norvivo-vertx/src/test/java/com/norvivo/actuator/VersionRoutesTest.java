package com.norvivo.actuator;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionRoutesTest extends ActuatorTestSupport {

    @Test
    public void versionIsAddedFilledListedRenamedAndItsFilesDownloadedAndDeleted() throws Exception {
        assertTrue(post("/actuator/version/add", "{\"version\":\"1.0.0\",\"isCopyLib\":false}").getBoolean("result"));
        assertFalse(post("/actuator/version/add", "{\"version\":\"1.0.0\",\"isCopyLib\":false}").getBoolean("result"));

        JsonObject res = upload("/actuator/version/upload", new String[]{"version", "1.0.0", "type", "db_structure"},
                new String[]{"game.sql"}, new byte[][]{"CREATE DATABASE game;\nUSE game;\nCREATE TABLE t(id INT);\n".getBytes()});
        assertTrue(res.getBoolean("result"));
        assertTrue(res.getJsonObject("content").getJsonArray("items").contains("db_structure"));

        JsonArray files = post("/actuator/version/fileList", "{\"version\":\"1.0.0\",\"type\":\"db_structure\"}").getJsonArray("content");
        assertEquals("game.sql", files.getJsonObject(0).getString("name"));
        // the database name is replaced by a placeholder, so each server gets its own database
        String sql = get("/actuator/resource/version/1.0.0/db_structure/game.sql").body();
        assertTrue(sql, sql.contains("CREATE DATABASE ${database};"));
        assertTrue(sql, sql.contains("USE ${database};"));

        assertTrue(post("/actuator/version/update", "{\"version\":\"1.0.0\",\"newVersion\":\"1.0.1\"}").getBoolean("result"));
        JsonObject page = post("/actuator/version/pageList", "{\"page\":1,\"limit\":10}").getJsonObject("content");
        assertTrue(page.getJsonArray("list").stream().anyMatch(v -> "1.0.1".equals(((JsonObject) v).getString("version"))));

        assertTrue(post("/actuator/version/fileDelete", "1.0.1/db_structure/game.sql").getBoolean("result"));
        assertTrue(post("/actuator/version/fileList", "{\"version\":\"1.0.1\",\"type\":\"db_structure\"}").getJsonArray("content").isEmpty());
    }

    @Test
    public void sqlWithoutCreateDatabaseIsRefused() throws Exception {
        post("/actuator/version/add", "{\"version\":\"2.0.0\",\"isCopyLib\":false}");
        JsonObject res = upload("/actuator/version/upload", new String[]{"version", "2.0.0", "type", "db_structure"},
                new String[]{"game.sql"}, new byte[][]{"CREATE TABLE t(id INT);\n".getBytes()});
        assertFalse(res.getBoolean("result"));
    }

    @Test
    public void removedVersionIsGoneAndTheChannelOfThatNameStays() throws Exception {
        post("/actuator/channel/add", "old");
        post("/actuator/version/add", "{\"version\":\"old\",\"isCopyLib\":false}");
        assertTrue(post("/actuator/version/remove", "old").getBoolean("result"));
        JsonObject page = post("/actuator/version/pageList", "{\"page\":1,\"limit\":10}").getJsonObject("content");
        assertFalse(page.getJsonArray("list").stream().anyMatch(v -> "old".equals(((JsonObject) v).getString("version"))));
        assertFalse(new java.io.File(root, "actuator/version/old").exists());
        assertTrue(post("/actuator/channel/list", "").getJsonArray("content").contains("old"));
    }
}
