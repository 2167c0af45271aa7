/*
 * Shared single Player0 DAO; the package-private constructor keeps other packages from creating
 * their own.
 */
package com.syralor.blcx.domain.model.center.player0.dao;

public class Player0Dao extends Player0DaoImpl {

    Player0Dao() {
    }

    public static final Player0Dao instance = new Player0Dao();
}
