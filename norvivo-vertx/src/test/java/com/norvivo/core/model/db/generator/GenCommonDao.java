package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.AbstractDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** Super DAO of the generated test DAO: connections to the game_gen database of MariaDB on this machine. */
public abstract class GenCommonDao<T> extends AbstractDao<T> {

    @Override
    public Connection getConnection() {
        try {
            return DriverManager.getConnection(MysqlGeneratorTest.url, "actuator", "actuator");
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
