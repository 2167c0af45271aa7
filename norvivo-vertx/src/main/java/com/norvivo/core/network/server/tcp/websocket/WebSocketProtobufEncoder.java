/*
 * Encodes outgoing server commands as binary WebSocket frames: a built ServerCmdData is serialized
 * as it is, while a builder is built first. The serialized bytes are wrapped without copying and
 * added as one BinaryWebSocketFrame. The class holds no fields, which is what lets one instance be
 * shared across pipelines, as the Sharable annotation declares.
 */
package com.norvivo.core.network.server.tcp.websocket;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.google.protobuf.MessageLiteOrBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.util.List;

/**
 * websocket消息编码器
 */
@ChannelHandler.Sharable
public class WebSocketProtobufEncoder extends MessageToMessageEncoder<MessageLiteOrBuilder> {

    @Override
    protected void encode(ChannelHandlerContext ctx, MessageLiteOrBuilder msg, List<Object> out) throws Exception {
        if (msg instanceof ProtoCmd.ServerCmdData s) {
            // Only ServerCmdData and its builder produce a frame; any other message type matches
            // neither branch.
            ByteBuf byteBuf = Unpooled.wrappedBuffer(s.toByteArray());
            BinaryWebSocketFrame binaryWebSocketFrame = new BinaryWebSocketFrame(byteBuf);
            out.add(binaryWebSocketFrame);
        } else if(msg instanceof ProtoCmd.ServerCmdData.Builder sc) {
            ByteBuf byteBuf = Unpooled.wrappedBuffer(sc.build().toByteArray());
            BinaryWebSocketFrame binaryWebSocketFrame = new BinaryWebSocketFrame(byteBuf);
            out.add(binaryWebSocketFrame);
        }
    }

}
