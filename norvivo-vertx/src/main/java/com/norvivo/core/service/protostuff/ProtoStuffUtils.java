/*
 * Converts objects to and from protostuff bytes using runtime schemas built once per class with
 * one shared strategy. serialize takes the schema from the object's runtime class and writes
 * through a buffer kept per thread. deserialize builds an empty instance of the given class and
 * merges the bytes into it.
 */
package com.norvivo.core.service.protostuff;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.DefaultIdStrategy;
import io.protostuff.runtime.IdStrategy;
import io.protostuff.runtime.RuntimeSchema;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * protobuf工具类
 */
public class ProtoStuffUtils {

	static final DefaultIdStrategy STRATEGY;
	static {
		// Besides the defaults, null entries inside collections are kept, and fields declared as
		// collection or map interfaces or non-final classes record their concrete runtime type;
		// both directions use this same strategy.
		STRATEGY = new DefaultIdStrategy(IdStrategy.DEFAULT_FLAGS | IdStrategy.PRESERVE_NULL_ELEMENTS | IdStrategy.MORPH_COLLECTION_INTERFACES
				| IdStrategy.MORPH_MAP_INTERFACES | IdStrategy.MORPH_NON_FINAL_POJOS);
	}

	/**
	 * 避免每次序列化都重新申请Buffer空间
	 */
	private static final ThreadLocal<LinkedBuffer> local = ThreadLocal
			.withInitial(() -> LinkedBuffer.allocate(512));

	/**
	 * 缓存Schema
	 */
	private static final Map<Class<?>, Schema> schemaMap = new ConcurrentHashMap<>();

	/**
	 * 创建相对应的Schema对象并放入map中
	 */
	@SuppressWarnings("unchecked")
	private static <T> Schema<T> getSchema(Class<T> cls) {
		// The map is concurrent, so concurrent first calls may at most build a schema twice.
		Schema<T> schema = schemaMap.get(cls);
		if (schema == null) {
			schema = RuntimeSchema.getSchema(cls, STRATEGY);
			schemaMap.put(cls, schema);
		}

		return schema;
	}

	/**
	 * 序列化对象
	 */
	public static <T> byte[] serialize(final T obj) {
		// The schema comes from the runtime class, so a subclass is written with its own fields; a
		// null obj throws NullPointerException here.
		Schema<T> schema = (Schema<T>) getSchema(obj.getClass());
		LinkedBuffer buffer = local.get();
		byte[] bytes = null;
		try {
			bytes = ProtostuffIOUtil.toByteArray(obj, schema, buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Clearing in finally leaves this thread's buffer ready for its next call even after a
			// failure, in which case null is returned.
			buffer.clear();
		}
		return bytes;
	}

	/**
	 * 反序列化对象
	 */

	public static <T> T deserialize(byte[] bytes, Class<T> cls) {
		Schema<T> schema = getSchema(cls);
		// cls should match the class the bytes were written with, since the fields are read by
		// that class's schema.
		T obj = schema.newMessage();
		ProtostuffIOUtil.mergeFrom(bytes, obj, schema);
		return obj;
	}

}
