/*
 * Runs one SQL string against MySQL on a pool built from the URI for this call alone, and reports
 * the rows or the error through the returned promise. The pool is closed once the query finishes,
 * whether it succeeded or failed.
 */
package com.norvivo.actuator.domain.db;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.mysqlclient.MySQLPool;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.RowSet;

public class MySqlQuery extends CommonQuery {

    @Override
    public Promise<RowSet<Row>> query(String connectionUri, String sql) {
        Promise<RowSet<Row>> promise = Promise.promise();
        MySQLPool client = MySQLPool.pool(connectionUri);
        try {
            Future<RowSet<Row>> future = client.query(sql).execute();
            future.onComplete(asr -> {
                client.close();
            }).onSuccess(asr -> {
                promise.complete(asr);
            }).onFailure(asr -> {
                promise.fail(asr);
            });
        } catch (Exception e) {
            // A synchronous throw while building or sending the query never reaches the future
            // handlers, so the promise is failed and the pool closed here.
            promise.fail(e);
            client.close();
        }
        return promise;
    }
}
