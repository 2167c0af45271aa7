/*
 * Contract for database backends: run a SQL string against a connection URI and return a promise
 * of its rows.
 */
package com.norvivo.actuator.domain.db;

import io.vertx.core.Promise;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.RowSet;

public abstract class CommonQuery {

    public abstract Promise<RowSet<Row>> query(String connectionUri, String sql);

}
