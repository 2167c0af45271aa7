/*
 * Moves EventBusObjectMessage over the event bus as JSON. Vert.x's Json codec encodes and decodes
 * the whole object behind a 4-byte length prefix, and local deliveries reuse the same instance
 * through transform.
 */
package com.norvivo.core.network.event.codec;

import com.norvivo.core.network.event.message.EventBusObjectMessage;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;
import io.vertx.core.json.Json;

public class EventBusObjectMessageCodec implements MessageCodec<EventBusObjectMessage, EventBusObjectMessage> {

    @Override
    public void encodeToWire(Buffer buffer, EventBusObjectMessage eventBusMessage) {
        // The JSON form is built as its own buffer first, so its length is known before the prefix
        // is written.
        Buffer bs = Json.CODEC.toBuffer(eventBusMessage);

        buffer.appendInt(bs.length());
        buffer.appendBuffer(bs);
    }
 
    @Override
    public EventBusObjectMessage decodeFromWire(int pos, Buffer buffer) {
        int length = buffer.getInt(pos);
        pos += 4;

        byte[] bytes = buffer.getBytes(pos, pos + length);

        // Only the framed slice is parsed, so any bytes after this message in the buffer are
        // ignored.
        return Json.CODEC.fromBuffer(Buffer.buffer(bytes), EventBusObjectMessage.class);
    }
 
    @Override
    public EventBusObjectMessage transform(EventBusObjectMessage eventBusMessage) {
        return eventBusMessage;
    }
 
    @Override
    public String name() {
        return EventBusObjectMessage.class.getSimpleName();
    }
 
    @Override
    public byte systemCodecID() {
        return -1;
    }
}
