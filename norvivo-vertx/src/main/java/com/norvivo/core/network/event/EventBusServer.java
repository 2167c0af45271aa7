/*
 * Base for event-bus servers. listen binds to a Vert.x bus, registers the subclass's codecs, then
 * subscribes this object as the consumer of each address so that incoming messages reach handle.
 * Subclasses define the message format for publish, send, request and shutdownRequest.
 */
package com.norvivo.core.network.event;

import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EventBusServer implements Handler<Message<Object>> {

	/**
	 * Null until listen assigns it.
	 */
	protected EventBus eventBus;

	/**
	 * eventRouter 消息路由 value 传入对象
	 * @param eventRouter
	 * @param value
	 * @return
	 */
	public abstract EventBus publish(EventRouter eventRouter, Object value);

	public abstract EventBus send(EventRouter eventRouter, Object value);

	public abstract <T> Future<Message<T>> request(EventRouter eventRouter, Object value);

	public abstract void registerDefaultCodec();
	
	/**
	 * 当前服务器 vertx
	 * @param vertx
	 * @param eventBusNotifyList
	 */
	public void listen(Vertx vertx, Set<String> eventBusNotifyList) {
		eventBus = vertx.eventBus();
		// Runs after eventBus is set, because the subclass registers its codecs on this field.
		registerDefaultCodec();
		if (!eventBusNotifyList.isEmpty()) {
			Logger logger = LoggerFactory.getLogger(getClass());
			for (String address : eventBusNotifyList) {
				logger.info("消费地址["+address+"]监听");
				try {
					// A failure on one address is logged and the loop goes on to the remaining
					// addresses.
					eventBus.consumer(address, this);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		}
	}
	
	public abstract void shutdownRequest(Vertx vertx, int pid, String eventBusAddress);
}
