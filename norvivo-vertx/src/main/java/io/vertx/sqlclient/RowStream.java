package io.vertx.sqlclient;

import io.vertx.codegen.annotations.Fluent;
import io.vertx.codegen.annotations.VertxGen;
import io.vertx.core.AsyncResult;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.streams.ReadStream;

/**
 * A {@link ReadStream} for query results.
 */
@VertxGen
public interface RowStream<T> extends ReadStream<T> {

  @Override
  @Fluent
  RowStream<T> exceptionHandler(Handler<Throwable> handler);

  @Override
  @Fluent
  RowStream<T> handler(Handler<T> handler);

  @Override
  @Fluent
  RowStream<T> pause();

  @Override
  @Fluent
  RowStream<T> resume();

  @Override
  @Fluent
  RowStream<T> endHandler(Handler<Void> endHandler);

  /**
   * Requests up to amount more items. With pause and resume, this lets the caller limit how many
   * rows reach the handler. Every override returns this stream, so calls can be chained.
   */
  @Override
  @Fluent
  RowStream<T> fetch(long amount);

  /**
   * Close the stream.
   *
   * @return a future notified when the close operation completes
   */
  Future<Void> close();

  /**
   * Close the stream.
   *
   * @param completionHandler a handler notified when the close operation completes
   */
  void close(Handler<AsyncResult<Void>> completionHandler);
}
