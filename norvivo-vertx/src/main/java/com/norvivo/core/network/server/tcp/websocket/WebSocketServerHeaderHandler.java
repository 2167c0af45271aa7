/*
 * Reads the client's address and user agent from the WebSocket handshake request and stores them
 * on the session channel. The address comes from the first header present among REMOTE-HOST,
 * X-Forwarded-For and X-Real-IP.
 */
package com.norvivo.core.network.server.tcp.websocket;

import com.norvivo.core.network.session.tcp.AbstractTcpSession;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.FullHttpRequest;

public class WebSocketServerHeaderHandler extends ChannelInboundHandlerAdapter {
    private static final String REMOTE_HOST = "REMOTE-HOST";
    private static final String X_FORWARDED_FOR = "X-Forwarded-For";
    private static final String X_REAL_IP = "X-Real-IP";
    private static final String USER_AGENT = "User-Agent";

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The message is forwarded before its headers are read, so later handlers see the request
        // first.
        super.channelRead(ctx, msg);
        if (msg instanceof FullHttpRequest request) {
            AbstractTcpSession session = (AbstractTcpSession) ctx.channel();
            String ip = request.headers().get(REMOTE_HOST);
            ip = ip == null ? request.headers().get(X_FORWARDED_FOR) : ip;
            ip = ip == null ? request.headers().get(X_REAL_IP) : ip;
            if (ip != null) {
                String[] split = ip.split(",");
                // A comma-separated list keeps only its first entry, trimmed: "a, b" becomes "a".
                // A single value is kept untrimmed. With no header the IP is null, so getIp falls
                // back to the socket address.
                if (split.length >= 2) {
                    ip = split[0].trim();
                }
            }
            session.setRemoteIp(ip);
            session.setUserAgent(request.headers().get(USER_AGENT));
        }
    }
}
