/*
 * Holds what TableScanner learns about one entity class: its table name, reflective accessors,
 * column order, key and index fields, and generated SQL. Once registered in SqliteHelper's
 * class-name map, SqliteHelper reads it for every insert, query, update and delete on that class.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableMapping {
    private String tableName;
    private String className;
    private Class<?> entityClass;
    /**
     * No-argument constructor, made accessible by the scanner and used to create each instance
     * read from a row.
     */
    private Constructor<?> constructor;
    /**
     * Getters and setters are keyed by table column name, not by Java field name.
     */
    private Map<String, Method> getterMap;
    private Map<String, Method> setterMap;
    /**
     * Column names in the order the fields were scanned. Insert and update bind their parameters
     * in this order.
     */
    private List<String> tableFieldList;
    /**
     * The single field carrying SqliteKey. Deletes, updates and key queries bind its value.
     */
    private SqliteFieldData primary;
    private List<SqliteFieldData> indexList;
    /**
     * Maps each column name to its field data. Its iteration order is unspecified, so readers pair
     * entries by name.
     */
    private Map<String, SqliteFieldData> tableFieldToDataTypeMap = new HashMap<>();

    /**
     * Set last because its SQL is generated from the other fields.
     */
    private SqlCollection sqlCollection;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public Constructor<?> getConstructor() {
        return constructor;
    }

    public void setConstructor(Constructor<?> constructor) {
        this.constructor = constructor;
    }

    public Map<String, Method> getGetterMap() {
        return getterMap;
    }

    public void setGetterMap(Map<String, Method> getterMap) {
        this.getterMap = getterMap;
    }

    public Map<String, Method> getSetterMap() {
        return setterMap;
    }

    public void setSetterMap(Map<String, Method> setterMap) {
        this.setterMap = setterMap;
    }

    public List<String> getTableFieldList() {
        return tableFieldList;
    }

    public void setTableFieldList(List<String> tableFieldList) {
        this.tableFieldList = tableFieldList;
    }

    public SqliteFieldData getPrimary() {
        return primary;
    }

    public void setPrimary(SqliteFieldData primary) {
        this.primary = primary;
    }

    public List<SqliteFieldData> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<SqliteFieldData> indexList) {
        this.indexList = indexList;
    }

    public Map<String, SqliteFieldData> getTableFieldToDataTypeMap() {
        return tableFieldToDataTypeMap;
    }

    public void setTableFieldToDataTypeMap(Map<String, SqliteFieldData> tableFieldToDataTypeMap) {
        this.tableFieldToDataTypeMap = tableFieldToDataTypeMap;
    }

    public SqlCollection getSqlCollection() {
        return sqlCollection;
    }

    public void setSqlCollection(SqlCollection sqlCollection) {
        this.sqlCollection = sqlCollection;
    }
}
