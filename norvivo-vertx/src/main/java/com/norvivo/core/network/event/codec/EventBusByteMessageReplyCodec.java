/*
 * Carries ReplyMessage across the event bus as length-prefixed ProtoStuff bytes and then turns the
 * nested payload into a typed result. The envelope keeps the raw result bytes plus a type. Both
 * decodeFromWire and transform deserialize those bytes into that type and store them with
 * setResult, so the receiver gets a filled-in result whether the message crossed the wire or
 * stayed local.
 */
package com.norvivo.core.network.event.codec;

import com.norvivo.core.network.event.message.ReplyMessage;
import com.norvivo.core.service.protostuff.ProtoStuffUtils;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;

public class EventBusByteMessageReplyCodec implements MessageCodec<ReplyMessage, ReplyMessage> {

    @Override
    public void encodeToWire(Buffer buffer, ReplyMessage eventBusMessage) {
        byte[] bytes = ProtoStuffUtils.serialize(eventBusMessage);

        buffer.appendInt(bytes.length);
        buffer.appendBytes(bytes);
    }
 
    @Override
    public ReplyMessage decodeFromWire(int pos, Buffer buffer) {
        int length = buffer.getInt(pos);
        pos += 4;

        byte[] bytes = buffer.getBytes(pos, pos + length);

        ReplyMessage message = ProtoStuffUtils.deserialize(bytes, ReplyMessage.class);
        // The second pass decodes the envelope's inner bytes as the class that getType returns.
        message.setResult(ProtoStuffUtils.deserialize(message.getBytes(), message.getType()));
        return message;
    }
 
    @Override
    public ReplyMessage transform(ReplyMessage eventBusMessage) {
        // Local delivery passes the same object through, so this also fills in the result on the
        // sender's instance.
        eventBusMessage.setResult(ProtoStuffUtils.deserialize(eventBusMessage.getBytes(), eventBusMessage.getType()));
        return eventBusMessage;
    }
 
    @Override
    public String name() {
        return ReplyMessage.class.getSimpleName();
    }
 
    @Override
    public byte systemCodecID() {
        return -1;
    }
}
