/*
 * Represents one client connection as a Netty NIO socket channel that also carries session state:
 * the owner key, the client IP and the user agent. The broadcast methods wrap outgoing commands in
 * ServerCmdData with clientIndex 0, result true and the message ids. Its splits mark where each
 * message ends in the raw payload. The payload is compressed when it exceeds
 * VertxSystem.compressLimit, and the compress flag records whether that happened. Every message is
 * written through the channel's pipeline. Subclasses supply the callbacks for received commands,
 * over-frequent traffic, idleness and going offline.
 */
package com.norvivo.core.network.session.tcp;

import com.norvivo.core.network.cmd.CmdInfo;
import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.helper.CompressHelper;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import io.netty.channel.Channel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.List;

/**
 * 基于socket的TCP、WebSocket 连接会话
 */
public abstract class AbstractTcpSession<T extends Serializable> extends NioSocketChannel {
    protected final InternalLogger logger = InternalLoggerFactory.getInstance(this.getClass());
    /**
     * Set and cleared by the session factory's bind and unbind; null means the connection has no
     * owner yet or has been unbound.
     */
    protected T owner;//会话拥有者
    /**
     * Set from handshake headers by WebSocketServerHeaderHandler; null when no header gave an
     * address.
     */
    private String remoteIp;

    public AbstractTcpSession() {
        super();
    }

    public AbstractTcpSession(Channel parent, SocketChannel socket) {
        super(parent, socket);
    }

    public T getOwner() {
        return owner;
    }

    public void setOwner(T owner) {
        this.owner = owner;
    }

    /**
     * 给客户端返回命令数据
     * @param cmdData 命令
     * @return 是否压缩数据
     */
    protected boolean writeAndFlush(ProtoCmd.ServerCmdData.Builder cmdData) {
        // Mutates the caller's builder: its data is replaced by the compressed form when larger
        // than compressLimit, so any later use of the builder sees compressed data. Message ids
        // and splits are left as the caller set them.
        boolean compress = false;
        //数据压缩
        if (cmdData.getData().size() > VertxSystem.compressLimit) {
            cmdData.setData(CompressHelper.compress(cmdData.getData()));
            compress = true;
        }
        //设置是否压缩
        cmdData.setCompress(compress);
        ProtoCmd.ServerCmdData build = cmdData.build();
        // The built message resolves to the channel's own writeAndFlush(Object), which sends it
        // down the pipeline rather than calling back into this method.
        this.writeAndFlush(build);
        return compress;
    }

    /**
     * 广播一次命令 <重要:请意调用过程不要修改 data 数据>
     * @param messageId  命令ID
     * @param data 命令数据
     * @return 构建完成的命令数据
     */
    public static ProtoCmd.ServerCmdData broadcastServerCmdData(int messageId, ByteString data) {
        ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
        cmdData.setClientIndex(0);
        cmdData.setResult(true);
        boolean compress = false;
        // The size is taken before compression, so splits always records the raw length. Example
        // with a compressLimit of 1024: 3000 bytes are compressed, splits is [3000] and compress
        // is true. Exactly 1024 bytes stay raw.
        int size = data.size();
        if (size > VertxSystem.compressLimit) { // 超过阀值压缩数据
            data = CompressHelper.compress(data);
            compress = true;
        }
        cmdData.addSplits(size);
        cmdData.addMessageIds(messageId);
        cmdData.setData(data);
        cmdData.setCompress(compress);
        return cmdData.build();
    }

    /**
     * 广播一次命令 <重要:请意调用过程不要修改 data 数据>
     * @param messageId  命令ID
     * @param messageLite 命令数据
     * @return 构建完成的命令数据
     */
    public static ProtoCmd.ServerCmdData broadcastServerCmdData(int messageId, MessageLite messageLite) {
        return broadcastServerCmdData(messageId, messageLite.toByteString());
    }

    /**
     * 向用户广播一次命令
     * @param cmdData  命令
     */
    public void broadcast(ProtoCmd.ServerCmdData cmdData) {
        // Lets a message built once by broadcastServerCmdData be sent to many sessions without
        // rebuilding or recompressing it.
        this.writeAndFlush(cmdData);
    }

