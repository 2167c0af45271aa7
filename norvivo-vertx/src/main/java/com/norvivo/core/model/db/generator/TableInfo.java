/*
 * Holds a table's name, comment, engine and collation as reported by MySQL's SHOW TABLE STATUS,
 * together with its column list. fields stays null until setFields is called, so it must be set
 * before anything iterates over it.
 */
package com.norvivo.core.model.db.generator;

import java.util.List;

/**
 * 表信息(SHOW TABLE STATUS)及其字段
 */
public class TableInfo {

    private String name;

    private String comment;

    private String engine;

    /**
     * Collation is recorded per table here, for example utf8mb4_general_ci.
     */
    private String collation;

    private List<TableField> fields;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCollation() {
        return collation;
    }

    public void setCollation(String collation) {
        this.collation = collation;
    }

    public List<TableField> getFields() {
        return fields;
    }

    public void setFields(List<TableField> fields) {
        this.fields = fields;
    }
}
