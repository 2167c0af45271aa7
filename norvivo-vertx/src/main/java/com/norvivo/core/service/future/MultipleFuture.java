/*
 * Collects the outcomes of a fixed number of Vert.x futures into per-key result and error maps and
 * calls complete when the countdown given to the constructor reaches zero. Subclasses implement
 * complete and read results and errors there.
 */
package com.norvivo.core.service.future;

import io.vertx.core.Future;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MultipleFuture<K,M> {

    /**
     * Each success or failure decrements once; with num 2, complete runs on the second outcome,
     * and any further outcome calls it again because the test is <= 0.
     */
    private AtomicInteger number;

    protected Map<K,M> results = new HashMap<>();

    protected Map<K, Throwable> errors = new HashMap<>();

    public MultipleFuture(int num) {
        number = new AtomicInteger(num);
    }

    public void add(K key, Future<M> future) {
        future.onSuccess(m -> {
            results.put(key,m);
            if(number.decrementAndGet()<=0){
                complete();
            }
        });

        future.onFailure(throwable -> {
            errors.put(key,throwable);
            if(number.decrementAndGet()<=0){
                complete();
            }
        });
    }

    public abstract void complete();
}
