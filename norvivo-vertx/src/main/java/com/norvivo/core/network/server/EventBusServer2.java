/*
 * Static helpers that send values over the Vert.x event bus as byte messages serialized through
 * ProtoStuffUtils, and decode the replies. listen must run first: it stores the bus in a shared
 * static field and registers the default codec for EventBusByteMessage, and every send, publish
 * and request call goes through that field. Each outgoing message carries the router's code and a
 * flag that is true only for the request variants. The router's address selects where the message
 * goes.
 */
package com.norvivo.core.network.server;

import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.event.codec.EventBusByteMessageCodec;
import com.norvivo.core.network.event.message.EventBusByteMessage;
import com.norvivo.core.network.event.message.EventBusObjectMessage;
import com.norvivo.core.service.protostuff.ProtoStuffUtils;

import io.vertx.core.AsyncResult;
import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;
import io.vertx.core.eventbus.MessageConsumer;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vert集群
 *
 */
public class EventBusServer2 {

    /**
     * Set only by listen; null until then.
     */
    private static EventBus eventBus;

    public static Class<? extends MessageConsumer> messageConsumer = null;

    private static Logger logger = LoggerFactory.getLogger(EventBusServer2.class);


    /**
     * @param eventRouter 事件处理器
     * @param value       数据
     */
    public static EventBus publish(EventRouter eventRouter, Object value) {
        // A null value is sent as a null byte array instead of being serialized.
        byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
        return eventBus.publish(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), false, bytes));
    }

    /**
     * @param eventRouter 事件处理器
     * @param value       数据
     */
    public static EventBus send(EventRouter eventRouter, Object value) {
        byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
        // Point-to-point: Vert.x delivers to one consumer registered at the address, while publish
        // reaches all of them.
        return eventBus.send(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), false, bytes));
    }

    /**
     * @param eventRouter 事件处理器
     * @param value       数据
     */
    public static <T> Future<T> request(EventRouter eventRouter, Object value, Class<T> tClass) {
        byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
        Future<Message<EventBusByteMessage>> request = eventBus.request(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), true, bytes));
        // Adapts the reply future: on success the reply bytes are decoded into tClass, and any
        // failure of the request, such as a timeout or no handler, fails the returned future with
        // the same cause.
        Promise<T> promise = Promise.promise();
        request.onSuccess(res -> {
            byte[] data = res.body().getBytes();
            T result = ProtoStuffUtils.deserialize(data, tClass);
            promise.complete(result);
        }).onFailure(throwable -> promise.fail(throwable));
        return promise.future();
    }

    /**
     * @param eventRouter 事件处理器
     * @param value       数据
     */
    public static Future<Message<EventBusByteMessage>> request(EventRouter eventRouter, Object value) {
        byte[] bytes = value != null ? ProtoStuffUtils.serialize(value) : null;
        return eventBus.request(eventRouter.getAddress(), new EventBusByteMessage(eventRouter.getCode(), true, bytes));
    }

    /**
     * @param eventRouter 事件处理器
     * @param value       数据
     */
    public static <T> Future<Message<T>> request2(EventRouter eventRouter, Object value) {
        // The value goes into an EventBusObjectMessage as it is, without serialization.
        return eventBus.request(eventRouter.getAddress(), new EventBusObjectMessage(eventRouter.getCode(), true, value));
    }

    /**
     * @param message Message<EventBusByteMessage>
     * @param tClass  tClass
     */
    public static <T> T deserialize(Message<EventBusByteMessage> message, Class<T> tClass) {
        byte[] data = message.body().getBytes();
        return ProtoStuffUtils.deserialize(data, tClass);
    }

    /**
     * @param messageAsyncResult AsyncResult<Message<EventBusByteMessage>>
     * @param tClass             tClass
     */
    public static <T> T deserialize(AsyncResult<Message<EventBusByteMessage>> messageAsyncResult, Class<T> tClass) {
        // Use only on a succeeded result; on a failed one result() returns null.
        byte[] data = messageAsyncResult.result().body().getBytes();
        return ProtoStuffUtils.deserialize(data, tClass);
    }

    /**
     * @param vertx     vertx
     * @param addresses vertx集群事件监听地址
     */
    public static void listen(Vertx vertx, Set<String> addresses) {
        eventBus = vertx.eventBus();
        // Vert.x allows one default codec per class, so a second listen call throws
        // IllegalStateException here.
        eventBus.registerDefaultCodec(EventBusByteMessage.class, new EventBusByteMessageCodec());
        // The addresses are only logged; this method registers no consumer for them.
        if (!addresses.isEmpty()) {
            for (String address : addresses) {
                logger.info("消费地址[" + address + "]监听");
            }
        }
    }

}
