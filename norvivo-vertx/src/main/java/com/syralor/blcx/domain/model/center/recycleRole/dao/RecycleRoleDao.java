/*
 * Shared single DAO for RecycleRole rows that adds status-based update and query methods to
 * RecycleRoleDaoImpl. Both methods follow the base pattern of one connection and one statement.
 * Failures are logged, and resources are closed in finally.
 */
package com.syralor.blcx.domain.model.center.recycleRole.dao;

import com.syralor.blcx.domain.model.center.recycleRole.RecycleRole;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class RecycleRoleDao extends RecycleRoleDaoImpl {

    RecycleRoleDao() {
    }

    public static final RecycleRoleDao instance = new RecycleRoleDao();

    /**
     * Sets status on every row with this roleId. Returns true when at least one row changed, and
     * false when none matched or an error was logged.
     */
    public boolean updateStatus(long roleId, int status) {
        boolean flag = false;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        try {
            String sql = "UPDATE `RecycleRole` SET `status` = ? WHERE `roleId` = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, status);
            stmt.setLong(2, roleId);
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
     * Returns all rows with the given status, or an empty list when none match. Rows read before a
     * failure are kept.
     */
    public List<RecycleRole> selectListBuStatus(int status) {
        List<RecycleRole> list = new ArrayList<>();
        Connection db = getConnection();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = db.createStatement();
            // status is an int, so the concatenation produces only a numeric literal; for example,
            // status 2 gives WHERE `status` = 2.
            String querySQL = "SELECT `roleId`, `platform`, `code`, `time`, `status` FROM `RecycleRole` WHERE `status` = " + status;
            rs = stmt.executeQuery(querySQL);
            while (rs.next()) {
                list.add(model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(db, stmt, rs);
        }

        return list;
    }
}
