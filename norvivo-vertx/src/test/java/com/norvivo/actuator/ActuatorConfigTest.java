package com.norvivo.actuator;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActuatorConfigTest extends ActuatorTestSupport {

    @Test
    public void updatedConfigIsReadBackButAccountsStayHidden() throws Exception {
        JsonObject update = new JsonObject().put("key", "eventBusAddressFormat").put("value", "server_${id}");
        assertTrue(post("/actuator/configUpdate", update.encode()).getBoolean("result"));
        // "accounts" is requested too, but only eventBusAddressFormat comes back.
        JsonArray configs = post("/actuator/configs", "[\"eventBusAddressFormat\",\"accounts\"]").getJsonArray("content");
        assertEquals(1, configs.size());
        assertEquals("server_${id}", configs.getJsonObject(0).getString("value"));
    }

    @Test
    public void serverRootPathMustBeAbsolute() throws Exception {
        // A relative serverRootPath must be refused.
        JsonObject res = post("/actuator/configUpdate", new JsonObject().put("key", "serverRootPath").put("value", "servers").encode());
        assertFalse(res.getBoolean("result"));
    }
}