    /**
     * 向用户广播一次命令
     * @param messageId 命令 ID
     * @param data 命令数据
     */
    public void broadcast(int messageId, ByteString data) {
        // Same framing as broadcastServerCmdData, but written straight to this channel.
        ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
        cmdData.setClientIndex(0);
        cmdData.setResult(true);
        boolean compress = false;
        int size = data.size();
        if (size > VertxSystem.compressLimit) {//超过阀值压缩数据
            data = CompressHelper.compress(data);
            compress = true;
        }
        cmdData.addSplits(size);
        cmdData.addMessageIds(messageId);
        cmdData.setData(data);
        cmdData.setCompress(compress);
        this.writeAndFlush(cmdData.build());
    }

    /**
     * 向用户广播一次命令
     * @param messageId  命令 ID
     * @param messageLite 命令数据
     */
    public void broadcast(int messageId, MessageLite messageLite) {
        this.broadcast(messageId, messageLite.toByteString());
    }

    /**
     * 向用户批量广播命令
     * @param messages 命令列表
     */
    public void broadcast(List<CmdInfo> messages) {
        int len = messages.size();
        // An empty list sends nothing.
        if (len > 0) {
            ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
            cmdData.setClientIndex(0);
            int index = 0;
            ByteString data = null;
            // Splits hold cumulative end offsets into the uncompressed concatenation. Messages of
            // 3, 5 and 2 bytes give splits [3, 8, 10] and 10 bytes of data, which are compressed
            // as a whole if over the limit.
            for (int i = 0; i < len; i++) {
                CmdInfo message = messages.get(i);
                cmdData.addMessageIds(message.getId());
                ByteString byteString = message.getData();
                index += byteString.size();
                cmdData.addSplits(index);
                data = data == null ? byteString : data.concat(byteString);
            }
            boolean compress = false;
            if (data.size() > VertxSystem.compressLimit) {//超过阀值压缩数据
                data = CompressHelper.compress(data);
                compress = true;
            }
            cmdData.setResult(true);
            cmdData.setData(data);
            cmdData.setCompress(compress);
            this.writeAndFlush(cmdData.build());
        }
    }

    /**
     * 收到的命令回调接口
     *
     * @param cmdData    命令数据
     */
    public abstract void outCommand(ProtoCmd.ClientCmdData cmdData);

    /**
     * 游戏逻辑 : 连接会话通信频繁
     *
     * @param clientData 命令数据
     */
    public abstract void frequent(ProtoCmd.ClientCmdData clientData);

    /**
     * 游戏逻辑 : 连接会话已闲置超过一定时间
     */
    public abstract void idle();

    /**
     * 游戏逻辑 : 连接会话即将离线,必须做清理下线相关逻辑
     */
    public abstract void offline();

    /**
     * 游戏逻辑 : 运行效率警告
     *
     * @param messageId   命令ID
     * @param handlerClass 命令处理类
     * @param req         前端请求参数
     * @param appendReq   附加参数
     * @param time        当前请求命令耗时 单位毫秒
     */
    public void timeoutWarning(int messageId, Class<?> handlerClass, MessageLite req, MessageLite appendReq, long time) {
        // The time is given in milliseconds and shown in seconds, so 2500 becomes 2.5.
        logger.warn("运行效率警告: " + "命令[" + messageId + "]\n"
                + "处理类[" + handlerClass + "]\n"
                + "命令信息[" + req.getClass().getSimpleName() + "]\n"
                + "附加信息[" + appendReq + "]\n"
                + "=========>响应时间超过了[" + time / 1000D + "]秒");
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    /**
     * 获取连接用户IP
     */
    public String getIp() {
        // A header-derived address wins over the socket's peer address; an empty string is
        // returned when neither is known.
        if (remoteIp != null) {
            return remoteIp;
        }
        String ip;
        if (this.remoteAddress() != null) {
            InetSocketAddress inetSocketAddress = this.remoteAddress();
            ip = inetSocketAddress != null && inetSocketAddress.getAddress() != null ? inetSocketAddress.getAddress().getHostAddress() : "";
        } else {
            ip = "";
        }
        return ip;
    }

    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
