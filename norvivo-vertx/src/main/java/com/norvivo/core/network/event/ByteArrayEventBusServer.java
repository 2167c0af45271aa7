/*
 * Event-bus server that sends values as Protostuff byte arrays inside EventBusByteMessage, tagged
 * with the router's code. Outgoing methods serialize the value, keep null as null, and set the
 * reply flag only in request. handle looks up the handler registered for the code in
 * VertxSystem.eventMap, feeds it the bytes, and for request messages answers with the serialized
 * result and its class in a ReplyMessage. Both message codecs must be registered on a bus before
 * these types are sent over it.
 */
package com.norvivo.core.network.event;

import com.norvivo.core.network.event.codec.EventBusByteMessageCodec;
import com.norvivo.core.network.event.codec.EventBusByteMessageReplyCodec;
import com.norvivo.core.network.event.handler.ShutdownEventHandler;
import com.norvivo.core.network.event.message.EventBusByteMessage;
import com.norvivo.core.network.event.message.ReplyMessage;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.protostuff.ProtoStuffUtils;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteArrayEventBusServer extends EventBusServer {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public EventBus publish(EventRouter eventRouter, Object value) {
		/**
		 * 将对象序列化为字节数组
		 */
		byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
		// eventBus is only assigned in listen, so publish, send and request depend on listen
		// having run first.
		return eventBus.publish(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), false, bytes));
	}

	@Override
	public EventBus send(EventRouter eventRouter, Object value) {
		byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
		return eventBus.send(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), false, bytes));
	}

	@Override
	public <T> Future<Message<T>> request(EventRouter eventRouter, Object value) {
		byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
		// The true flag makes the receiving handle send a reply.
		return eventBus.request(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), true, bytes));
	}

	@Override
	public void registerDefaultCodec() {
		eventBus.registerDefaultCodec(EventBusByteMessage.class, new EventBusByteMessageCodec());
		eventBus.registerDefaultCodec(ReplyMessage.class, new EventBusByteMessageReplyCodec());
	}
	
	@Override
	public void shutdownRequest(Vertx vertx, int pid, String eventBusAddress) {
		// Uses the given Vert.x instance's bus rather than the field, so a shutdown can be sent
		// without listen having run; codecs are registered on that bus before publishing.
		EventBus eventBus = vertx.eventBus();
		eventBus.registerDefaultCodec(EventBusByteMessage.class, new EventBusByteMessageCodec());
		eventBus.registerDefaultCodec(ReplyMessage.class, new EventBusByteMessageReplyCodec());
		// The pid is Protostuff-serialized like any other value, so the handler registered under
		// that code decodes it from bytes.
		eventBus.publish(eventBusAddress, new EventBusByteMessage(ShutdownEventHandler.code, false, ProtoStuffUtils.serialize(pid)));
	}

	@Override
	public void handle(Message<Object> msg) {
		logger.info("收到消息");
		// The cast assumes every body on consumed addresses is an EventBusByteMessage; other
		// bodies throw ClassCastException.
		EventBusByteMessage body = (EventBusByteMessage) msg.body();
		Integer code = body.getCode();
		EventHandler<?> eventHandler = VertxSystem.eventMap.get(code);
		logger.info("收到消息code["+code+"] = " + eventHandler);
		if (eventHandler != null) {
			/**
			 * 处理业务逻辑
			 */
			Object reply = eventHandler.dispatch(body.getBytes());
			if (body.isReply()) {
				// A null reply from the handler is sent as a null body, so the requester still receives a reply.
				if (reply == null) {
					msg.reply(null);
				} else {
					// The result's runtime class is sent along with its bytes.
					msg.reply(new ReplyMessage(ProtoStuffUtils.serialize(reply), reply.getClass()));
				}
			}
		} else {
			// No reply is sent here, even for a request, so the requester only gets its timeout
			// failure.
			logger.warn("信息错误: 收到消息[" + code + "] eventHandler = null");
		}
	}
}
