/*
 * Routes each decoded ClientCmdData to the ServerHandler registered for its messageId, together
 * with the arrival time. Unregistered ids go to the channel session's outCommand, or are dropped
 * if the channel is not an AbstractTcpSession. An idle-state event notifies the session and closes
 * the connection. When the channel goes inactive, it is unbound from the session factory.
 */
package com.norvivo.core.network.server.tcp;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.tcp.handler.ServerHandler;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * socket服务处理器: 按 messageId 把命令交给 VertxSystem.serverHandlerMap 中的处理器
 */
public class TcpServerHandler extends SimpleChannelInboundHandler<ProtoCmd.ClientCmdData> {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ProtoCmd.ClientCmdData cmdData) {
        ServerHandler<?, ?, ?, ?> serverHandler = VertxSystem.serverHandlerMap.get(cmdData.getMessageId());
        if (serverHandler != null) {
            // The timestamp is taken here, when the message is received, before the handler runs.
            serverHandler.dispatch(System.currentTimeMillis(), ctx, cmdData);
        } else if (ctx.channel() instanceof AbstractTcpSession<?> session) {
            session.outCommand(cmdData);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent && ctx.channel() instanceof AbstractTcpSession<?> session) {
            session.idle();
            ctx.close();
        } else {
            super.userEventTriggered(ctx, evt);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The factory is a static field that may be null. In that case the inactive event is
        // simply passed on without unbinding.
        if (VertxSystem.tcpSessionFactory != null) {
            VertxSystem.tcpSessionFactory.unbind(ctx.channel());
        }
        super.channelInactive(ctx);
    }
}
