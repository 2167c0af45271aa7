/*
 * Maps SysConfig objects to rows of the SysConfig table, whose string key column identifies a row
 * for update, lookup and delete. The constructor fills the inherited insert, update and list SQL,
 * the two binding hooks fill their placeholders, and model turns a row back into an object.
 * Methods that reach the database log SQL errors instead of throwing and close what they opened in
 * finally, so failure shows up as false, zero or null. Unlike the ServerNode DAO, the caller
 * supplies the key on insert, and list deletes bind every key as a parameter.
 */
package com.syralor.blcx.domain.model.center.sysConfig.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.sysConfig.SysConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public abstract class SysConfigDaoImpl extends CenterCommonDao<SysConfig> {

    public SysConfigDaoImpl() {
        INSERT_SQL = "INSERT INTO `SysConfig`(`key`, `value`, `description`) VALUES(?, ?, ?)";
        // The key comes last here, after value and description, so updatePreparedStatement binds
        // in a different order from insertPreparedStatement. An update never changes the key
        // itself.
        UPDATE_SQL = "UPDATE `SysConfig` SET `value` = ?, `description` = ? WHERE `key` = ?";
        SELECT_LIST_SQL = "SELECT `key`, `value`, `description` FROM `SysConfig`";
    }

    /**
     * Column list for SELECT_BY_KEY_SQL; model reads these three columns by name.
     */
    protected final String FULL_FIELDS = "`key`, `value`, `description`";

    protected final String SELECT_BY_KEY_SQL= "SELECT " + FULL_FIELDS + " FROM `SysConfig` WHERE `key` = ?";

    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `SysConfig` WHERE `key` = ?";

    protected final String DELETE_IN_SQL = "DELETE FROM `SysConfig` WHERE `key` IN(";

    @Override
    public boolean delete(SysConfig t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setString(1, t.getKey());
            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }

        return flag;
    }

    /**
     * Deletes, in one statement, every row whose key matches an object in the list, and returns
     * the count removed. The first loop writes one placeholder per item and the second binds key i
     * to index i+1, so for two items the SQL ends IN(?,?) with the keys at indexes 1 and 2. With
     * an empty list the replaced character is the opening parenthesis, the statement fails, and 0
     * is returned after logging.
     */
    public int deleteList(List<SysConfig> list) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                sql.append("?").append(",");
            }
            // replace the trailing comma with the closing parenthesis
            sql.setCharAt(sql.length() - 1, ')');
            stmt = conn.prepareStatement(sql.toString());
            for (int i = 0; i < len; ++i) {
                stmt.setString(i + 1, list.get(i).getKey());
            }
            count = stmt.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }

        return count;
    }

    /**
     * Same placeholder scheme as deleteList, but takes the key strings directly.
     */
    public int deleteListByKey(List<String> list) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                sql.append("?").append(",");
            }
            sql.setCharAt(sql.length() - 1, ')');
            stmt = conn.prepareStatement(sql.toString());
            for (int i = 0; i < len; ++i) {
                stmt.setString(i + 1, list.get(i));
            }
            count = stmt.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }

        return count;
    }

    /**
     * Key-only delete, with the same true/false result as delete.
     */
    public boolean deleteByKey(String key) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setString(1, key);
            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }

        return flag;
    }

    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, SysConfig t) throws Exception{
        stmt.setString(1, t.getKey());
        stmt.setString(2, t.getValue());
        stmt.setString(3, t.getDescription());
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, SysConfig t) throws Exception{
        stmt.setString(1, t.getValue());
        stmt.setString(2, t.getDescription());
        stmt.setString(3, t.getKey());
    }

    /**
     * Returns the entry for this key, or null when it is absent or the query fails.
     */
    public SysConfig selectByKey(String key) {
        SysConfig t = null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setString(1, key);
            rs = stmt.executeQuery();
            if (rs.next()) {
                t = this.model(rs);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt, rs);
        }

        return t;
    }

    @Override
    protected SysConfig model( ResultSet rs) throws Exception{
        SysConfig t = new SysConfig();
        t.setKey(rs.getString("key"));
        t.setValue(rs.getString("value"));
        t.setDescription(rs.getString("description"));

        return t;
    }
}
