/*
 * A Cache that also has a name and an event-bus address, and registers itself in
 * AcrossCacheFactory.cacheMap when constructed. getAcross uses the subclass's getEventBusAddress
 * to decide whether a key belongs to this address. Only then does it read the local cache.
 */
package com.norvivo.core.model.cache;

import com.norvivo.core.network.event.handler.CacheGetEventHandler;

public abstract class AcrossCache<K, V> extends Cache<K, V> {
    private String name;
    private String eventBusAddress;
    /**
     * Defaults to 60 and is replaced only by a positive argument; the underlying cache's expiry
     * gets the argument as passed.
     */
    private long timeout = 60;

    public AcrossCache(String name, String eventBusAddress) {
        this(name, eventBusAddress, 0, defaultTimeout);
    }

    public AcrossCache(String name, String eventBusAddress, int timeout) {
        this(name, eventBusAddress, 0, timeout);
    }

    public AcrossCache(String name, String eventBusAddress, long maximumSize) {
        this(name, eventBusAddress, maximumSize, defaultTimeout);
    }

    public AcrossCache(String name, String eventBusAddress, long maximumSize, int timeout) {
        this(name, eventBusAddress, maximumSize, timeout, null);
    }

    public AcrossCache(String name, String eventBusAddress, Cache parent) {
        this(name, eventBusAddress, 0, defaultTimeout, parent);
    }

    /**
     * @param maximumSize > 0时，限定缓存容器
     */
    public AcrossCache(String name, String eventBusAddress, long maximumSize, int timeout, Cache parent) {
        super(maximumSize, timeout, parent);
        this.timeout = timeout > 0 ? timeout : this.timeout;
        this.name = name;
        this.eventBusAddress = eventBusAddress;
        // HashMap.put replaces any earlier cache registered under the same name.
        AcrossCacheFactory.cacheMap.put(name, this);
    }

    /**
     * 从当前节点获取值
     */
    public V getAcross(K key) {
        String address = getEventBusAddress(key);
        // equals is called on this cache's own address, so a null from getEventBusAddress just
        // counts as another address.
        if (eventBusAddress.equals(address)) {
            // A miss here runs load through the underlying LoadingCache.
            return cache.get(key);
        } else {
            CacheGetEventHandler.Message message = new CacheGetEventHandler.Message();
            message.cacheName = name;
            message.key = key;
            // For a key owned by another address, the result is null.
            return null;
        }
    }

    /**
     * The result is compared with this cache's address to decide whether the key is local.
     */
    public abstract String getEventBusAddress(K key);
}
