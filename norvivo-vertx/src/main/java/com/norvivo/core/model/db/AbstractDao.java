/*
 * Base class for JDBC data access on one entity type. A subclass supplies the connection, the
 * three SQL strings and the hooks that bind parameters and build an entity from a row. insert,
 * update and selectList then prepare the statement, call the hook, execute it and close the
 * resources. Each call obtains its own connection through getConnection and closes it afterwards.
 * Every failure is logged and turned into false or a partial list rather than thrown.
 */
package com.norvivo.core.model.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据访问基类: 子类在构造时给出 INSERT_SQL / UPDATE_SQL / SELECT_LIST_SQL 并设置参数、读取实体
 */
public abstract class AbstractDao<T> {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * prepareStatement receives whatever string is held here, so the subclass must assign it
     * before insert is first called.
     */
    protected String INSERT_SQL;

    protected String UPDATE_SQL;

    protected String SELECT_LIST_SQL;

    public abstract Connection getConnection();

    protected abstract T model(ResultSet rs) throws Exception;

    protected abstract void insertPreparedStatement(PreparedStatement stmt, T t) throws Exception;

    protected abstract void updatePreparedStatement(PreparedStatement stmt, T t) throws Exception;

    public abstract boolean delete(T t);

    /**
     * 插入对象
     */
    public boolean insert(T t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(INSERT_SQL);
            insertPreparedStatement(stmt, t);
            // True only when at least one row was affected. An insert that affects no rows returns
            // false, the same result as an exception.
            flag = stmt.executeUpdate() > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }
        return flag;
    }

    /**
     * 更新对象
     */
    public boolean update(T t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(UPDATE_SQL);
            updatePreparedStatement(stmt, t);
            flag = stmt.executeUpdate() > 0;
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt);
        }
        return flag;
    }

    /**
     * 查询全部
     */
    public List<T> selectList() {
        List<T> list = new ArrayList<>();
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_LIST_SQL);
            rs = stmt.executeQuery();
            // If model throws part-way through, the rows already read stay in the list and are
            // returned. A short list therefore does not prove the table is short.
            while (rs.next()) {
                list.add(this.model(rs));
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt, rs);
        }
        return list;
    }

    /**
     * 关闭链接
     */
    public void close(Connection conn, Statement stmt, ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            logger.info("", e);
        }
        // Closes in reverse order of creation: result set, then statement, then connection. A
        // failure closing the result set is logged, and the other two are still closed.
        this.close(conn, stmt);
    }

    /**
     * 关闭连接
     */
    public void close(Connection conn, Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            logger.info("", e);
        }
    }
}
