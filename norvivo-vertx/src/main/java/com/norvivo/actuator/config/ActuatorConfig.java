/*
 * Maps one configuration entry to a SQLite table through the Sqlite annotations. key is the
 * primary key, value is stored as a JSON column, and description is a plain column.
 */
package com.norvivo.actuator.config;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteDataType;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteField;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteKey;
import com.norvivo.actuator.domain.db.sqlite.core.SqliteTable;

/**
 * 配置项(值以 JSON 存储)
 */
@SqliteTable
public class ActuatorConfig {

    @SqliteKey
    @SqliteField
    private String key;

    /**
     * Declared as Object so that any JSON value, such as a number, string, list or map, can be
     * kept without a fixed type per key.
     */
    @SqliteField(fieldType = SqliteDataType.JSON)
    private Object value;

    @SqliteField
    private String description;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
