/*
 * Event-bus server that sends values as plain objects inside EventBusObjectMessage, using
 * EventBusObjectMessageCodec. handle finds the handler for the message code in
 * VertxSystem.eventMap, converts the content through Vert.x Json into a Buffer, and lets
 * EventHandler.dispatch decode that buffer into the handler's own type. When the sender used
 * request, the handler's result is sent back as the reply.
 */
package com.norvivo.core.network.event;

import com.norvivo.core.network.event.codec.EventBusObjectMessageCodec;
import com.norvivo.core.network.event.handler.ShutdownEventHandler;
import com.norvivo.core.network.event.message.EventBusObjectMessage;
import com.norvivo.core.network.server.VertxSystem;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;
import io.vertx.core.json.Json;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonEventBusServer extends EventBusServer {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public EventBus publish(EventRouter eventRouter, Object value) {
		return eventBus.publish(eventRouter.getAddress(), new EventBusObjectMessage(eventRouter.getCode(), false, value));
	}

	@Override
	public EventBus send(EventRouter eventRouter, Object value) {
		return eventBus.send(eventRouter.getAddress(), new EventBusObjectMessage(eventRouter.getCode(), false, value));
	}

	@Override
	public <T> Future<Message<T>> request(EventRouter eventRouter, Object value) {
		// The true flag is the only difference from send and tells handle to reply.
		return eventBus.request(eventRouter.getAddress(), new EventBusObjectMessage(eventRouter.getCode(), true, value));

	}

	@Override
	public void registerDefaultCodec() {
		eventBus.registerDefaultCodec(EventBusObjectMessage.class, new EventBusObjectMessageCodec());
	}

	@Override
	public void shutdownRequest(Vertx vertx, int pid, String eventBusAddress) {
		EventBus eventBus = vertx.eventBus();
		// Works on the given Vert.x instance's bus, so it does not depend on listen; the codec is
		// registered before publishing.
		eventBus.registerDefaultCodec(EventBusObjectMessage.class, new EventBusObjectMessageCodec());
		eventBus.publish(eventBusAddress, new EventBusObjectMessage(ShutdownEventHandler.code,false, pid));
	}
	

	@Override
	public void handle(Message<Object> msg) {
		logger.info("收到消息");
		// Bodies on consumed addresses must be EventBusObjectMessage, or the cast throws
		// ClassCastException.
		EventBusObjectMessage body = (EventBusObjectMessage) msg.body();
		Integer code = body.getCode();
		EventHandler<?> eventHandler = VertxSystem.eventMap.get(code);
		logger.info("收到消息code["+code+"] = " + eventHandler);
		if (eventHandler != null) {
			Object content = body.getContent();
			/**
			 * 消息转换
			 */
			Buffer buffer = (content != null) ? Json.CODEC.toBuffer(content) : null;

			Object reply = eventHandler.dispatch(buffer);
			if (body.isReply()) {
				try {
					// Replies of types the bus can already encode are sent as they are.
					msg.reply(reply);
				} catch (IllegalArgumentException e) {
					// No codec is registered for a domain object, so it is wrapped in the same
					// message type, like the byte array server; other replies are sent as is.
					msg.reply(new EventBusObjectMessage(code, false, reply));
				}
			}
		} else {
			// Nothing is replied here, so a requester with an unknown code ends in its timeout
			// failure.
			logger.warn("信息错误: 收到消息[" + code + "] eventHandler = null");
		}

	}

}
