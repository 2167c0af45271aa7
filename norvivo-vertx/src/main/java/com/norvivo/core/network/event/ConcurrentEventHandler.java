/*
 * Handler variant whose execute decodes the Protostuff bytes, then passes the message, the reply
 * target and the reply flag to ConcurrentExecutor in an EventExecutor, grouped by the key the
 * subclass picks. When bytes is null, getConcurrentKey receives null. dispatch(Object) takes a
 * message that is already decoded.
 */
package com.norvivo.core.network.event;

import com.norvivo.core.network.executor.EventExecutor;
import com.norvivo.core.service.concurrent.ConcurrentExecutor;
import com.norvivo.core.service.protostuff.ProtoStuffUtils;

import io.vertx.core.eventbus.Message;

public abstract class ConcurrentEventHandler<M> extends EventHandler<M> {

	public M decodeMessage(byte[] bytes) {
		return bytes != null ? ProtoStuffUtils.deserialize(bytes, prototype) : null;
	}

	public void execute(byte[] bytes, Message reply, Boolean isReply) {
		M m = decodeMessage(bytes);
		ConcurrentExecutor.execute(getConcurrentKey(m), new EventExecutor(reply, m, isReply, this));
	}

	public Object dispatch(Object m) {
		return handle((M) m);
	}

	/**
	 * 交给 ConcurrentExecutor 的并发分组键
	 */
	protected abstract Object getConcurrentKey(M m);

}
