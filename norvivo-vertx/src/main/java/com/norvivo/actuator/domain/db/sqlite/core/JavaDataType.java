/*
 * Maps Java type names, primitive or boxed, to the SQLite column type a field gets when it
 * declares none. Each constant lists its names, the static block flattens them into one
 * upper-cased lookup table, and lookups upper-case the name, so matching ignores case.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum JavaDataType {

    BOOLEAN(SqliteDataType.TINYINT, "boolean", "Boolean"),
    INT(SqliteDataType.INT, "int", "Integer"),
    LONG(SqliteDataType.BIGINT, "long", "Long"),
    FLOAT(SqliteDataType.FLOAT, "float", "Float"),
    DOUBLE(SqliteDataType.DOUBLE, "double", "Double"),
    STRING(SqliteDataType.VARCHAR, "String"),
    DATE(SqliteDataType.DATETIME, "Date"),
    SET(SqliteDataType.SET, "Set"),

    ;

    private final SqliteDataType defaultSqlType;

    private final Set<String> javaTypeSet;

    JavaDataType(SqliteDataType defaultSqlType, String... javaTypes) {
        javaTypeSet = new HashSet<>();
        this.defaultSqlType = defaultSqlType;
        for (String javaType : javaTypes) {
            // Upper-casing merges pairs such as boolean and Boolean into the single key BOOLEAN.
            javaTypeSet.add(javaType.toUpperCase());
        }
    }

    private static final Map<String, SqliteDataType> JAVA_DATA_DEFAULT_SQL_DATA_TYPE_MAP = new HashMap<>();

    static {
        for (JavaDataType dataType : values()) {
            for (String javaType : dataType.javaTypeSet) {
                JAVA_DATA_DEFAULT_SQL_DATA_TYPE_MAP.put(javaType, dataType.defaultSqlType);
            }
        }
    }

    /**
     * Returns null for a name that no constant lists, e.g. "Character"; a null name throws
     * NullPointerException at toUpperCase.
     */
    public static SqliteDataType getJavaDefaultSqlTypeByName(String name) {
        return JAVA_DATA_DEFAULT_SQL_DATA_TYPE_MAP.get(name.toUpperCase());
    }
}
