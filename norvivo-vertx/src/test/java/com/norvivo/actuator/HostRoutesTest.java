package com.norvivo.actuator;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class HostRoutesTest extends ActuatorTestSupport {

    @Test
    public void hostIsAddedUpdatedListedByChannelAndRemoved() throws Exception {
        assertTrue(post("/actuator/host/add", "{\"host\":\"10.0.0.7\",\"channels\":[\"apple\"],\"description\":\"rack 1\"}").getBoolean("result"));
        assertTrue(post("/actuator/host/update", "{\"host\":\"10.0.0.7\",\"channels\":[\"apple\",\"google\"],\"description\":\"rack 2\"}").getBoolean("result"));

        JsonObject info = post("/actuator/host/info", "10.0.0.7").getJsonObject("content");
        assertEquals("rack 2", info.getString("description"));
        assertEquals(0, info.getInteger("serverNumber").intValue());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(root, "actuator/actuator.db"));
             ResultSet rs = c.createStatement().executeQuery("SELECT `description` FROM `HostNode` WHERE `host` = '10.0.0.7'")) {
            assertTrue(rs.next());
            assertEquals("rack 2", rs.getString(1));
        }
        assertFalse(log("actuator.log").contains("SQLITE_CONSTRAINT_PRIMARYKEY"));

        JsonArray list = post("/actuator/host/list", "").getJsonArray("content");
        assertTrue(list.stream().anyMatch(h -> "10.0.0.7".equals(((JsonObject) h).getString("host"))));
        JsonArray byChannel = post("/actuator/host/channelList", "google").getJsonArray("content");
        assertEquals("10.0.0.7", byChannel.getJsonObject(0).getString("host"));

        assertTrue(post("/actuator/host/remove", "10.0.0.7").getBoolean("result"));
        assertFalse(post("/actuator/host/remove", "10.0.0.7").getBoolean("result"));
    }
}
