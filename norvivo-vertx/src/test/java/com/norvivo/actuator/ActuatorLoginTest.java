package com.norvivo.actuator;

import io.vertx.core.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActuatorLoginTest extends ActuatorTestSupport {

    @Test
    public void seededAccountLogsInAndItsSessionIsAccepted() throws Exception {
        JsonObject res = login("actuator", seededPassword());
        assertTrue(res.getBoolean("result"));
        // The session token is expected to have 32 characters.
        assertTrue(res.getJsonObject("content").getString("token").length() == 32);
        assertTrue(post("/actuator/channel/list", "").getBoolean("result"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertFalse(login("actuator", "not-the-password").getBoolean("result"));
    }

    @Test
    public void sessionWithAChangedTimeFailsTheSignature() throws Exception {
        // The session header is the login's content JSON. Changing only its time must make the
        // signature check fail.
        JsonObject forged = new JsonObject(session()).put("time", 1L);
        java.net.http.HttpRequest request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(base + "/actuator/channel/list"))
                .header("x-session", forged.encode()).POST(java.net.http.HttpRequest.BodyPublishers.noBody()).build();
        JsonObject res = new JsonObject(http.send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body());
        assertFalse(res.getBoolean("result"));
        assertEquals("签名失败", res.getString("content"));
    }
}
