/*
 * Answers a cache lookup request by finding the named cache in AcrossCacheFactory.cacheMap and
 * returning that cache's value for the key.
 */
package com.norvivo.core.network.event.handler;

import com.norvivo.core.model.cache.AcrossCache;
import com.norvivo.core.model.cache.AcrossCacheFactory;
import com.norvivo.core.network.event.EventHandler;

/**
 * <b>描述：</b> 缓存获取事件<br>
 * <b>功能：</b>缓存信息中转<br>
 */
public class CacheGetEventHandler extends EventHandler<CacheGetEventHandler.Message> {
	public static final int code = -3;

	public static class Message {
		public String cacheName;
		public Object key;
	}

	@Override
	public Object handle(Message message) {
		AcrossCache acrossCache = AcrossCacheFactory.cacheMap.get(message.cacheName);
		if(acrossCache != null) {
			return acrossCache.get(message.key);
		}
		// An unregistered cache name yields null rather than an error.
		return null;
	}

}
