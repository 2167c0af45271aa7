/*
 * Base for DAOs of T whose getConnection returns null.
 */
package com.syralor.blcx.domain.db;

import com.norvivo.core.model.db.AbstractDao;

import java.sql.Connection;

public abstract class PlatformCommonDao <T> extends AbstractDao<T> {

    @Override
    public Connection getConnection() {
        return null;
    }

}
