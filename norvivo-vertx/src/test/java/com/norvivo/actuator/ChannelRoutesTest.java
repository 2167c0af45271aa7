package com.norvivo.actuator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChannelRoutesTest extends ActuatorTestSupport {

    @Test
    public void channelIsAddedRenamedInItsHostAndRemoved() throws Exception {
        assertTrue(post("/actuator/channel/add", "tencent").getBoolean("result"));
        assertTrue(post("/actuator/host/add", "{\"host\":\"10.0.0.9\",\"channels\":[\"tencent\"],\"description\":\"box\"}").getBoolean("result"));
        assertTrue(post("/actuator/channel/list", "").getJsonArray("content").contains("tencent"));

        assertTrue(post("/actuator/channel/update", "{\"channel\":\"tencent\",\"newChannel\":\"qq\"}").getBoolean("result"));
        assertTrue(post("/actuator/channel/list", "").getJsonArray("content").contains("qq"));
        assertTrue(post("/actuator/host/info", "10.0.0.9").getJsonObject("content").getJsonArray("channels").contains("qq"));

        assertTrue(post("/actuator/channel/remove", "qq").getBoolean("result"));
        assertFalse(post("/actuator/channel/list", "").getJsonArray("content").contains("qq"));
        assertTrue(post("/actuator/host/remove", "10.0.0.9").getBoolean("result"));
    }
}
