/*
 * Unwraps binary WebSocket frames into their ByteBuf content. Other frame types are passed on
 * unchanged by MessageToMessageDecoder.
 */
package com.norvivo.core.network.server.tcp.websocket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.util.List;

/**
 * websocket消息处理: 二进制帧的内容交给后面的 protobuf 解码器
 */
public class WebSocketMessageHandler extends MessageToMessageDecoder<BinaryWebSocketFrame> {

    @Override
    protected void decode(ChannelHandlerContext ctx, BinaryWebSocketFrame frame, List<Object> out) {
        // retain is needed because the decoder releases the frame after decode, and the content
        // shares the frame's buffer.
        out.add(frame.content().retain());
    }
}
