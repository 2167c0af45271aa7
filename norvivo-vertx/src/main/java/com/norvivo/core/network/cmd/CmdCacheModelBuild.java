/*
 * Turns domain objects T into ProtoCmd.CmdCache builders that carry a cache name, a type number
 * and serialized data entries. Type 1 carries whole messages made by build, type 2 carries key
 * messages from getKey, and type 3 carries one CmdCacheUpdateByField holding a key and the field
 * entries made by cmdCacheField. Subclasses supply those three conversions, and every method
 * returns an unbuilt builder that the caller can extend before building.
 */
package com.norvivo.core.network.cmd;

import com.norvivo.core.service.util.GenericsUtils;
import com.google.protobuf.GeneratedMessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class CmdCacheModelBuild<T, Msg extends GeneratedMessage, MsgKey extends GeneratedMessage> extends CmdModelBuild<T, Msg> {
	
	/**
	 * Written into every builder these methods create; it defaults to the simple class name bound
	 * to Msg.
	 */
	protected String cacheName;
	
	public CmdCacheModelBuild(String cacheName) {
		if(cacheName == null) {
			// With no name given, the concrete subclass's type argument for Msg is resolved, and
			// the first resolved class's simple name is used; a subclass binding Msg to a class
			// named ItemMsg gets "ItemMsg".
			Class<?>[] ts = GenericsUtils.getParameterizedType(getClass(), CmdCacheModelBuild.class, "Msg");
			cacheName = ts[0].getSimpleName();
		}
		this.cacheName = cacheName;
	}
	
	public CmdCacheModelBuild() {
		// Passing null makes the other constructor derive the name from Msg.
		this(null);
	}

	/**
	 * Supplies the key message that type 2 and type 3 builders send instead of the full object.
	 */
	protected abstract MsgKey getKey(T t);
	/**
	 * Produces one field entry of t for the given field number, called once per requested field.
	 */
	protected abstract ProtoCmd.CmdCacheField cmdCacheField(T t, int field);

	/**
	 * 更新缓存
	 * @param t
	 * @return
	 */
	public ProtoCmd.CmdCache.Builder updateCacheBuild(Msg t) {
		// Takes an already converted message, so build is not called here.
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(t.toByteString());
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder updateCacheBuild(T t) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(build(t).toByteString());
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder updateCacheBuild(Collection<T> list) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		// An empty collection still yields a builder with name and type but no data entries.
		for (T t : list) {
			cmdCache.addData(build(t).toByteString());
		}
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder updateCacheBuild(List<T> list) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		// A List argument selects this overload over the Collection one, because it is the more
		// specific type.
		int len = list.size();
		for (int i = 0; i < len; i++) {
			cmdCache.addData(build(list.get(i)).toByteString());
		}
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder updateCacheBuild(T... t) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		int len = t.length;
		for (int i = 0; i < len; i++) {
			cmdCache.addData(build(t[i]).toByteString());
		}
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder updateCacheBuild(Map<?, T> map) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(1);
		cmdCache.setCacheName(cacheName);
		// Only the map's values are converted; its keys are not sent.
		for (Map.Entry<?, T> entry : map.entrySet()) {
			cmdCache.addData(build(entry.getValue()).toByteString());
		}
		return cmdCache;
	}
	
	/**
	 * 删除缓存
	 */
	public ProtoCmd.CmdCache.Builder deleteCacheBuild(T t) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(2);
		cmdCache.setCacheName(cacheName);
		// Requires getKey to return a non-null message for t.
		cmdCache.addData(getKey(t).toByteString());
		return cmdCache;
	}
	
	public ProtoCmd.CmdCache.Builder deleteCacheBuild(MsgKey key) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(2);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(key.toByteString());
		return cmdCache;
	}
	
	public ProtoCmd.CmdCache.Builder deleteCacheBuild(List<MsgKey> keys) {
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(2);
		cmdCache.setCacheName(cacheName);
		// One data entry per key, in list order.
		int len = keys.size();
		for (int i = 0; i < len; i++) {
			cmdCache.addData(keys.get(i).toByteString());
		}
		return cmdCache;
	}
	
	/**
	 * 根据指定的字段 更新缓存
	 * @param t
	 * @return
	 */
	public ProtoCmd.CmdCache.Builder fieldCacheBuild(T t, int field) {
		ProtoCmd.CmdCacheUpdateByField.Builder cmdCacheUpdateByFieldBuilder = ProtoCmd.CmdCacheUpdateByField.newBuilder();
		// All requested fields of one object go into a single update message, which becomes the
		// builder's only data entry.
		cmdCacheUpdateByFieldBuilder.setKey(getKey(t).toByteString());
		cmdCacheUpdateByFieldBuilder.addFields(cmdCacheField(t, field));
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(3);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(cmdCacheUpdateByFieldBuilder.build().toByteString());
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder fieldCacheBuild(T t, Collection<Integer> fields) {
		ProtoCmd.CmdCacheUpdateByField.Builder cmdCacheUpdateByFieldBuilder = ProtoCmd.CmdCacheUpdateByField.newBuilder();
		cmdCacheUpdateByFieldBuilder.setKey(getKey(t).toByteString());
		// Each Integer is unboxed for cmdCacheField, so a null element throws
		// NullPointerException.
		for (Integer field : fields) {
			cmdCacheUpdateByFieldBuilder.addFields(cmdCacheField(t, field));
		}
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(3);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(cmdCacheUpdateByFieldBuilder.build().toByteString());
		return cmdCache;
	}
	public ProtoCmd.CmdCache.Builder fieldCacheBuild(T t, int... fields) {
		ProtoCmd.CmdCacheUpdateByField.Builder cmdCacheUpdateByFieldBuilder = ProtoCmd.CmdCacheUpdateByField.newBuilder();
		cmdCacheUpdateByFieldBuilder.setKey(getKey(t).toByteString());
		// An empty array still sends the key, with no field entries.
		int len = fields.length;
		for (int i = 0; i < len; i++) {
			cmdCacheUpdateByFieldBuilder.addFields(cmdCacheField(t, fields[i]));
		}
		ProtoCmd.CmdCache.Builder cmdCache = ProtoCmd.CmdCache.newBuilder();
		cmdCache.setType(3);
		cmdCache.setCacheName(cacheName);
		cmdCache.addData(cmdCacheUpdateByFieldBuilder.build().toByteString());
		return cmdCache;
	}
}
