/*
 * Gives center-database DAOs their connections from HikariDBConfig's center pool.
 */
package com.syralor.blcx.domain.db;

import com.norvivo.core.model.db.AbstractDao;
import com.syralor.blcx.config.HikariDBConfig;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class CenterCommonDao<T> extends AbstractDao<T> {

    @Override
    public Connection getConnection() {
        try {
            return HikariDBConfig.getCenterConnection();
        } catch (SQLException throwables) {
            // On SQLException, the trace is printed and the caller receives null instead.
            throwables.printStackTrace();
        }
        return null;
    }

}
