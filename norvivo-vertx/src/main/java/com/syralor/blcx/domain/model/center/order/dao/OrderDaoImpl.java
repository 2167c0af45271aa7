/*
 * Maps the Order table to Order objects for the generic CenterCommonDao. The constructor supplies
 * the insert, update and list SQL, the two PreparedStatement methods bind an order's fields in
 * column order, and model builds an Order from a result row. Every other method takes a connection
 * from getConnection, runs one statement, and passes its resources to close in finally. Errors are
 * caught and logged, and the method then returns false, 0 or null, the same result as when no row
 * was affected or found. Times are held in Order as epoch milliseconds and stored as SQL
 * timestamps.
 */
package com.syralor.blcx.domain.model.center.order.dao;

import com.syralor.blcx.domain.db.CenterCommonDao;
import com.syralor.blcx.domain.model.center.order.Order;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderDaoImpl extends CenterCommonDao<Order> {

	/**
	 * Fills the SQL fields inherited from CenterCommonDao; the placeholder order here must match
	 * the binding order in insertPreparedStatement and updatePreparedStatement.
	 */
	public OrderDaoImpl () {
		INSERT_SQL = "INSERT INTO `Order`(`orderCode`, `platformOrderCode`, `channelId`, `payChannelId`, `fromType`, `fromId`, `platformCode`, `roleId`, `amount`, `status`, `ip`, `createTime`, `payTime`, `lastTime`) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		UPDATE_SQL = "UPDATE `Order` SET `orderCode` = ?, `platformOrderCode` = ?, `channelId` = ?, `payChannelId` = ?, `fromType` = ?, `fromId` = ?, `platformCode` = ?, `roleId` = ?, `amount` = ?, `status` = ?, `ip` = ?, `createTime` = ?, `payTime` = ?, `lastTime` = ? WHERE `id` = ?";
		SELECT_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Order`";
	}

	/**
	 * Column list shared by every SELECT here and in OrderDao, so that model can read each column
	 * by name.
	 */
	protected final String FULL_FIELDS = "`id`, `orderCode`, `platformOrderCode`, `channelId`, `payChannelId`, `fromType`, `fromId`, `platformCode`, `roleId`, `amount`, `status`, `ip`, `createTime`, `payTime`, `lastTime`";

	protected final String SELECT_BY_KEY_SQL = "SELECT " + FULL_FIELDS + " FROM `Order` WHERE `id` = ?";
	protected final String DELETE_BY_KEY_SQL = "DELETE FROM `Order` WHERE `id` = ?";
	/**
	 * Open prefix; deleteList and deleteListByKey append comma-separated ids and then close the
	 * bracket themselves.
	 */
	protected final String DELETE_IN_SQL = "DELETE FROM `Order` WHERE `id` IN(";
	protected final String SELECT_BY_ROLEID_SQL = "SELECT " + FULL_FIELDS + " FROM `Order` WHERE `roleId` = ?";
	protected final String DELETE_BY_ROLEID_SQL = "DELETE FROM `Order` WHERE `roleId` = ?";

	/**
	 * 删除单个表对象
	 */
	@Override
	public boolean delete (Order t) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
                        // Only the id of t is used; none of its other fields affect which row is
                        // removed.
                        stmt.setLong(1, t.getId());
			int count = stmt.executeUpdate();
			flag = count > 0 ? true : false;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * 删除集合中的所有表对象
	 */
	public int deleteList (List<Order> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			// Each id is followed by a comma, and the last comma is then overwritten with ')'. For
			// example, ids 5 and 9 build IN(5,9, and then IN(5,9).
			for (int i = 0; i < len; i++) sql.append(list.get(i).getId()).append(",");
			// With an empty list there is no comma, so the '(' itself becomes ')' and the
			// statement fails; the error is logged and 0 is returned.
			sql.setCharAt(sql.length() - 1, ')');
			stmt = conn.createStatement();
			// This is the number of rows actually deleted, which is lower than the list size when
			// some ids no longer exist.
			count = stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return count;
	}

	/**
	 * 根据id集合删除数据
	 */
	public int deleteListByKey (List<Long> list) {
		Connection conn = getConnection();
		Statement stmt = null;
		int count = 0;
		try {
			StringBuilder sql = new StringBuilder(DELETE_IN_SQL);
			int len = list.size();
			// Built the same way as in deleteList, but from bare ids, which are written straight
			// into the SQL text rather than bound as parameters.
			for (int i = 0; i < len; i++) sql.append(list.get(i)).append(",");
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
	 * 根据id删除单个元素
	 */
	public boolean deleteByKey (long id) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(DELETE_BY_KEY_SQL);
			stmt.setLong(1, id);
			int count = stmt.executeUpdate();
			flag = count > 0 ? true : false;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * Removes every order of the role and returns how many rows went; 0 also covers a logged
	 * error.
	 */
	public int deleteByRoleId (long roleId) {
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
	 * 设置增加表对象的参数
	 */
	@Override
	protected void insertPreparedStatement (PreparedStatement stmt, Order t) throws Exception {
                // Positions 1 to 14 follow the column list of INSERT_SQL; id is left out so that
                // the database assigns it.
                stmt.setString(1, t.getOrderCode());
                stmt.setString(2, t.getPlatformOrderCode());
                stmt.setInt(3, t.getChannelId());
                stmt.setInt(4, t.getPayChannelId());
                stmt.setString(5, t.getFromType());
                stmt.setInt(6, t.getFromId());
                stmt.setString(7, t.getPlatformCode());
                stmt.setLong(8, t.getRoleId());
                stmt.setDouble(9, t.getAmount());
                stmt.setInt(10, t.getStatus());
                stmt.setString(11, t.getIp());
                // Each time field is in epoch milliseconds; a value of 0 is stored as the epoch
                // instant itself, not as NULL.
                stmt.setTimestamp(12, new Timestamp(t.getCreateTime()));
                stmt.setTimestamp(13, new Timestamp(t.getPayTime()));
                stmt.setTimestamp(14, new Timestamp(t.getLastTime()));
	}

	/**
	 * 根据表对象属性设置更新参数
	 */
	@Override
	protected void updatePreparedStatement (PreparedStatement stmt, Order t) throws Exception {
                stmt.setString(1, t.getOrderCode());
                stmt.setString(2, t.getPlatformOrderCode());
                stmt.setInt(3, t.getChannelId());
                stmt.setInt(4, t.getPayChannelId());
                stmt.setString(5, t.getFromType());
                stmt.setInt(6, t.getFromId());
                stmt.setString(7, t.getPlatformCode());
                stmt.setLong(8, t.getRoleId());
                stmt.setDouble(9, t.getAmount());
                stmt.setInt(10, t.getStatus());
                stmt.setString(11, t.getIp());
                stmt.setTimestamp(12, new Timestamp(t.getCreateTime()));
                stmt.setTimestamp(13, new Timestamp(t.getPayTime()));
                stmt.setTimestamp(14, new Timestamp(t.getLastTime()));
                // The fifteenth parameter is the WHERE id, so the row is chosen by t's id and
                // every other column is overwritten.
                stmt.setLong(15, t.getId());
	}

	/**
	 * 增加后将自增长主键写回对象
	 */
	public boolean insertGeneratedKeys (Order t) {
		boolean flag = false;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// RETURN_GENERATED_KEYS asks the driver to expose the id the database assigned to the
			// new row.
			stmt = conn.prepareStatement(INSERT_SQL, Statement.RETURN_GENERATED_KEYS);
			insertPreparedStatement(stmt, t);
			int count = stmt.executeUpdate();
			if (count > 0) {
				rs = stmt.getGeneratedKeys();
				// The new id is written back into t, so after a true result t can be updated or
				// deleted by its key.
				if (rs.next()) t.setId(rs.getLong(1));
				// flag depends only on the row count, so true is returned even when the driver
				// supplies no key and t keeps its previous id.
				flag = true;
			}
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return flag;
	}

	/**
	 * 根据id查询最新数据
	 */
	public Order selectByKey (long id) {
		Order t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_KEY_SQL);
			stmt.setLong(1, id);
			rs = stmt.executeQuery();
			// At most one row is read; null means either no such id or a logged error.
			if (rs.next()) t = model(rs);
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return t;
	}

	/**
	 * The list is empty both when no order matches and when the query fails.
	 */
	public List<Order> selectListByRoleId (long roleId) {
		List<Order> list = new ArrayList<Order>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ROLEID_SQL);
			stmt.setLong(1, roleId);
			rs = stmt.executeQuery();
			while (rs.next()) list.add(model(rs));
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return list;
	}

	@Override
	protected Order model (ResultSet rs) throws Exception {
		Order t = new Order();
                // Columns are read by name, so their position in FULL_FIELDS does not matter;
                // getInt, getLong and getDouble yield 0 for a NULL column.
                t.setId(rs.getLong("id"));
                t.setOrderCode(rs.getString("orderCode"));
                t.setPlatformOrderCode(rs.getString("platformOrderCode"));
                t.setChannelId(rs.getInt("channelId"));
                t.setPayChannelId(rs.getInt("payChannelId"));
                t.setFromType(rs.getString("fromType"));
                t.setFromId(rs.getInt("fromId"));
                t.setPlatformCode(rs.getString("platformCode"));
                t.setRoleId(rs.getLong("roleId"));
                t.setAmount(rs.getDouble("amount"));
                t.setStatus(rs.getInt("status"));
                t.setIp(rs.getString("ip"));
                Timestamp createTimeTimestamp = rs.getTimestamp("createTime");
                // A NULL time column leaves that field of the new Order untouched instead of
                // calling getTime on a null Timestamp.
                if (createTimeTimestamp != null) t.setCreateTime(createTimeTimestamp.getTime());
                Timestamp payTimeTimestamp = rs.getTimestamp("payTime");
                if (payTimeTimestamp != null) t.setPayTime(payTimeTimestamp.getTime());
                Timestamp lastTimeTimestamp = rs.getTimestamp("lastTime");
                if (lastTimeTimestamp != null) t.setLastTime(lastTimeTimestamp.getTime());
		return t;
	}

}
