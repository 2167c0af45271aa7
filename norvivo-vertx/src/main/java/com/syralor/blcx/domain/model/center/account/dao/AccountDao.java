/*
 * Adds lookups by account name to Account table access, through one shared instance. Both queries
 * bind the name as their only parameter and read at most the first row. They release the
 * connection, statement and result set in finally, and on any exception they log it and return
 * false or null.
 */
package com.syralor.blcx.domain.model.center.account.dao;

import com.syralor.blcx.domain.model.center.account.Account;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class AccountDao extends AccountDaoImpl{
    /**
     * Shared instance; the package-private constructor keeps code outside this package from
     * creating more.
     */
    public static final AccountDao instance=new AccountDao();
    AccountDao(){}

    /**
     * FULL_FIELDS is the superclass field, and it is already set because superclass field
     * initializers run before these.
     */
    private final String SELECT_BY_ACCOUNT_SQL="SELECT "+FULL_FIELDS+" FROM `Account` WHERE `account` = ?";
    private final String SELECT_EXIST_ACCOUNT_SQL="SELECT `id` FROM `Account` WHERE `account` = ?";

    /**
     * 账号是否存在
     */
    public boolean selectAccountExist(String account){
        boolean exist = false;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_EXIST_ACCOUNT_SQL);
            stmt.setString(1, account);
            rs = stmt.executeQuery();
            if (rs.next()) {
                exist=true;
            }
        } catch (Exception e) {
            logger.info("", e);
        } finally {
            this.close(conn, stmt, rs);
        }
        return exist;
    }

    /**
     * 通过账号查询
     */
    public Account selectByAccount(String account) {
        Account t=null;
        Connection conn = this.getConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(SELECT_BY_ACCOUNT_SQL);
            stmt.setString(1, account);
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
}
