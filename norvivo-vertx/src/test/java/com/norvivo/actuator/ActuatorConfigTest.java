package com.norvivo.actuator;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteDataType;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteField;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteKey;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteTable;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActuatorConfigTest extends ActuatorTestSupport {

    @Test
    public void updatedConfigIsReadBackButAccountsStayHidden() throws Exception {
        JsonObject update = new JsonObject().put("key", "eventBusAddressFormat").put("value", "server_${id}");
        assertTrue(post("/actuator/configUpdate", update.encode()).getBoolean("result"));
        JsonArray configs = post("/actuator/configs", "[\"eventBusAddressFormat\",\"accounts\"]").getJsonArray("content");
        assertEquals(1, configs.size());
        assertEquals("server_${id}", configs.getJsonObject(0).getString("value"));
    }

    @Test
    public void serverRootPathMustBeAbsolute() throws Exception {
        JsonObject res = post("/actuator/configUpdate", new JsonObject().put("key", "serverRootPath").put("value", "servers").encode());
        assertFalse(res.getBoolean("result"));
    }

    @Test
    public void jsonColumnIsReadAsTheFieldType() {
        TypedJsonRow row = new TypedJsonRow();
        row.setKey("ids");
        row.setIds(List.of(1L, 2L));
        SqliteHelper.deleteData(TypedJsonRow.class, List.of(row));
        SqliteHelper.insertData(TypedJsonRow.class, List.of(row));
        assertEquals(List.of(1L, 2L), SqliteHelper.queryByKey(TypedJsonRow.class, "ids").get(0).getIds());
    }

    /** A table with a JSON column holding a typed list, scanned in this JVM along with the actuator's tables. */
    @SqliteTable
    public static class TypedJsonRow {
        @SqliteKey
        @SqliteField
        private String key;
        @SqliteField(fieldType = SqliteDataType.JSON)
        private List<Long> ids;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<Long> getIds() {
            return ids;
        }

        public void setIds(List<Long> ids) {
            this.ids = ids;
        }
    }
}
