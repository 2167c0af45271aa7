/*
 * Base for handlers of one message type M, resolved at construction from the subclass's type
 * argument. Both dispatch methods decode their input into M, with Protostuff for bytes and Vert.x
 * Json for buffers, and pass it to handle; null input reaches handle as null. The value handle
 * returns becomes the reply.
 */
package com.norvivo.core.network.event;

import com.norvivo.core.service.protostuff.ProtoStuffUtils;
import com.norvivo.core.service.util.GenericsUtils;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.Json;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public abstract class EventHandler<M> {

	protected final Logger logger = LoggerFactory.getLogger(getClass());
	protected Class<M> prototype;


	public EventHandler() {
		Class<?>[] prototypes = GenericsUtils.getParameterizedType(getClass(), EventHandler.class, "M");
		// Only the first resolved type argument is used as the decode target.
		prototype = (Class<M>) prototypes[0];
	}

	public Object dispatch(byte[] bytes) {
		M m = bytes != null ? ProtoStuffUtils.deserialize(bytes, prototype) : null;
		return handle(m);
	}

	public Object dispatch(Buffer buffer) {
		// As on the byte path, a null buffer is handled as a null message.
		M m = buffer != null ? Json.CODEC.fromBuffer(buffer, prototype) : null;
		return handle(m);
	}

	public abstract Object handle(M m);

}
