/*
 * Replaces Netty's accept step so that each accepted socket becomes a session built by
 * VertxSystem.tcpSessionFactory instead of a plain NioSocketChannel.
 */
package com.norvivo.core.network.server.tcp;

import com.norvivo.core.network.server.VertxSystem;

import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.nio.channels.SocketChannel;
import java.util.List;

/**
 * 服务端通道: 接入的连接由 VertxSystem.tcpSessionFactory 创建为 AbstractTcpSession
 */
public class NioServerSocketChannelSession extends NioServerSocketChannel {

    @Override
    protected int doReadMessages(List<Object> buf) throws Exception {
        SocketChannel ch = javaChannel().accept();
        // The channel is non-blocking, so accept returns null when no connection is pending.
        // Returning 0 tells Netty that nothing was read.
        if (ch == null) {
            return 0;
        }
        try {
            buf.add(VertxSystem.tcpSessionFactory.newChannelSession(this, ch));
            return 1;
        } catch (Throwable t) {
            // Closes the raw socket when session creation fails so it is not left open, then
            // rethrows the error.
            ch.close();
            throw t;
        }
    }
}
