/*
 * Serializes EventBusByteMessage with ProtoStuffUtils for Vert.x event bus transport, writing each
 * body as a 4-byte length followed by the serialized bytes, and decodeFromWire reads that frame
 * back from the given offset. Local deliveries skip serialization because transform hands over the
 * same instance.
 */
package com.norvivo.core.network.event.codec;

import com.norvivo.core.network.event.message.EventBusByteMessage;
import com.norvivo.core.service.protostuff.ProtoStuffUtils;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;

import org.slf4j.LoggerFactory;

public class EventBusByteMessageCodec implements MessageCodec<EventBusByteMessage, EventBusByteMessage> {

    @Override
    public void encodeToWire(Buffer buffer, EventBusByteMessage eventBusMessage) {
        byte[] bytes = ProtoStuffUtils.serialize(eventBusMessage);
        LoggerFactory.getLogger(getClass()).info("111111111111111111111 bytes = " +bytes );

        // The length prefix tells decoding where this body ends, so a 10-byte body writes 14 bytes
        // in total.
        buffer.appendInt(bytes.length);
        buffer.appendBytes(bytes);
    }
 
    @Override
    public EventBusByteMessage decodeFromWire(int pos, Buffer buffer) {
        int length = buffer.getInt(pos);
        // Skips the 4-byte int just read, so with pos 0 and length 10 the body spans bytes 4 to
        // 14.
        pos += 4;

        byte[] bytes = buffer.getBytes(pos, pos + length);

        LoggerFactory.getLogger(getClass()).info("bytes = "+bytes);
        return ProtoStuffUtils.deserialize(bytes,EventBusByteMessage.class);
    }
 
    @Override
    public EventBusByteMessage transform(EventBusByteMessage eventBusMessage) {
        return eventBusMessage;
    }
 
    @Override
    public String name() {
        return EventBusByteMessage.class.getSimpleName();
    }
 
    @Override
    public byte systemCodecID() {
        // Vert.x expects codecs registered by user code to return -1 here.
        return -1;
    }
}
