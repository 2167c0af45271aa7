/*
 * Wraps a Caffeine LoadingCache whose misses call the subclass's load. Entries expire after
 * timeout minutes without access, and the size is capped only when maximumSize is positive. Caches
 * form a parent-child tree: whenever an entry leaves a cache, the same key is invalidated in each
 * direct child. Those children's own listeners carry this on down the tree.
 */
package com.norvivo.core.model.cache;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.github.benmanes.caffeine.cache.RemovalListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public abstract class Cache<K, V> {
    /**
     * In minutes, as used by expireAfterAccess below.
     */
    protected static final int defaultTimeout = 30;
    protected LoadingCache<K, V> cache;
    /**
     * Filled only by child constructors; entries are never removed.
     */
    private List<Cache> children;

    public Cache() {
        this(0, defaultTimeout, null);
    }

    public Cache(int timeout) {
        this(0, timeout, null);
    }

    public Cache(long maximumSize) {
        this(maximumSize, defaultTimeout);
    }

    public Cache(long maximumSize, int timeout) {
        this(maximumSize, timeout, null);
    }

    public Cache(Cache parent) {
        this(0, defaultTimeout, parent);
    }

    public Cache(long maximumSize, int timeout, Cache parent) {
        // Example: maximumSize 1000 lets Caffeine evict entries past about 1000; 0 or less gives
        // no size bound.
        if (maximumSize > 0) {
            cache = Caffeine.newBuilder()
                    .maximumSize(maximumSize)
                    .expireAfterAccess(timeout, TimeUnit.MINUTES)
                    .removalListener(new RemovalListener<K, V>() {
                        public void onRemoval(@Nullable K key, @Nullable V value, @NonNull RemovalCause cause) {
                            // Caffeine runs removal listeners asynchronously by default, so
                            // children drop the key shortly after, not inside the triggering call.
                            removalListener(key, value);
                        }
                    })
                    .build(key -> this.load(key));
        } else {
            cache = Caffeine.newBuilder()
                    .expireAfterAccess(timeout, TimeUnit.MINUTES)
                    .removalListener(new RemovalListener<K, V>() {
                        public void onRemoval(@Nullable K key, @Nullable V value, @NonNull RemovalCause cause) {
                            removalListener(key, value);
                        }
                    })
                    .build(key -> this.load(key));
        }
        if (parent != null) {
            if (parent.children == null)
                parent.children = new ArrayList<>();
            // The child registers itself, so the parent must be constructed first.
            parent.children.add(this);
        }
    }

    //template pattern
    protected abstract V load(K key);

    public V get(K key) {
        // Runs load on a miss; a null result from load is returned and not stored.
        return cache.get(key);
    }

    public void put(K key, V value) {
        // Overwriting an existing key fires the removal listener as a replacement, so children
        // drop that key too.
        cache.put(key, value);
    }

    private void removalListener(K key, V value) {
        if (this.children != null) {
            int len = this.children.size();
            for (int i = 0; i < len; i++) {
                // Invalidating a child fires its own listener in turn, so the key is cleared
                // through every level below.
                this.children.get(i).cache.invalidate(key);
            }
        }
    }

    public void remove(K key) {
        // Explicit removal also fires the listener, clearing the key in every child.
        cache.invalidate(key);
    }
}
