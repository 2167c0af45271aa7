package com.norvivo.actuator;

import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeploymentTemplateRoutesTest extends ActuatorTestSupport {

    @Test
    public void templateFolderAndFileAreCreatedListedDownloadedAndDeleted() throws Exception {
        assertTrue(post("/actuator/deployment/templateAddFolder", "/extra").getBoolean("result"));
        assertTrue(upload("/actuator/deployment/templateUpload", new String[]{"path", "/extra"},
                new String[]{"notes.txt"}, new byte[][]{"server ${serverId}".getBytes()}).getBoolean("result"));

        assertEquals(2, folder("extra").getInteger("type").intValue());
        assertEquals("notes.txt", post("/actuator/deployment/templateList", "/extra").getJsonArray("content").getJsonObject(0).getString("name"));
        assertEquals("server ${serverId}", get("/actuator/resource/deployment/template/extra/notes.txt").body());
        assertTrue(post("/actuator/deployment/templateEffective", "").getBoolean("result"));

        assertTrue(post("/actuator/deployment/templateDelete", "/extra/notes.txt").getBoolean("result"));
        assertTrue(post("/actuator/deployment/templateDelete", "/extra").getBoolean("result"));
        assertNull(folder("extra"));
    }

    private static JsonObject folder(String name) throws Exception {
        JsonArray root = post("/actuator/deployment/templateList", "/").getJsonArray("content");
        return root.stream().map(f -> (JsonObject) f).filter(f -> name.equals(f.getString("name"))).findFirst().orElse(null);
    }

    @Test
    public void pathOutsideTheTemplateFolderIsRefused() throws Exception {
        assertFalse(upload("/actuator/deployment/templateUpload", new String[]{"path", "/../.."},
                new String[]{"x.sh"}, new byte[][]{"x".getBytes()}).getBoolean("result"));
    }

    @Test
    public void unknownDeploymentTaskHasAnEmptyLog() throws Exception {
        assertEquals(0, post("/actuator/deployment/log", "{\"id\":\"none\",\"index\":0}").getJsonObject("content").getInteger("status").intValue());
    }
}
