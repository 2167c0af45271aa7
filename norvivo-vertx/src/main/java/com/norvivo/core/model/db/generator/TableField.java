/*
 * Holds one row of MySQL's SHOW FULL COLUMNS result. It also holds two properties that are not
 * columns of that result: classInfo and setName.
 */
package com.norvivo.core.model.db.generator;

/**
 * 表字段信息(SHOW FULL COLUMNS 的一行)
 */
public class TableField {

    private String field;

    private String type;

    /**
     * The result's Null column, which MySQL reports as YES or NO.
     */
    private String dnull;

    /**
     * The Key column, for example PRI for a primary key, UNI or MUL, or empty when the column is
     * not indexed.
     */
    private String key;

    /**
     * The Default column, which is null when the column has no default.
     */
    private String def;

    /**
     * The Extra column, for example auto_increment.
     */
    private String extra;

    private String comment;

    private FieldClassInfo classInfo;

    private String setName;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDnull() {
        return dnull;
    }

    public void setDnull(String dnull) {
        this.dnull = dnull;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public FieldClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(FieldClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }
}
