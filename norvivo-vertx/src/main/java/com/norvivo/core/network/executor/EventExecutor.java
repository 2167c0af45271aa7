/*
 * Runnable that runs a ConcurrentEventHandler on a given payload and, when asked, sends the
 * handler's return value back as the reply to the original event bus message.
 */
package com.norvivo.core.network.executor;

import com.norvivo.core.network.event.ConcurrentEventHandler;

import io.vertx.core.eventbus.Message;

public class EventExecutor implements Runnable {
    private Message message = null;
    private Object object;
    private Boolean isReply = false;
    private ConcurrentEventHandler<?> eventHandler;

    public EventExecutor(Message message, Object object, Boolean isReply, ConcurrentEventHandler<?> eventHandler) {
        this.message = message;
        this.object = object;
        this.isReply = isReply;
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        Object reply = eventHandler.dispatch(object);
        // isReply is unboxed here, so it must not be null. When it is false, the message gets no
        // reply.
        if(isReply) {
            message.reply(reply);
        }
    }
}
