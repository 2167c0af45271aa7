/*
 * Maps ServerNode objects to rows of the ServerNode table, keyed by the integer id column. The
 * constructor fills the inherited insert, update and list SQL fields. The two PreparedStatement
 * hooks bind object fields in the same column order as those statements, and model turns a result
 * row back into an object. Every method that reaches the database gets a connection, runs one
 * statement, logs SQL errors instead of throwing, and closes what it opened in a finally block.
 * Callers therefore learn of failure only through a false, zero or null result.
 */
package com.syralor.blcx.domain.model.center.serverNode.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.serverNode.ServerNode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

public abstract class ServerNodeDaoImpl extends CenterCommonDao<ServerNode> {

    public ServerNodeDaoImpl() {
        // The placeholder order here (point, name, host, port, wssHost, wssPort) is the order
        // insertPreparedStatement binds indexes 1 to 6. The id is not inserted;
        // insertGeneratedKeys reads it back as a generated key.
        INSERT_SQL = "INSERT INTO `ServerNode`(`point`, `name`, `host`, `port`, `wssHost`, `wssPort`) VALUES(?, ?, ?, ?, ?, ?)";
        // The six SET placeholders come before the id in the WHERE clause, so
        // updatePreparedStatement binds the id last, at index 7.
        UPDATE_SQL = "UPDATE `ServerNode` SET `point` = ?, `name` = ?, `host` = ?, `port` = ?, `wssHost` = ?, `wssPort` = ? WHERE `id` = ?";
        SELECT_LIST_SQL = "SELECT `id`, `point`, `name`, `host`, `port`, `wssHost`, `wssPort` FROM `ServerNode`";
    }

    /**
     * Column list for SELECT_BY_KEY_SQL. model reads each of these seven columns by name, so any
     * query whose rows go to model must select all of them.
     */
    protected final String FULL_FIELDS = "`id`, `point`, `name`, `host`, `port`, `wssHost`, `wssPort`";

    protected final String SELECT_BY_KEY_SQL= "SELECT " + FULL_FIELDS + " FROM `ServerNode` WHERE `id` = ?";

    protected final String DELETE_BY_KEY_SQL = "DELETE FROM `ServerNode` WHERE `id` = ?";

    /**
     * Only a prefix: deleteList and deleteListByKey append the ids and the closing parenthesis
     * themselves.
     */
    protected final String DELETE_IN_SQL = "DELETE FROM `ServerNode` WHERE `id` IN(";

    @Override
    public boolean delete(ServerNode t) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setInt(1, t.getId());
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
     * Builds one DELETE with the ids written straight into the SQL text and returns the number of
     * rows removed, or 0 after a logged error. For ids 3 and 7 the loop yields IN(3,7, and the
     * trailing comma becomes the closing parenthesis, giving IN(3,7). With an empty list the
     * replaced character is the opening parenthesis itself, the statement fails, and 0 is
     * returned.
     */
    public int deleteList(List<ServerNode> list) {
        Connection conn = this.getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                sql.append(list.get(i).getId()).append(",");
            }
            // replace the trailing comma with the closing parenthesis
            sql.setCharAt(sql.length() - 1, ')');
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
     * Same IN-list construction as deleteList, but from bare id values. Each Integer is appended
     * as text, so a list holding 5 gives IN(5).
     */
    public int deleteListByKey(List<Integer> list) {
        Connection conn = this.getConnection();
        Statement stmt = null;
        int count = 0;
        try {
            StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
            int len = list.size();
            for (int i = 0; i < len; ++i) {
                sql.append(list.get(i)).append(",");
            }
            sql.setCharAt(sql.length() - 1, ')');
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
     * Key-only form of delete, so callers need no loaded ServerNode; it follows the same
     * true/false rule.
     */
    public boolean deleteByKey(int id) {
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        boolean flag = false;
        try {
            stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
            stmt.setInt(1, id);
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
    protected void insertPreparedStatement(PreparedStatement stmt, ServerNode t) throws Exception{
        stmt.setInt(1, t.getPoint());
        stmt.setString(2, t.getName());
        stmt.setString(3, t.getHost());
        stmt.setInt(4, t.getPort());
        stmt.setString(5, t.getWssHost());
        stmt.setInt(6, t.getWssPort());
    }

    @Override
    protected void updatePreparedStatement(PreparedStatement stmt, ServerNode t) throws Exception{
        stmt.setInt(1, t.getPoint());
        stmt.setString(2, t.getName());
        stmt.setString(3, t.getHost());
        stmt.setInt(4, t.getPort());
        stmt.setString(5, t.getWssHost());
        stmt.setInt(6, t.getWssPort());
        stmt.setInt(7, t.getId());
    }

    /**
     * Inserts t and, on success, writes the generated id back into t. It returns true whenever a
     * row was inserted, even if the driver gave no key row; in that case t keeps its previous id.
     */
    public boolean insertGeneratedKeys(ServerNode t) {
        boolean flag = false;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // RETURN_GENERATED_KEYS is needed for getGeneratedKeys below to yield the new id.
            stmt = conn.prepareStatement(INSERT_SQL, Statement.RETURN_GENERATED_KEYS);
            this.insertPreparedStatement(stmt, t);
            int count = stmt.executeUpdate();
            if (count > 0) {
                rs = stmt.getGeneratedKeys();
                if (rs.next()) {
                    t.setId(rs.getInt(1));
                }
                flag = true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt, rs);
        }

        return flag;
    }

    /**
     * Returns the row with this id, or null when none exists or the query fails. Only the first
     * row is mapped.
     */
    public ServerNode selectByKey(int id) {
        ServerNode t = null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
            stmt.setInt(1, id);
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
    protected ServerNode model( ResultSet rs) throws Exception{
        ServerNode t = new ServerNode();
        t.setId(rs.getInt("id"));
        t.setPoint(rs.getInt("point"));
        t.setName(rs.getString("name"));
        t.setHost(rs.getString("host"));
        t.setPort(rs.getInt("port"));
        t.setWssHost(rs.getString("wssHost"));
        t.setWssPort(rs.getInt("wssPort"));

        return t;
    }
}
