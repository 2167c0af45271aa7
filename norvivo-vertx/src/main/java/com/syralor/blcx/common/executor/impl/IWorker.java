/*
 * One unit of work; IGameWorker.run wraps execute with timing and error logging.
 */
package com.syralor.blcx.common.executor.impl;

public interface IWorker<T> {

    void execute();
}
