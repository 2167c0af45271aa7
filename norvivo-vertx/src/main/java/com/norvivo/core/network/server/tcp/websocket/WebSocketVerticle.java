/*
 * Starts a raw Vert.x TCP server whose connections bypass Vert.x's own handling. For each new
 * socket, the Vert.x handler is removed from the underlying Netty pipeline and replaced with an
 * HTTP-to-WebSocket chain that ends in TcpServerHandler. Inbound traffic is upgraded on the
 * /server path, decoded into ClientCmdData and checked for reader idleness. Outbound ServerCmdData
 * is turned into binary frames by WebSocketProtobufEncoder. The listening port comes from the
 * constructor.
 */
package com.norvivo.core.network.server.tcp.websocket;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.tcp.TcpServerHandler;
import com.norvivo.core.network.server.tcp.TcpVerticle;

import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;
import io.vertx.core.net.NetServer;
import io.vertx.core.net.impl.NetSocketInternal;
import io.vertx.core.net.impl.VertxHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketVerticle extends TcpVerticle {
    private static final String websocketPath = "/server";


    public WebSocketVerticle(int port) {
        super(port);
    }

    @Override
    public void start() {
        Logger logger = LoggerFactory.getLogger(getClass());
        NetServer netServer = vertx.createNetServer();
        // 处理新连接
        netServer.connectHandler(socket -> {
            // 1. 获取 Netty 管道
            ChannelPipeline pipeline = ((NetSocketInternal) socket).channelHandlerContext().pipeline();
            // 2. 移除 Vert.x 默认的处理器
            pipeline.remove(VertxHandler.class);
            // 3. 添加你自己的协议处理逻辑
            pipeline.addLast(new HttpServerCodec()); // HTTP 编解码器
            // Requests are merged into one FullHttpRequest of at most 65536 content bytes, which
            // is the form WebSocketServerHeaderHandler looks for.
            pipeline.addLast(new HttpObjectAggregator(65536)); // 聚合 HTTP 请求/响应
            pipeline.addLast(new WebSocketServerHeaderHandler()); // 添加自定义处理器
            // Null means no subprotocols are offered; true allows WebSocket extensions.
            pipeline.addLast(new WebSocketServerProtocolHandler(websocketPath, null, true)); // WebSocket 处理器
            pipeline.addLast(new WebSocketMessageHandler());//websocket消息处理
            pipeline.addLast(new ProtobufDecoder(ProtoCmd.ClientCmdData.getDefaultInstance()));//解码器
            pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());//长度前缀编码器
            pipeline.addLast(new WebSocketProtobufEncoder());//编码器
            // Only reader idleness is tracked, after VertxSystem.idleReaderSeconds; zero disables
            // writer and all-idle events.
            pipeline.addLast(new IdleStateHandler(VertxSystem.idleReaderSeconds, 0, 0));//空闲处理器
            pipeline.addLast(new TcpServerHandler());//socket服务处理器
        });
        // The listen result is only logged, and start has already returned by the time it arrives.
        netServer.listen(port, r -> {
            if (r.succeeded()) {
                logger.info("WebSocket server started on port " + port);
            } else {
                logger.info("WebSocket server fail.................................");
            }
        });
    }

    @Override
    public void stop() throws Exception {
        super.stop();
    }

}
