/*
 * Maps LoginError records, each a string key with a time, to the LoginError table over JDBC. The
 * key is the lookup column for selects and deletes, and updates change only the time. Every method
 * gets a connection from getConnection, runs one statement and closes what it opened in finally.
 * On any exception it logs the error and returns false, 0 or null. List deletes bind each key as
 * its own parameter instead of writing the values into the SQL.
 */
package com.syralor.blcx.domain.model.center.loginError.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.loginError.LoginError;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public abstract class LoginErrorDaoImpl extends CenterCommonDao<LoginError> {

    protected final String FULL_FIELDS = "`key`, `time`";
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `LoginError` WHERE `key` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `LoginError` WHERE `key` = ?";
    protected final String DELETE_IN_SQL = "DELETE FROM `LoginError` WHERE `key` IN(";

    public LoginErrorDaoImpl() {
        INSERT_SQL = "INSERT INTO `LoginError`(`key`, `time`) VALUES(?, ?)";
        // UPDATE_SQL sets time first and matches on key second, and updatePreparedStatement binds
        // in the same order.
        UPDATE_SQL = "UPDATE `LoginError` SET `time` = ? WHERE `key` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `LoginError`";
    }

    /**
    * 删除对象
    */
    @Override
    public boolean delete(LoginError t) {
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

    public int deleteList(List<LoginError> list){
        Connection conn=this.getConnection();
        PreparedStatement stmt=null;
        int count=0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // One placeholder per item: three items give "IN(?,?,?," before the last comma
                // becomes ')', so the statement has exactly len parameters.
                sql.append("?").append(",");
            }
            sql.setCharAt(sql.length()-1, ')');
            stmt = conn.prepareStatement(sql.toString());
            for (int i = 0; i < len; i++) {
                // JDBC parameters start at 1, so item i binds to position i + 1.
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

    public int deleteListByKey(List<String> list) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append("?").append(",");
            }
            sql.setCharAt(sql.length()-1, ')');
            stmt = conn.prepareStatement(sql.toString());
            for (int i = 0; i < len; i++) {
                // Keys are bound in list order; the returned count is how many rows the database
                // removed, which is fewer than len when some keys are absent.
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
    * 通过主键删除对象
    */
    public boolean deleteByKey(String key) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setString(1, key);
            int count = stmt.executeUpdate();
            // True only when a row with this key existed and was deleted.
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }
        return flag;
    }

    /**
    * 设置插入参数
    */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, LoginError t) throws SQLException {
        stmt.setString(1, t.getKey());
        // The stored time is a millisecond value converted to a SQL timestamp.
        stmt.setTimestamp(2, new Timestamp(t.getTime()));
    }

    /**
    * 设置更新参数
    */
    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, LoginError t) throws SQLException {
        // Parameter order follows UPDATE_SQL: the new time first, then the key for the WHERE
        // clause.
        stmt.setTimestamp(1, new Timestamp(t.getTime()));
        stmt.setString(2, t.getKey());
    }

    /**
    * 通过主键查询
    */
    public LoginError selectByKey(String key) {
        LoginError t = null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setString(1, key);
            rs = stmt.executeQuery();
            // Only the first row is read; null is returned when the key is absent or the query
            // fails.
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

    /**
    * 设置查询的实体对象
    */
    @Override
    protected LoginError model(ResultSet rs) throws Exception {
        LoginError t = new LoginError();
        t.setKey(rs.getString("key"));
        Timestamp timeTimestamp=rs.getTimestamp("time");
        // A NULL time column leaves the time field unset on the new LoginError.
        if (timeTimestamp != null) {
            t.setTime(timeTimestamp.getTime());
        }
        return t;
    }
}
