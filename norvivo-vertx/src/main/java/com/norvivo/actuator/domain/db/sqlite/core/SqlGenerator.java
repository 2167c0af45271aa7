/*
 * Turns one table mapping into the SQLite statements used for it: create table, create indexes,
 * select all, select by key, insert, update and delete. Every builder fills a fixed template by
 * text replacement, quoting table and column names in backticks, and column lists follow the order
 * of the mapping's field list. Statements that target one row put a single ? for the primary key
 * in the WHERE clause. Callers therefore bind values by position: insert takes every field in list
 * order, and update takes the non-key fields and then the key.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * sql生成器
 */
public class SqlGenerator {


    // ############################ SQL构造 ##########################

    protected static SqlCollection buildSqlCollection(TableMapping tableMapping) {
        SqlCollection sqlCollection = new SqlCollection();
        // The select-by-key, update and delete builders all call getPrimary and dereference the
        // result, so a mapping whose getPrimary returns null fails there with a
        // NullPointerException.
        sqlCollection.setCreateTableSql(buildCreateTableSql(tableMapping));
        sqlCollection.setCreateIndexSqlList(buildCreateIndexSqlList(tableMapping));
        sqlCollection.setQueryAllSql(buildQueryAllSql(tableMapping));
        sqlCollection.setQueryByKeySql(buildQueryByKeySql(tableMapping));
        sqlCollection.setInsertSql(buildInsertSql(tableMapping));
        sqlCollection.setUpdateSql(buildUpdateSql(tableMapping));
        sqlCollection.setDeleteSql(buildDeleteSql(tableMapping));
        return sqlCollection;
    }

    /**
     * 建表SQL构造
     */
    private static String buildCreateTableSql(TableMapping tableMapping) {
        StringBuilder fieldBuilder = new StringBuilder();
        List<String> tableFieldList = tableMapping.getTableFieldList();
        Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
        // Each column becomes " `name` TYPE " plus "primary key" for the key, with a comma after
        // all but the last; e.g. id INT as key and name VARCHAR(32) give " `id` INT primary key,
        // `name` VARCHAR(32) ".
        for (int i = 0; i < tableFieldList.size(); i++) {
            String tableFieldName = tableFieldList.get(i);
            // Every listed field must have an entry in the type map, or buildSqlDataType is called
            // on null.
            SqliteFieldData fieldData = tableFieldToDataTypeMap.get(tableFieldName);
            StringBuilder addFieldBuilder = new StringBuilder();
            addFieldBuilder.append(" `").append(tableFieldName).append("` ");
            addFieldBuilder.append(fieldData.buildSqlDataType() + " ");
            if (fieldData.isPrimary()) {
                addFieldBuilder.append("primary key");
            }
            if (i < tableFieldList.size() - 1) {
                addFieldBuilder.append(",");
            }
            fieldBuilder.append(addFieldBuilder);
        }

        // IF NOT EXISTS lets the statement run again without failing when the table already
        // exists.
        String baseSql = "CREATE TABLE IF NOT EXISTS `{TABLE_NAME}`( {FIELD_LIST} );";
        return baseSql
                .replace("{TABLE_NAME}", tableMapping.getTableName())
                .replace("{FIELD_LIST}", fieldBuilder.toString());
    }

    /**
     * 建索引SQL构造
     */
    private static List<String> buildCreateIndexSqlList(TableMapping tableMapping) {
        List<String> createIndexSqlList = new ArrayList<>();
        List<SqliteFieldData> indexList = tableMapping.getIndexList();
        // One index per indexed field, named index_<field>; an empty index list yields an empty
        // list, and IF NOT EXISTS makes repeated runs harmless.
        for (SqliteFieldData indexSqliteFieldData : indexList) {
            String createIndexSql = "CREATE INDEX IF NOT EXISTS `index_{FIELD_NAME}` ON `{TABLE_NAME}`(`{FIELD_NAME}`);";
            createIndexSqlList.add(createIndexSql
                    .replace("{TABLE_NAME}", tableMapping.getTableName())
                    .replace("{FIELD_NAME}", indexSqliteFieldData.getTableFieldName()));
        }
        return createIndexSqlList;
    }

