/*
 * Reads and writes rows of the split `Player` tables over connections from HikariDBConfig. Each
 * method fills a table suffix into one of the SQL templates below. Lookups by platform plus code
 * take the suffix from TableConfig.getCharacter(code), server-wide queries use the serverId, and
 * selectMaxRoleId uses table indexes. Every method opens its own connection, catches any Exception
 * and logs it at info level, and releases resources in finally. Callers therefore see a failure
 * only as null, false, zero or an empty result, never as a thrown exception.
 */
package com.syralor.blcx.domain.model.center.player.dao;

import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.config.HikariDBConfig;
import com.syralor.blcx.config.TableConfig;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.PlayerQueryResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerDao {
    /**
     * Shared instance; the class keeps only the logger and constant SQL strings as state, so one
     * object can serve all callers, each call opening its own connection.
     */
    public static final PlayerDao instance = new PlayerDao();

    /**
     * Built from getClass(), so a subclass logs under its own class name rather than PlayerDao.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Column list shared by every SELECT below; rows are later read by column name, so reordering
     * this list does not break the mapping code.
     */
    protected static final String FULL_FIELDS = "`platform`, `code`, `roleId`, `serverId`, `registerTime`, `lastLoginTime`, `lastOfflineTime`, `power`, `popularity`, `virtue`, `friendNum`, `roleName`, `roleImg`, `headFrame`, `takeOverRoleId`";

    /**
     * %s is the table suffix, filled by String.format before preparing; with a long or int
     * argument it becomes its decimal text, e.g. serverId 12 gives `Player12`.
     */
    protected static final String SELECT_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` WHERE `platform`= ? AND `code`= ?";

    /**
     * Unlike FULL_FIELDS this column list has no `serverId`, so insert binds exactly 14 parameters
     * in this order and never writes that column.
     */
    private static final String INSERT_SQL = "INSERT INTO `Player%s` (`platform`, `code`, `roleId`, `registerTime`, `lastLoginTime`, `lastOfflineTime`, `power`, `popularity`, `virtue`, `friendNum`, `roleName`, `roleImg`, `headFrame`, `takeOverRoleId`) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * This template and the next two all bind the new values first and `platform`, `code` last,
     * which the update methods' parameter indexes depend on.
     */
    private static final String UPDATE_LASTLOGINTIME_SQL = "UPDATE `Player%s` SET `lastLoginTime` = ? WHERE `platform` = ? AND `code` = ?";

    private static final String UPDATE_ROLE_SQL = "UPDATE `Player%s` SET `roleId` = ? WHERE `platform` = ? AND `code` = ?";

    private static final String UPDATE_ROLE_AND_LASTLOGINTIME_SQL = "UPDATE `Player%s` SET `roleId` = ?, `lastLoginTime` = ? WHERE `platform` = ? AND `code` = ?";

    /**
     * MAX over an empty table yields SQL NULL, which ResultSet.getLong reads back as 0.
     */
    private static final String SELECT_MAX_ROLEID_SQL = "SELECT MAX(roleId) FROM `Player%s`";

    /**
     * Keyed by platform and code, the same pair the other key-based statements use to find one
     * row.
     */
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Player%s` WHERE `platform` = ? AND `code` = ?";

    /**
     * Keeps only players with strictly fewer friends than the bound limit, most recently offline
     * first; e.g. a limit of 50 admits 49 friends but not 50.
     */
    protected final String SELECT_ORDER_BY_LAST_OFFLINE_TIME_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` WHERE `friendNum` < ? ORDER BY `lastOfflineTime` DESC LIMIT ?";

    /**
     * Several rows may share a roleId; ORDER BY with LIMIT 1 picks the one with the latest
     * `lastOfflineTime`.
     */
    protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` WHERE `roleId`= ? ORDER BY `lastOfflineTime` DESC LIMIT 1";

    /**
     * Statement used by batchUpdate; parameters 1 to 8 are the changing stats and 9, 10 are the
     * key.
     */
    protected final String UPDATE_PLAYER_BASE_SQL = "UPDATE `Player%s` SET `lastOfflineTime` = ?, `power` = ?, `popularity` = ?, `virtue` = ?, `friendNum` = ?, `roleName` = ?, `roleImg` = ?, `headFrame` = ? WHERE `platform` = ? AND `code` = ?";

    /**
     * The three rank templates differ only in the sort column and each takes the row limit as
     * their single parameter.
     */
    protected final String SELECT_ORDER_BY_POWER_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` ORDER BY `power` DESC LIMIT ?";

    protected final String SELECT_ORDER_BY_VIRTUE_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` ORDER BY `virtue` DESC LIMIT ?";

    protected final String SELECT_ORDER_BY_POPULARITY_SQL = "SELECT " + FULL_FIELDS + " FROM `Player%s` ORDER BY `popularity` DESC LIMIT ?";

    /**
     * Sets only `takeOverRoleId`, leaving the rest of the row as it is.
     */
    protected final String UPDATE_TAKE_OVER_ROLEID_SQL = "UPDATE `Player%s` SET `takeOverRoleId` = ? WHERE `platform` = ? AND `code` = ?";

    /**
     * 批量更新
     * @param serverId 服务器编号
     * @param playerList 待更新的玩家集合
     * @return 批量更新结果
     */
    public int[] batchUpdate(long serverId, List<Player> playerList){
        // Writes the changing stats of many players in one JDBC batch inside one transaction on
        // the table chosen by serverId, not by each player's code.
        Connection conn = null;
        PreparedStatement stmt = null;
        int[] counts = null;
        // Empty input returns null without touching the database, so callers can tell it from the
        // empty array returned on failure.
        if(playerList.isEmpty()){
            return counts;
        }
        try {
            conn = HikariDBConfig.getCenterConnection();
            //开启事务
            conn.setAutoCommit(false);
            String sql = String.format(UPDATE_PLAYER_BASE_SQL, serverId);
            stmt = conn.prepareStatement(sql);
            // Each player adds one parameter set; the returned counts array has one entry per
            // player in list order, e.g. three players give three counts.
            for(Player player: playerList){
                stmt.setTimestamp(1, new Timestamp(player.getLastOfflineTime()));
                stmt.setLong(2, player.getPower());
                stmt.setLong(3, player.getPopularity());
                stmt.setLong(4, player.getVirtue());
                stmt.setInt(5, player.getFriendNum());
                stmt.setString(6, player.getRoleName());
                stmt.setLong(7, player.getRoleImg());
                stmt.setLong(8, player.getHeadFrame());
                stmt.setInt(9, player.getPlatform());
                stmt.setString(10, player.getCode());
                stmt.addBatch();
            }
            counts = stmt.executeBatch();
            //提交事务
            conn.commit();
            // Turned back on before close so the pooled connection is handed back in auto-commit
            // mode.
            conn.setAutoCommit(true);
        }catch(Exception e){
            logger.info("", e);
            // Any failure, including one mid-batch, replaces the result with a zero-length array.
            counts = new int[0];
        }finally{
            this.close(conn, stmt);
        }
        return counts;
    }

    /**
     * Returns the latest-offline row with this roleId from the server's table, or null when none
     * matches or the query fails.
     */
    public Player selectByRoleId(long serverId, long roleId) {
        Player player = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(SELECT_BY_ROLEID_SQL, serverId);
            stmt = conn.prepareStatement(sql);
            stmt.setLong(1,roleId);
            rs = stmt.executeQuery();
            if(rs.next()){
                player = new Player();
                player.setCode(rs.getString("code"));
                player.setPlatform(rs.getInt("platform"));
                player.setRoleId(rs.getLong("roleId"));
                player.setServerId(rs.getInt("serverId"));
                // Only lastOfflineTime is checked for SQL NULL below; registerTime and
                // lastLoginTime are converted directly.
                player.setRegisterTime(rs.getTimestamp("registerTime").getTime());
                player.setLastLoginTime(rs.getTimestamp("lastLoginTime").getTime());
                Timestamp lastOfflineTime_timestamp = rs.getTimestamp("lastOfflineTime");
                // When the column is NULL the setter is skipped, leaving whatever value a new
                // Player starts with.
                if(lastOfflineTime_timestamp != null){
                    player.setLastOfflineTime(lastOfflineTime_timestamp.getTime());
                }
                player.setPower(rs.getLong("power"));
                player.setPopularity(rs.getLong("popularity"));
                player.setVirtue(rs.getLong("virtue"));
                player.setFriendNum(rs.getInt("friendNum"));
                player.setRoleName(rs.getString("roleName"));
                player.setRoleImg(rs.getLong("roleImg"));
                player.setHeadFrame(rs.getLong("headFrame"));
                player.setTakeOverRoleId(rs.getLong("takeOverRoleId"));
            }
        }catch(Exception e){
            logger.info("", e);
        }finally {
            this.close(conn, stmt, rs);
        }
        return player;
    }

    /**
     * 查询玩家排行榜
     * @param serverId 服务器编号
     * @param rankType 排行榜类型
     * @param queryNum 查询个数
     * @return 查询玩家排行榜返回数据
     */
    public PlayerQueryResult selectPlayerRank(long serverId, RankType rankType, int queryNum) {
        // Starts with capacity for 1000 rows; the list grows past that if queryNum is larger.
        List<Player> playerList = new ArrayList<>(1000);
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // The two timings are returned with the rows: database time covers connection, prepare and
        // execute; packing time covers reading and mapping rows.
        long dataPackTIme = 0;
        long dbIOTime = 0;
        try {
            long statTime = System.currentTimeMillis();
            conn = HikariDBConfig.getCenterConnection();
            String sql;
            // Only the virtue and popularity types get their own SQL; every other RankType falls
            // to the power query. A null rankType throws inside the try, so the call logs it and
            // returns an empty list.
            switch (rankType) {
                case SERVER_VIRTUE_RANK:
                    //道德排行榜查询数据库的sql语句
                    sql = String.format(SELECT_ORDER_BY_VIRTUE_SQL, serverId);
                    break;
                case SERVER_POPULARITY_RANK:
                    //人气排行榜查询数据库的sql语句
                    sql = String.format(SELECT_ORDER_BY_POPULARITY_SQL, serverId);
                    break;
                default:
                    //默认实力排行榜查询数据库的sql语句
                    sql = String.format(SELECT_ORDER_BY_POWER_SQL, serverId);
                    break;
            }
            stmt = conn.prepareStatement(sql);
            // queryNum is the LIMIT, so at most that many rows come back, highest first.
            stmt.setInt(1, queryNum);
            rs = stmt.executeQuery();
            dbIOTime = System.currentTimeMillis() - statTime;
            statTime = System.currentTimeMillis();
            while(rs.next()) {
                //new 一个玩家实例放着取出来玩家的属性
                Player player = new Player();
                player.setCode(rs.getString("code"));
                player.setPlatform(rs.getInt("platform"));
                player.setRoleId(rs.getLong("roleId"));
                player.setServerId(rs.getInt("serverId"));
                player.setRegisterTime(rs.getTimestamp("registerTime").getTime());
                player.setLastLoginTime(rs.getTimestamp("lastLoginTime").getTime());
                Timestamp lastOfflineTime_timestamp = rs.getTimestamp("lastOfflineTime");
                if (lastOfflineTime_timestamp != null) {
                    player.setLastOfflineTime(lastOfflineTime_timestamp.getTime());
                }
                player.setPower(rs.getLong("power"));
                player.setPopularity(rs.getLong("popularity"));
                player.setVirtue(rs.getLong("virtue"));
                player.setFriendNum(rs.getInt("friendNum"));
                player.setRoleName(rs.getString("roleName"));
                player.setRoleImg(rs.getLong("roleImg"));
                player.setHeadFrame(rs.getLong("headFrame"));
                player.setTakeOverRoleId(rs.getLong("takeOverRoleId"));
                playerList.add(player);
            }
            // If an exception occurs while reading rows, the rows read so far are still returned,
            // with dataPackTIme left at 0.
            dataPackTIme = System.currentTimeMillis() - statTime;
        }catch(Exception e){
            logger.info("", e);
        }finally {
            this.close(conn, stmt, rs);
        }
        return new PlayerQueryResult(dbIOTime, dataPackTIme, playerList);
    }

    /**
     * 查询活跃的没有满好友的玩家集合
     * @param serverId 服务器编号
     * @param maxFriendNum 最大好友数量
     * @param num 查询个数
     * @return 查询活跃玩家返回数据
     */
    public PlayerQueryResult selectActivePlayer(long serverId, int maxFriendNum, int num) {
        // Same timing and mapping pattern as selectPlayerRank, over players below a friend limit.
        List<Player> list = new ArrayList<Player>(1000);
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        long dataPackTIme = 0;
        long dbIOTime = 0;
        try {
            long statTime = System.currentTimeMillis();
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(SELECT_ORDER_BY_LAST_OFFLINE_TIME_SQL, serverId);
            stmt = conn.prepareStatement(sql);
            // Parameter 1 is the strict upper bound on friendNum and parameter 2 is the LIMIT.
            stmt.setInt(1, maxFriendNum);
            stmt.setInt(2, num);
            rs = stmt.executeQuery();
            dbIOTime = System.currentTimeMillis() - statTime;
            statTime = System.currentTimeMillis();
            while(rs.next()) {
                Player player = new Player();
                player.setCode(rs.getString("code"));
                player.setPlatform(rs.getInt("platform"));
                player.setRoleId(rs.getLong("roleId"));
                player.setServerId(rs.getInt("serverId"));
                player.setRegisterTime(rs.getTimestamp("registerTime").getTime());
                player.setLastLoginTime(rs.getTimestamp("lastLoginTime").getTime());
                Timestamp lastOfflineTime_timestamp = rs.getTimestamp("lastOfflineTime");
                if (lastOfflineTime_timestamp != null) {
                    player.setLastOfflineTime(lastOfflineTime_timestamp.getTime());
                }
                player.setPower(rs.getLong("power"));
                player.setPopularity(rs.getLong("popularity"));
                player.setVirtue(rs.getLong("virtue"));
                player.setFriendNum(rs.getInt("friendNum"));
                player.setRoleName(rs.getString("roleName"));
                player.setRoleImg(rs.getLong("roleImg"));
                player.setHeadFrame(rs.getLong("headFrame"));
                player.setTakeOverRoleId(rs.getLong("takeOverRoleId"));
                list.add(player);
            }
            // Timings stay 0 for any phase that did not finish because of an exception.
            dataPackTIme = System.currentTimeMillis() - statTime;
        }catch(Exception e){
            logger.info("", e);
        }finally {
            this.close(conn, stmt, rs);
        }
        return new PlayerQueryResult(dbIOTime, dataPackTIme, list);
    }

    /**
     * 删除玩家
     * @param platform 渠道号
     * @param code 短号
     * @return 删除玩家是否成功
     */
    public boolean delete(int platform, String code) {
        // Removes the row for this platform and code from the table picked by
        // TableConfig.getCharacter(code).
        Connection conn = null;
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            conn = HikariDBConfig.getCenterConnection();
            //删除sql语句，通过渠道号和短号删除
            String sql = String.format(DELETE_BY_KEY_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, platform);
            stmt.setString(2, code);
            // executeLargeUpdate returns the row count as a long; any count above zero means the
            // delete happened.
            long count = stmt.executeLargeUpdate();
            flag = count > 0;
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return flag;
    }

    /**
     * 查询玩家
     * @param platform 渠道号
     * @param code 短号
     * @return 查询玩家结果
     */
    public Player select(int platform, String code){
        // Fetches one player by platform and code, returning null when no row matches or the query
        // fails.
        Player player = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(SELECT_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, platform);
            stmt.setString(2, code);
            rs = stmt.executeQuery();
            if(rs.next()){
                player = new Player();
                // Code and platform are taken from the arguments rather than the row, since the
                // WHERE clause matched them exactly.
                player.setCode(code);
                player.setPlatform(platform);
                player.setRoleId(rs.getLong("roleId"));
                player.setServerId(rs.getInt("serverId"));
                player.setRegisterTime(rs.getTimestamp("registerTime").getTime());
                player.setLastLoginTime(rs.getTimestamp("lastLoginTime").getTime());
                Timestamp lastOfflineTime_timestamp = rs.getTimestamp("lastOfflineTime");
                if(lastOfflineTime_timestamp != null){
                    player.setLastOfflineTime(lastOfflineTime_timestamp.getTime());
                }
                player.setPower(rs.getLong("power"));
                player.setPopularity(rs.getLong("popularity"));
                player.setVirtue(rs.getLong("virtue"));
                player.setFriendNum(rs.getInt("friendNum"));
                player.setRoleName(rs.getString("roleName"));
                player.setRoleImg(rs.getLong("roleImg"));
                player.setHeadFrame(rs.getLong("headFrame"));
                player.setTakeOverRoleId(rs.getLong("takeOverRoleId"));
            }
        }catch(Exception e){
            logger.info("", e);
        }finally {
            this.close(conn, stmt, rs);
        }
        return player;
    }

    /**
     * 更新roleId和lastLoginTime
     * @param platform 渠道号
     * @param code 短号
     * @param roleId 角色id
     * @param lastLoginTime 上次登录时间
     * @return 更新结果
     */
    public boolean update(int platform, String code, long roleId, long lastLoginTime){
        // Sets roleId and lastLoginTime together in one statement; false means either no matching
        // row or an error, which the caller cannot tell apart.
        Connection conn = null;
        PreparedStatement stmt = null;
        int count = 0;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(UPDATE_ROLE_AND_LASTLOGINTIME_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setLong(1, roleId);
            // The millisecond value becomes a java.sql.Timestamp, the same conversion the query
            // methods reverse with getTime().
            stmt.setTimestamp(2, new Timestamp(lastLoginTime));
            stmt.setInt(3, platform);
            stmt.setString(4, code);
            count = stmt.executeUpdate();
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return count > 0;
    }

    /**
     * 更新lastLoginTime
     * @param platform 渠道号
     * @param code 短号
     * @param lastLoginTime 上次登录时间
     * @return 更新结果
     */
    public boolean updateLastLoginTime(int platform, String code, long lastLoginTime) {
        // Same shape as update but only lastLoginTime changes; parameter 1 is the time and 2, 3
        // are the key.
        Connection conn = null;
        PreparedStatement stmt = null;
        int count = 0;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(UPDATE_LASTLOGINTIME_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setTimestamp(1, new Timestamp(lastLoginTime));
            stmt.setInt(2, platform);
            stmt.setString(3, code);
            count = stmt.executeUpdate();
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return count > 0;
    }

    /**
     * 玩家托管更新
     * @param platform 渠道号
     * @param code 短号
     * @param takeOverRoleId 托管玩家ID
     * @return 更新结果
     */
    public boolean updateTakeOVerRoleId(int platform ,String code, long takeOverRoleId) {
        // Writes takeOverRoleId for the player keyed by platform and code, returning true when at
        // least one row changed.
        Connection conn = null;
        PreparedStatement stmt = null;
        int count = 0;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(UPDATE_TAKE_OVER_ROLEID_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setLong(1, takeOverRoleId);
            stmt.setInt(2, platform);
            stmt.setString(3, code);
            count = stmt.executeUpdate();
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return count > 0;
    }

    /**
     * 更新roleId
     * @param platform 渠道号
     * @param code 短号
     * @param roleId 角色id
     * @return 更新roleId结果
     */
    public boolean updateRoleId(int platform ,String code, long roleId) {
        // Changes only roleId; lastLoginTime and the other columns keep their stored values.
        Connection conn = null;
        PreparedStatement stmt = null;
        int count = 0;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(UPDATE_ROLE_SQL, TableConfig.getCharacter(code));
            stmt = conn.prepareStatement(sql);
            stmt.setLong(1, roleId);
            stmt.setInt(2, platform);
            stmt.setString(3, code);
            count = stmt.executeUpdate();
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return count > 0;
    }

    /**
     * 向玩家表添加玩家信息
     * @return 是否成功
     */
    public boolean insert(Player player){
        // Inserts one row into the table picked from the player's code; true means the driver
        // reported a row written.
        Connection conn = null;
        PreparedStatement stmt = null;
        int count = 0;
        try {
            conn = HikariDBConfig.getCenterConnection();
            String sql = String.format(INSERT_SQL, TableConfig.getCharacter(player.getCode()));
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, player.getPlatform());
            stmt.setString(2, player.getCode());
            stmt.setLong(3, player.getRoleId());
            stmt.setTimestamp(4, new Timestamp(player.getRegisterTime()));
            stmt.setTimestamp(5, new Timestamp(player.getLastLoginTime()));
            // lastOfflineTime is always written as a Timestamp here, even though reads allow it to
            // be NULL.
            stmt.setTimestamp(6, new Timestamp(player.getLastOfflineTime()));
            stmt.setLong(7, player.getPower());
            stmt.setLong(8, player.getPopularity());
            stmt.setLong(9, player.getVirtue());
            stmt.setInt(10, player.getFriendNum());
            stmt.setString(11, player.getRoleName());
            stmt.setLong(12, player.getRoleImg());
            stmt.setLong(13, player.getHeadFrame());
            stmt.setLong(14, player.getTakeOverRoleId());
            count = stmt.executeUpdate();
        }catch(Exception e){
            logger.info("", e);
        }finally{
            this.close(conn, stmt);
        }
        return count > 0;
    }

    /**
     * 查询玩家表中的最大roleId编号
     * @param playerTableNumber 分表数量
     * @return 最大角色编号
     */
    public long selectMaxRoleId(int playerTableNumber) {
        // Scans tables 0 through playerTableNumber-1 on one connection and keeps the largest
        // roleId seen. Starting at 0 means zero tables, or all empty tables, give 0.
        long maxRoleId = 0;
        Connection conn = null;
        try {
            conn = HikariDBConfig.getCenterConnection();
            //每一个表单都要看一下角色id，找出最大角色id
            Statement stmt = null;
            ResultSet rs = null;
            // Each table has its own try, so a failing table is logged and skipped while the scan
            // goes on; e.g. tables returning 5, error and 9 give 9.
            for(int i=0;i<playerTableNumber;i++){
                try {
                    String sql = String.format(SELECT_MAX_ROLEID_SQL,  i);
                    stmt = conn.createStatement();
                    rs = stmt.executeQuery(sql);
                    if(rs.next()){
                        // An empty table returns one row whose NULL reads as 0, which never raises
                        // the running maximum.
                        maxRoleId = Math.max(maxRoleId, rs.getLong(1));
                    }
                } catch (Exception e) {
                    logger.info("", e);
                }finally{
                    // Statement and result set are closed after every table, because the next
                    // iteration replaces both variables with new objects.
                    try {
                        if(rs != null){
                            rs.close();
                        }
                        if(stmt != null){
                            stmt.close();
                        }
                    } catch (Exception e) {
                        logger.info("", e);
                    }
                }
            }
        }catch (Exception e){
            logger.info("", e);
        }finally{
            // This method closes its own connection instead of calling the close helpers, because
            // the statements are already closed per table.
            if(conn != null){
                try { conn.close(); } catch (Exception e) {logger.info("", e); }
            }
        }
        return maxRoleId;
    }

    /**
     * 关闭链接
     * @param conn
     * @param stmt
     * @param rs
     */
    public void close(Connection conn, Statement stmt, ResultSet rs){
        // Closes result set, statement, then connection, the reverse of opening order; null
        // arguments are skipped, and an exception is logged rather than thrown.
        try{
            if(rs != null){
                rs.close();
            }
            if(stmt != null){
                stmt.close();
            }
            if(conn != null){
                conn.close();
            }
        }catch (Exception e){
            logger.info("", e);
        }
    }

    /**
     * 关闭连接
     * @param conn
     * @param stmt
     */
    public void close(Connection conn, Statement stmt){
        // Two-argument form for update statements that have no result set, closing statement
        // before connection in the same way.
        try {
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            //输出日志信息
            logger.info("", e);
        }
    }
}
