/*
 * Adds order lookups and status updates on top of the generic Order mapping in OrderDaoImpl, and
 * is used through the single shared instance. Each method opens its own connection with
 * getConnection, runs one statement, turns any rows into orders with the inherited model method,
 * and passes its resources to close in a finally block. No exception leaves these methods.
 * Failures are logged, and the caller then gets the starting value back (an empty list, null or
 * false), which looks the same as finding nothing.
 */
package com.syralor.blcx.domain.model.center.order.dao;

import com.syralor.blcx.domain.model.center.order.Order;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDao extends OrderDaoImpl {
	/**
	 * Shared instance; the package-private constructor keeps other packages from creating more.
	 */
	public static final OrderDao instance = new OrderDao();
	OrderDao () {}

	private final String SELECT_BY_ORDER_CODE_SQL = "SELECT " + FULL_FIELDS + " FROM `Order` WHERE `orderCode` = ?";
	private final String UPDATE_PAY_STATUS_SQL = "UPDATE `Order` SET `status` = ?, `payTime` = ? WHERE `id` = ?";
	private final String UPDATE_LAST_STATUS_SQL = "UPDATE `Order` SET `status` = ?, `lastTime` = ? WHERE `id` = ?";
	private final String SELECT_list_BY_PAY_STATUS_SQL = "SELECT " + FULL_FIELDS + " FROM `Order` WHERE `status` = 2 LIMIT 100";
	/**
	 * The %s slot takes an optional extra condition placed before the LIMIT, and
	 * selectSuccessOrderList fills it in.
	 */
	private final String SELECT_SUCCESS_ORDER_LIST_SQL = "SELECT " + FULL_FIELDS + " FROM `Order` WHERE `status` in (2, 3, 4) %s LIMIT ?";

	public List<Order> selectSuccessOrderList (int queryNum, String orderCode) {
		List<Order> list = new ArrayList<Order>();
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// With no orderCode the extra condition is dropped, so the LIMIT placeholder moves
			// from position 2 to position 1, and index follows that shift. For example, orderCode
			// "A1" with queryNum 10 binds A1 at 1 and 10 at 2, while an empty or null code binds
			// 10 at 1.
			String andSql = StringUtils.isEmpty(orderCode) ? "" : "AND `orderCode` = ?";
			stmt = conn.prepareStatement(String.format(SELECT_SUCCESS_ORDER_LIST_SQL, andSql));
			int index = 1;
			if (!andSql.isEmpty()) stmt.setString(index++, orderCode);
			stmt.setInt(index, queryNum);
			rs = stmt.executeQuery();
			while (rs.next()) list.add(model(rs));
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return list;
	}

	/**
	 * 按支付状态查询订单列表
	 */
	public List<Order> selectListByPayStatus () {
		List<Order> list = new ArrayList<Order>();
		Connection conn = getConnection();
		Statement stmt = null;
		ResultSet rs = null;;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(SELECT_list_BY_PAY_STATUS_SQL);
			while (rs.next()) list.add(model(rs));
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return list;
	}

	/**
	 * 根据orderCode查询订单对象
	 */
	public Order selectByOrderCode (String orderCode) {
		Order t = null;
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_BY_ORDER_CODE_SQL);
			stmt.setString(1, orderCode);
			rs = stmt.executeQuery();
			// Only the first matching row is read; if orderCode occurs more than once the other
			// rows are ignored.
			if (rs.next()) t = model(rs);
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt, rs);
		}
		return t;
	}

	/**
	 * 修改订单支付状态
	 */
	public boolean updatePayStatus (long id, int status, long time) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(UPDATE_PAY_STATUS_SQL);
			stmt.setInt(1, status);
			// time is in epoch milliseconds and becomes the SQL timestamp stored in payTime.
			stmt.setTimestamp(2, new Timestamp(time));
			stmt.setLong(3, id);
			int count = stmt.executeUpdate();
			// True when at least one row had that id; an unknown id gives false without an
			// exception.
			flag = count > 0 ? true : false;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

	/**
	 * 修改订单状态
	 */
	public boolean updateLastStatus (long id, int status, long time) {
		Connection conn = getConnection();
		PreparedStatement stmt = null;
		boolean flag = false;
		try {
			stmt = conn.prepareStatement(UPDATE_LAST_STATUS_SQL);
			stmt.setInt(1, status);
			stmt.setTimestamp(2, new Timestamp(time));
			stmt.setLong(3, id);
			int count = stmt.executeUpdate();
			flag = count > 0 ? true : false;
		} catch (Exception e) {
			logger.info("", e);
		} finally {
			close(conn, stmt);
		}
		return flag;
	}

}