    /**
     * 查询所有数据SQL构造
     */
    private static String buildQueryAllSql(TableMapping tableMapping) {
        StringBuilder fieldBuilder = new StringBuilder();
        String tableName = tableMapping.getTableName();
        List<String> tableFieldList = tableMapping.getTableFieldList();
        // Produces a backtick-quoted, comma-separated column list; e.g. fields a and b give `a`,
        // `b`.
        for (int i = 0; i < tableFieldList.size(); i++) {
            fieldBuilder.append("`").append(tableFieldList.get(i)).append("`");
            if (i < tableFieldList.size() - 1) {
                fieldBuilder.append(", ");
            }
        }

        // No WHERE clause, so this selects every row of the table.
        String baseSql = "SELECT {FIELD_LIST} FROM `{TABLE_NAME}`";
        return baseSql
                .replace("{FIELD_LIST}", fieldBuilder.toString())
                .replace("{TABLE_NAME}", tableName);
    }
    /**
     * 根据主键查询数据SQL构造
     */
    private static String buildQueryByKeySql(TableMapping tableMapping) {
        StringBuilder fieldBuilder = new StringBuilder();
        String tableName = tableMapping.getTableName();
        List<String> tableFieldList = tableMapping.getTableFieldList();
        for (int i = 0; i < tableFieldList.size(); i++) {
            fieldBuilder.append("`").append(tableFieldList.get(i)).append("`");
            if (i < tableFieldList.size() - 1) {
                fieldBuilder.append(", ");
            }
        }
        // 获取主键
        SqliteFieldData primary = tableMapping.getPrimary();
        // Only the primary key column is matched, and a primary key is unique, so the statement
        // returns at most one row; the key is bound at index 1.
        String condition = "`" + primary.getTableFieldName() + "`=?";

        String baseSql = "SELECT {FIELD_LIST} FROM `{TABLE_NAME}` WHERE {CONDITION}";
        return baseSql
                .replace("{FIELD_LIST}", fieldBuilder.toString())
                .replace("{TABLE_NAME}", tableName)
                .replace("{CONDITION}", condition);
    }
    /**
     * 插入SQL构造
     */
    private static String buildInsertSql(TableMapping tableMapping) {
        StringBuilder fieldBuilder = new StringBuilder();
        String tableName = tableMapping.getTableName();
        List<String> tableFieldList = tableMapping.getTableFieldList();
        for (int i = 0; i < tableFieldList.size(); i++) {
            fieldBuilder.append("`").append(tableFieldList.get(i)).append("`");
            if (i < tableFieldList.size() - 1) {
                fieldBuilder.append(", ");
            }
        }
        StringBuilder valueBuilder = new StringBuilder();
        // One placeholder per column, in the same order; e.g. fields a, b, c give INSERT INTO
        // `t`(`a`, `b`, `c`) VALUES(?, ?, ?).
        for (int i = 0; i < tableFieldList.size(); i++) {
            valueBuilder.append("?");
            if (i < tableFieldList.size() - 1) {
                valueBuilder.append(", ");
            }
        }
        String baseSql = "INSERT INTO `{TABLE_NAME}`({FIELD_LIST}) VALUES({INSERT_DATA})";
        return baseSql
                .replace("{TABLE_NAME}", tableName)
                .replace("{FIELD_LIST}", fieldBuilder.toString())
                .replace("{INSERT_DATA}", valueBuilder.toString());
    }

    /**
     * 修改SQL构造
     */
    private static String buildUpdateSql(TableMapping tableMapping) {
        // Counts the SET columns written so far, so the comma rule can ignore the skipped key
        // column.
        int addFieldNum = 0;
        StringBuilder updateBuilder = new StringBuilder();
        // 获取主键
        SqliteFieldData primary = tableMapping.getPrimary();
        List<String> tableFieldList = tableMapping.getTableFieldList();
        for (int i = 0; i < tableFieldList.size(); i++) {
            String tableField = tableFieldList.get(i);
            if (!tableField.equals(primary.getTableFieldName())) {
                updateBuilder.append("`").append(tableField).append("`=?");
                addFieldNum++;
                // The last non-key column is number size-1, which assumes exactly one listed field
                // is the key; e.g. id, name, age with key id give `name`=?, `age`=?.
                if (addFieldNum < tableFieldList.size() - 1) {
                    updateBuilder.append(", ");
                }
            }
        }
        String tableName = tableMapping.getTableName();

        // The key placeholder follows all SET placeholders, so the key is bound last, at index
        // size.
        String condition = "`" + primary.getTableFieldName() + "`=?";

        String baseSql = "UPDATE `{TABLE_NAME}` SET {UPDATE_DATA} WHERE {CONDITION}";
        return baseSql
                .replace("{TABLE_NAME}", tableName)
                .replace("{UPDATE_DATA}", updateBuilder.toString())
                .replace("{CONDITION}", condition);
    }
    /**
     * 删除SQL构造
     */
    private static String buildDeleteSql(TableMapping tableMapping) {
        String tableName = tableMapping.getTableName();
        // 获取主键
        SqliteFieldData primary = tableMapping.getPrimary();
        // Deletes by primary key only, and the caller binds the key value at index 1.
        String condition = "`" + primary.getTableFieldName() + "`=?";

        String baseSql = "DELETE FROM `{TABLE_NAME}` WHERE {CONDITION}";
        return baseSql
                .replace("{TABLE_NAME}", tableName)
                .replace("{CONDITION}", condition);
    }
}
