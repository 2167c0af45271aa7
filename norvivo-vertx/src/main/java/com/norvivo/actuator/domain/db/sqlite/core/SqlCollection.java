/*
 * Holds the ready-made SQL strings for one table: table creation, its index statements, insert,
 * update, delete, select-all and select-by-key. It is only a carrier with no logic. Each field
 * stays null until its setter is called, so readers must expect null for any statement that was
 * never set.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.util.List;

/**
 * 一张表的全部 SQL(由 SqlGenerator 生成)
 */
public class SqlCollection {

    private String createTableSql;

    /**
     * Holds one statement per index. The list itself is null until set, not empty, so callers that
     * iterate it need a null check first.
     */
    private List<String> createIndexSqlList;

    private String insertSql;

    private String updateSql;

    private String deleteSql;

    private String queryAllSql;

    private String queryByKeySql;

    public String getCreateTableSql() {
        return createTableSql;
    }

    public void setCreateTableSql(String createTableSql) {
        this.createTableSql = createTableSql;
    }

    public List<String> getCreateIndexSqlList() {
        return createIndexSqlList;
    }

    public void setCreateIndexSqlList(List<String> createIndexSqlList) {
        this.createIndexSqlList = createIndexSqlList;
    }

    public String getInsertSql() {
        return insertSql;
    }

    public void setInsertSql(String insertSql) {
        this.insertSql = insertSql;
    }

    public String getUpdateSql() {
        return updateSql;
    }

    public void setUpdateSql(String updateSql) {
        this.updateSql = updateSql;
    }

    public String getDeleteSql() {
        return deleteSql;
    }

    public void setDeleteSql(String deleteSql) {
        this.deleteSql = deleteSql;
    }

    public String getQueryAllSql() {
        return queryAllSql;
    }

    public void setQueryAllSql(String queryAllSql) {
        this.queryAllSql = queryAllSql;
    }

    public String getQueryByKeySql() {
        return queryByKeySql;
    }

    public void setQueryByKeySql(String queryByKeySql) {
        this.queryByKeySql = queryByKeySql;
    }
}
