/*
 * Maps RecycleRole entities to the `RecycleRole` table, where roleId identifies a row. The
 * constructor sets the CenterCommonDao insert, update and list templates, and the binders and
 * model match their column order. Single-row methods use prepared statements, while deleteList and
 * deleteListByKey build one IN(...) statement from numeric ids. Exceptions thrown inside each try
 * are logged and become a default result instead of being rethrown.
 */
package com.syralor.blcx.domain.model.center.recycleRole.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.recycleRole.RecycleRole;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class RecycleRoleDaoImpl extends CenterCommonDao<RecycleRole> {
    /**
     * Fixes the insert positions: roleId 1, platform 2, code 3, time 4, status 5.
     */
    protected final String FULL_FIELDS = "`roleId`, `platform`, `code`, `time`, `status`";
    public RecycleRoleDaoImpl() {
        INSERT_SQL = "INSERT INTO `RecycleRole`(" +
                FULL_FIELDS +
                ") VALUES(?, ?, ?, ?, ?)";
        // roleId is last, in the WHERE clause, so updatePreparedStatement binds it at position 5
        // after the four SET values.
        UPDATE_SQL = "UPDATE `RecycleRole` SET `platform` = ?, `code` = ?, `time` = ?, `status` = ? WHERE `roleId` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `RecycleRole`";
    }

    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `RecycleRole` WHERE `roleId` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `RecycleRole` WHERE `roleId` = ?";

    @Override
    public boolean delete(RecycleRole t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, t.getRoleId());

            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return flag;
    }

    /**
     * Prefix only: the list-delete methods append the ids and close the parenthesis.
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `RecycleRole` WHERE `roleId` IN(";

    /**
     * Builds one statement for the whole list and returns the number of rows deleted. The list
     * must be non-empty: with no ids, the '(' itself is replaced, the statement is rejected, and 0
     * is returned after logging. A null list also ends in a logged exception and 0.
     */
    public int deleteList(List<RecycleRole> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Every id gets a trailing comma. For roles 7 and 9 the text so far is IN(7,9,
                // before the last comma is replaced.
                sql.append(list.get(i).getRoleId()).append(",");
            }
            // Overwrites the final comma with ')', turning IN(7,9, into IN(7,9).
            sql.setCharAt(sql.length() - 1, ')');

            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Same as deleteList but takes roleIds directly. A null element is appended as the text null,
     * which matches no row.
     */
    public int deleteListByKey(List<Long> list) {
        Connection conn = getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i)).append(",");
            }
            sql.setCharAt(sql.length() - 1, ')');

            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * Deletes the row with this roleId and returns true when a row was removed.
     */
    public boolean deleteByKey(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, roleId);

            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return flag;
    }

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `RecycleRole` WHERE `roleId` = ?";

    /**
     * Runs the same statement as deleteByKey, because roleId is this table's key column. It
     * returns the affected row count instead of a flag.
     */
    public int deleteByRoleId(long roleId) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            stmt = conn.prepareStatement(DELETE_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);

            count = stmt.executeUpdate();
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return count;
    }

    /**
     * time holds epoch milliseconds and is wrapped in Timestamp; a value of 0 is stored as the
     * epoch instant.
     */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, RecycleRole t) throws SQLException {
        stmt.setLong(1, t.getRoleId());
        stmt.setInt(2, t.getPlatform());
        stmt.setString(3, t.getCode());
        stmt.setTimestamp(4, new Timestamp(t.getTime()));
        stmt.setInt(5, t.getStatus());
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, RecycleRole t) throws SQLException {
        stmt.setInt(1, t.getPlatform());
        stmt.setString(2, t.getCode());
        stmt.setTimestamp(3, new Timestamp(t.getTime()));
        stmt.setInt(4, t.getStatus());
        stmt.setLong(5, t.getRoleId());
    }

    /**
     * Returns the first row with this roleId, or null when none exists or the query fails.
     */
    public RecycleRole selectByKey(long roleId) {
        RecycleRole t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, roleId);

            rs = stmt.executeQuery();
            if (rs.next()) {
                t = model(rs);
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return t;
    }

    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `RecycleRole` WHERE `roleId` = ?";

    /**
     * Same WHERE clause as selectByKey, but it collects every match, so the result is empty rather
     * than null when nothing is found.
     */
    public List<RecycleRole> selectListByRoleId(long roleId) {
        List<RecycleRole> list = new ArrayList<>();
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
            stmt.setLong(1, roleId);

            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt, rs);
        }
        return list;
    }

    /**
     * Reads by column name. A NULL time column leaves time at whatever value the new RecycleRole
     * already had.
     */
    @Override
    protected RecycleRole model(ResultSet rs) throws Exception {
        RecycleRole t = new RecycleRole();
        t.setRoleId(rs.getLong("roleId"));
        t.setPlatform(rs.getInt("platform"));
        t.setCode(rs.getString("code"));
        Timestamp time_timestamp = rs.getTimestamp("time");
        if (time_timestamp != null) {
            t.setTime(time_timestamp.getTime());
        }
        t.setStatus(rs.getInt("status"));
        return t;
    }
}
