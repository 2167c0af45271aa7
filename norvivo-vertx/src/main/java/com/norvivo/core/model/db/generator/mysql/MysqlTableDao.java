/*
 * Describes one MySQL table. getTable runs SHOW FULL COLUMNS to build a TableField per column,
 * then SHOW TABLE STATUS for the table comment, engine and collation. Column types are shortened
 * by toType before the comment tags are read. Names are escaped by quoteName and quoteLiteral
 * before they go into the SQL.
 */
package com.norvivo.core.model.db.generator.mysql;

import com.norvivo.core.model.db.generator.TableDao;
import com.norvivo.core.model.db.generator.TableField;
import com.norvivo.core.model.db.generator.TableInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MysqlTableDao extends TableDao {

    public MysqlTableDao(String configFile, String driverKey, String urlKey, String userKey, String pwdKey) {
        super(configFile, driverKey, urlKey, userKey, pwdKey);
    }

    public MysqlTableDao(String driverClass, String url, String username, String password) {
        super(driverClass, url, username, password);
    }

    @Override
    public TableInfo getTable(String tableName) {
        TableInfo table = new TableInfo();
        table.setName(tableName);

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rs2 = null;

        // Qualifies the table with the dbName taken from the URL, so that database is queried
        // whatever the connection's default schema is.
        String sql = String.format("SHOW FULL COLUMNS FROM `%s`.`%s`", quoteName(this.dbName), quoteName(tableName));

        try {
            conn = this.getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);

            TableField field;
            List<TableField> fields = new ArrayList<>();
            table.setFields(fields);
            while (rs.next()) {
                field = new TableField();
                field.setField(rs.getString("Field"));
                // Type and comment must be set before getClassNameByComment, because it reads both
                // to choose the Java class.
                field.setType(toType(rs.getString("Type")));
                field.setDnull(rs.getString("Null"));
                field.setKey(rs.getString("Key"));
                field.setDef(rs.getString("Default"));
                field.setExtra(rs.getString("Extra"));
                field.setComment(rs.getString("Comment"));
                field.setClassInfo(this.getClassNameByComment(field));
                field.setSetName(this.getSetNameByComment(field));

                fields.add(field);
            }

            // Running a new query on the same Statement closes rs, which has already been fully
            // read by this point.
            rs2 = stmt.executeQuery(String.format("SHOW TABLE STATUS FROM `%s` LIKE '%s';", quoteName(this.dbName), quoteLiteral(tableName)));
            if (rs2.next()) {
                table.setComment(rs2.getString("Comment"));
                table.setEngine(rs2.getString("Engine"));
                table.setCollation(rs2.getString("Collation"));
            }
            return table;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != rs) rs.close();
                if (null != rs2) rs2.close();
                if (null != stmt) stmt.close();
                if (null != conn) conn.close();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // Reached only after an exception, so callers get null on any failure.
        return null;
    }

    // 转义反引号包裹的标识符
    private static String quoteName(String name) {
        // Doubles each backtick, e.g. a`b becomes a``b, so the name stays inside its backtick
        // quotes.
        return name == null ? null : name.replace("`", "``");
    }

    // 转义单引号包裹的字符串
    private static String quoteLiteral(String value) {
        // Backslashes are escaped first so the backslash added before each quote is not doubled
        // again, e.g. a'b becomes a\'b.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public String toType(String type) {
        // For example, "int(11) unsigned" becomes int, "bigint unsigned" becomes bigint, and
        // "decimal(10,2)" becomes decimal.
        int index = type.indexOf("(");
        if (index > 0) {
            type = type.substring(0, index);
        }
        if (type.contains("unsigned")) {
            type = type.replace("unsigned", "");
        }
        return type.trim();
    }
}
