/*
 * Maps Player0 entities to the `Player0` table, where rows are found by the pair platform and
 * code. The constructor fills CenterCommonDao's INSERT_SQL, UPDATE_SQL and SELECT_LIST_SQL
 * templates. The insertPreparedStatement, updatePreparedStatement and model overrides bind and
 * read columns to match those templates. Each query method takes a connection from getConnection,
 * runs one statement and closes its resources in finally. An exception thrown inside the try is
 * logged and becomes a default result (false, 0, null or an empty list) rather than being
 * rethrown.
 */
package com.syralor.blcx.domain.model.center.player0.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.player0.Player0;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class Player0DaoImpl extends CenterCommonDao<Player0> {
    /**
     * This column order fixes the insert placeholder positions, from platform at 1 to
     * takeOverRoleId at 16. Adding a column means changing this list, the VALUES placeholder count
     * and both binders.
     */
    protected final String FULL_FIELDS = "`platform`, `code`, `roleId`, `serverId`, `internal`, `registerTime`, `lastLoginTime`, `lastOfflineTime`, " +
            "`power`, `popularity`, `virtue`, `friendNum`, `roleName`, `roleImg`, `headFrame`, `takeOverRoleId`";
    public Player0DaoImpl() {
        // Sixteen placeholders, one per FULL_FIELDS column, bound in that order by
        // insertPreparedStatement.
        INSERT_SQL = "INSERT INTO `Player0`(" +
                FULL_FIELDS +
                ") VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The key columns platform and code come last, in the WHERE clause. So
        // updatePreparedStatement binds the 14 SET values first and the key at 15 and 16.
        UPDATE_SQL = "UPDATE `Player0` SET `roleId` = ?, `serverId` = ?, `internal` = ?, `registerTime` = ?, `lastLoginTime` = ?, `lastOfflineTime` = ?, " +
                "`power` = ?, `popularity` = ?, `virtue` = ?, `friendNum` = ?, `roleName` = ?, `roleImg` = ?, `headFrame` = ?, `takeOverRoleId` = ? WHERE `platform` = ? AND `code` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Player0`";
    }

    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Player0` WHERE `platform` = ? AND `code` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Player0` WHERE `platform` = ? AND `code` = ?";

    /**
     * Deletes by the entity's platform and code and returns true when at least one row was
     * removed. It returns false when no row matched or the statement threw. getConnection runs
     * before the try, so its exceptions are not caught here.
     */
    @Override
    public boolean delete(Player0 t) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setInt(1, t.getPlatform());
            stmt.setString(2, t.getCode());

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
     * Same delete as delete(Player0), but takes the raw key values, so no entity has to be built
     * first.
     */
    public boolean deleteByKey(int platform, String code) {
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setInt(1, platform);
            stmt.setString(2, code);

            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            close(conn, stmt);
        }
        return flag;
    }

    protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Player0` WHERE `roleId` = ?";

    /**
     * roleId is not part of the key, so one call can remove several rows. The result is the
     * affected row count, or 0 after a logged failure.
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
     * Binds values in FULL_FIELDS order. Times are epoch milliseconds wrapped in Timestamp, so a
     * time of 0 is written as the epoch instant, not as NULL.
     */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, Player0 t) throws Exception {
        stmt.setInt(1, t.getPlatform());
        stmt.setString(2, t.getCode());
        stmt.setLong(3, t.getRoleId());
        stmt.setInt(4, t.getServerId());
        stmt.setInt(5, t.getInternal());
        stmt.setTimestamp(6, new Timestamp(t.getRegisterTime()));
        stmt.setTimestamp(7, new Timestamp(t.getLastLoginTime()));
        stmt.setTimestamp(8, new Timestamp(t.getLastOfflineTime()));
        stmt.setLong(9, t.getPower());
        stmt.setLong(10, t.getPopularity());
        stmt.setLong(11, t.getVirtue());
        stmt.setInt(12, t.getFriendNum());
        stmt.setString(13, t.getRoleName());
        stmt.setLong(14, t.getRoleImg());
        stmt.setLong(15, t.getHeadFrame());
        stmt.setLong(16, t.getTakeOverRoleId());
    }

    /**
     * Positions follow UPDATE_SQL: roleId through takeOverRoleId fill 1 to 14, then platform (15)
     * and code (16) select the row.
     */
    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, Player0 t) throws Exception {
        stmt.setLong(1, t.getRoleId());
        stmt.setInt(2, t.getServerId());
        stmt.setInt(3, t.getInternal());
        stmt.setTimestamp(4, new Timestamp(t.getRegisterTime()));
        stmt.setTimestamp(5, new Timestamp(t.getLastLoginTime()));
        stmt.setTimestamp(6, new Timestamp(t.getLastOfflineTime()));
        stmt.setLong(7, t.getPower());
        stmt.setLong(8, t.getPopularity());
        stmt.setLong(9, t.getVirtue());
        stmt.setInt(10, t.getFriendNum());
        stmt.setString(11, t.getRoleName());
        stmt.setLong(12, t.getRoleImg());
        stmt.setLong(13, t.getHeadFrame());
        stmt.setLong(14, t.getTakeOverRoleId());
        stmt.setInt(15, t.getPlatform());
        stmt.setString(16, t.getCode());
    }

    /**
     * Returns the matching row or null. Null covers both "no such row" and "query failed", and
     * callers cannot tell the two apart.
     */
    public Player0 selectByKey(int platform, String code) {
        Player0 t = null;
        Connection conn = getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setInt(1, platform);
            stmt.setString(2, code);

            rs = stmt.executeQuery();
            // Only the first row is read; any further rows with the same platform and code are
            // ignored.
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

    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Player0` WHERE `roleId` = ?";

    /**
     * Returns every row with this roleId, or an empty list when none match. If reading fails
     * partway, the rows already added are still returned.
     */
    public List<Player0> selectListByRoleId(long roleId) {
        List<Player0> list = new ArrayList<>();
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
     * Reads columns by name, so it works with any SELECT that includes these columns, whatever
     * their order.
     */
    @Override
    protected Player0 model(ResultSet rs) throws Exception {
        Player0 t = new Player0();
        t.setPlatform(rs.getInt("platform"));
        t.setCode(rs.getString("code"));
        t.setRoleId(rs.getLong("roleId"));
        t.setServerId(rs.getInt("serverId"));
        t.setInternal(rs.getInt("internal"));
        // getTimestamp yields null for an SQL NULL, and calling getTime on it would throw. In that
        // case the field keeps whatever value the new Player0 already had.
        Timestamp registerTime_timestamp = rs.getTimestamp("registerTime");
        if (registerTime_timestamp != null) {
            t.setRegisterTime(registerTime_timestamp.getTime());
        }
        Timestamp lastLoginTime_timestamp = rs.getTimestamp("lastLoginTime");
        if (lastLoginTime_timestamp != null) {
            t.setLastLoginTime(lastLoginTime_timestamp.getTime());
        }
        Timestamp lastOfflineTime_timestamp = rs.getTimestamp("lastOfflineTime");
        if (lastOfflineTime_timestamp != null) {
            t.setLastOfflineTime(lastOfflineTime_timestamp.getTime());
        }
        t.setPower(rs.getLong("power"));
        t.setPopularity(rs.getLong("popularity"));
        t.setVirtue(rs.getLong("virtue"));
        t.setFriendNum(rs.getInt("friendNum"));
        t.setRoleName(rs.getString("roleName"));
        t.setRoleImg(rs.getLong("roleImg"));
        t.setHeadFrame(rs.getLong("headFrame"));
        t.setTakeOverRoleId(rs.getLong("takeOverRoleId"));
        return t;
    }
}
