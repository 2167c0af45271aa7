/*
 * Maps Account objects to rows of the Account table over JDBC, for deletes, inserts with generated
 * ids and lookups by id. Each method takes a connection from getConnection, runs one statement,
 * and passes the connection, statement and any result set to close in finally. Exceptions of any
 * kind are caught and logged, so callers get false, 0 or null instead of an error. The constructor
 * fills the inherited SQL fields, and the two PreparedStatement setters must bind parameters in
 * the order those strings list their columns.
 */
package com.syralor.blcx.domain.model.center.account.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.account.Account;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

public abstract class AccountDaoImpl extends CenterCommonDao<Account> {

    /**
     * Column list shared by the SELECT statements here; model reads columns by name, so the order
     * here does not change the mapping.
     */
    protected final String FULL_FIELDS = "`id`, `account`, `password`, `registerTime`, `lastLoginTime`";
    protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Account` WHERE `id` = ?";
    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Account` WHERE `id` = ?";
    protected final String DELETE_IN_SQL = "DELETE FROM `Account` WHERE `id` IN(";

    /**
     * The INSERT leaves out id so the database assigns it, while the UPDATE binds id last, as its
     * fifth parameter.
     */
    public AccountDaoImpl() {
        INSERT_SQL = "INSERT INTO `Account`(`account`, `password`, `registerTime`, `lastLoginTime`) VALUES(?, ?, ?, ?)";
        UPDATE_SQL = "UPDATE `Account` SET `account` = ?, `password` = ?, `registerTime` = ?, `lastLoginTime` = ? WHERE `id` = ?";
        SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Account`";
    }

    /**
    * 删除对象
    */
    @Override
    public boolean delete(Account t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            // Only the id of t is used and its other fields are ignored; the result is true when
            // at least one row was removed.
            stmt.setLong(1, t.getId());
            int count = stmt.executeUpdate();
            flag = count > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }
        return flag;
    }

    public int deleteList(List<Account> list){
        Connection conn=this.getConnection();
        Statement stmt=null;
        int count=0;
        try {
            // Ids are written into the SQL as literal numbers: ids 5 and 9 build "IN(5,9," before
            // the trailing comma is swapped, giving "IN(5,9)".
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                sql.append(list.get(i).getId()).append(",");
            }
            // Replaces the trailing comma left by the loop with the closing parenthesis.
            sql.setCharAt(sql.length()-1, ')');
            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }
        return count;
    }

    public int deleteListByKey(List<Long> list) {
        Connection conn = this.getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Builds the same statement as deleteList, but from raw ids; the return value is
                // the database's affected-row count.
                sql.append(list.get(i)).append(",");
            }
            sql.setCharAt(sql.length()-1, ')');
            stmt = conn.createStatement();
            count = stmt.executeUpdate(sql.toString());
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
    public boolean deleteByKey(long id) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setLong(1, id);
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
    * 设置插入参数
    */
    @Override
    protected void insertPreparedStatement(PreparedStatement stmt, Account t) throws SQLException {
        stmt.setString(1, t.getAccount());
        stmt.setString(2, t.getPassword());
        // The timestamps are built from the millisecond values held on the account.
        stmt.setTimestamp(3, new Timestamp(t.getRegisterTime()));
        stmt.setTimestamp(4, new Timestamp(t.getLastLoginTime()));
    }

    /**
    * 设置更新参数
    */
    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, Account t) throws SQLException {
        stmt.setString(1, t.getAccount());
        stmt.setString(2, t.getPassword());
        stmt.setTimestamp(3, new Timestamp(t.getRegisterTime()));
        stmt.setTimestamp(4, new Timestamp(t.getLastLoginTime()));
        // The id goes last because the WHERE clause holds the final placeholder of UPDATE_SQL.
        stmt.setLong(5, t.getId());
    }

    /**
    * 插入对象
    */
    public boolean insertGeneratedKeys(Account t) {
        boolean flag = false;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // RETURN_GENERATED_KEYS lets the id assigned by the database be read back onto t.
            stmt = conn.prepareStatement(INSERT_SQL, Statement.RETURN_GENERATED_KEYS);
            insertPreparedStatement(stmt, t);
            int count = stmt.executeUpdate();
            if(count>0){
                rs = stmt.getGeneratedKeys();
                if(rs.next()) {
                    t.setId(rs.getLong(1));
                }
                // Success depends only on the row count; if no key row comes back, t keeps its
                // previous id.
                flag=true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt, rs);
        }
        return flag;
    }

    /**
    * 通过主键查询
    */
    public Account selectByKey(long id) {
        Account t = null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            // When no row matches, t stays null.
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
    protected Account model(ResultSet rs) throws Exception {
        Account t = new Account();
        t.setId(rs.getLong("id"));
        t.setAccount(rs.getString("account"));
        t.setPassword(rs.getString("password"));
        // A NULL registerTime or lastLoginTime leaves that field unset on the new Account.
        Timestamp registerTimeTimestamp=rs.getTimestamp("registerTime");
        if (registerTimeTimestamp != null) {
            t.setRegisterTime(registerTimeTimestamp.getTime());
        }
        Timestamp lastLoginTimeTimestamp=rs.getTimestamp("lastLoginTime");
        if (lastLoginTimeTimestamp != null) {
            t.setLastLoginTime(lastLoginTimeTimestamp.getTime());
        }
        return t;
    }
}
