/*
 * Holds one mapped column: its name, SQLite type and length, key flag, and the reflection data
 * that the SET and JSON types need to read values back. buildSqlDataType renders the column type
 * for CREATE TABLE.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 类字段与SQl数据表字段映射关系
 */
public class SqliteFieldData {

    // 字段名称
    private String tableFieldName;
    // 字段类型
    private SqliteDataType sqlDataType;
    // 字段长度
    private int fieldLength;
    // 是否主键
    private boolean primary;
    // 复合参数构造方法列表 (目前参数只取第一个解析)
    private List<Constructor> combineTypeParamConstructorList;
    // 类字段类型(含泛型参数), JSON 按此类型读取
    private Type javaType;

    /**
     * A length of zero means no suffix; e.g. VARCHAR with length 64 gives VARCHAR(64), and SET
     * with 64 also gives VARCHAR(64) because its SQL text is VARCHAR.
     */
    public String buildSqlDataType() {
        return fieldLength == 0 ? sqlDataType.sqlType() : sqlDataType.sqlType() + "(" + fieldLength + ")";
    }

    /**
     * Read by the create-table builder to append primary key to this column.
     */
    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getTableFieldName() {
        return tableFieldName;
    }

    public void setTableFieldName(String tableFieldName) {
        this.tableFieldName = tableFieldName;
    }

    public SqliteDataType getSqlDataType() {
        return sqlDataType;
    }

    public void setSqlDataType(SqliteDataType sqlDataType) {
        this.sqlDataType = sqlDataType;
    }

    public int getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(int fieldLength) {
        this.fieldLength = fieldLength;
    }

    /**
     * SET reads use only the first entry; an empty list makes every read return an empty set.
     */
    public List<Constructor> getCombineTypeParamConstructorList() {
        return combineTypeParamConstructorList;
    }

    public void setCombineTypeParamConstructorList(List<Constructor> combineTypeParamConstructorList) {
        this.combineTypeParamConstructorList = combineTypeParamConstructorList;
    }

    public Type getJavaType() {
        return javaType;
    }

    public void setJavaType(Type javaType) {
        this.javaType = javaType;
    }
}
