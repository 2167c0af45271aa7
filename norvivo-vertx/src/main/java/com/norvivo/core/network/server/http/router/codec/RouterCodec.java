/*
 * Base type for turning a raw Vert.x Buffer into a typed value, plus a static registry that maps
 * each target class to one shared codec instance. Callers look up the codec by the class they need
 * and call fromBuffer on it.
 */
package com.norvivo.core.network.server.http.router.codec;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据转换工具
 * 
 *
 * @param <T>
 *            对象类型
 */
public abstract class RouterCodec<T> {

	/**
	 * Filled once by the static block with one codec each for String, Integer, Long, Boolean,
	 * JsonObject and JsonArray; a class not registered here gets null from get, and the map is
	 * public and mutable, so any code can add or replace entries.
	 */
	public static Map<Class<?>, RouterCodec> map = new HashMap<>();

	static {
		map.put(String.class, new StringRouterCodec());
		map.put(Integer.class, new IntegerRouterCodec());
		map.put(Long.class, new LongRouterCodec());
		map.put(Boolean.class, new BooleanRouterCodec());
		map.put(JsonObject.class, new JsonObjectRouterCodec());
		map.put(JsonArray.class, new JsonArrayRouterCodec());
	}

	/**
	 * buffer转对象
	 * 
	 * @param buffer
	 *            数据
	 * @return
	 */
	public abstract T fromBuffer(Buffer buffer);
}
