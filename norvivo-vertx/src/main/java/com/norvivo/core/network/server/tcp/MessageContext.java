/*
 * Carries one decoded TCP request (message id, client index, request message, optional append
 * message and session) and collects the replies a handler produces for it. Handlers queue replies
 * through the addCmdMessage and add*List methods, and cache entries through addCmdCache.
 * response() then packs everything into a single ServerCmdData written to the session and empties
 * both lists. Replies added without an explicit id reuse the request's messageId, so the client
 * can match them to its request.
 */
package com.norvivo.core.network.server.tcp;

import com.norvivo.core.network.cmd.CmdInfo;
import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;
import com.norvivo.core.service.helper.CompressHelper;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行消息
 *
 *
 */
public class MessageContext<
        M extends MessageLite,
        A extends MessageLite,
        S extends AbstractTcpSession<? extends Serializable>> {

    //空数据
    private static final ByteString emptyByteString = ByteString.copyFrom(new byte[0]);

    //结构定义
    protected int messageId;
    protected int clientIndex;
    private M message;
    private A append;
    protected S session;

    //返回列表
    protected boolean result = true; //默认结果true
    /**
     * Each CmdInfo pairs a message id with its encoded bytes; response() sends them in list order
     * and then clears the list.
     */
    protected List<CmdInfo> cmdList = new ArrayList<>(3);
    /**
     * Cache entries are sent with the next response even when no reply message was queued.
     */
    private List<ProtoCmd.CmdCache> cmdCaches = new ArrayList<>();

    public MessageContext(int messageId, int clientIndex, M message, A append, S session) {
        this.messageId = messageId;
        this.clientIndex = clientIndex;
        this.message = message;
        this.append = append;
        this.session = session;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getClientIndex() {
        return clientIndex;
    }

    public void setClientIndex(int clientIndex) {
        this.clientIndex = clientIndex;
    }

    public M getMessage() {
        return message;
    }

    public void setMessage(M message) {
        this.message = message;
    }

    public A getAppend() {
        return append;
    }

    public void setAppend(A append) {
        this.append = append;
    }

    public S getSession() {
        return session;
    }

    public void setSession(S session) {
        this.session = session;
    }

    /**
     * 设置消息列表
     *
     * @param cmdList
     */
    public void setCmdList(List<CmdInfo> cmdList) {
        // The given list replaces the internal one and is cleared by response(), so it must be
        // mutable and the caller should not expect its contents to survive a send.
        this.cmdList = cmdList;
    }

    /**
     * 添加消息
     *
     * @param cmdInfo
     */
    public void addCmdMessage(CmdInfo cmdInfo) {
        cmdList.add(cmdInfo);
    }

    /**
     * 添加返回消息
     *
     * @param id
     * @param message
     */
    public void addCmdMessage(int id, GeneratedMessage.Builder<?> message) {
        // Builds the builder immediately, so changes made to it after this call are not included
        // in the reply.
        cmdList.add(new CmdInfo(id, message.build().toByteString()));
    }

    /**
     * 添加返回消息
     *
     * @param id
     * @param message
     */
    public void addCmdMessage(int id, MessageLite message) {
        cmdList.add(new CmdInfo(id, message.toByteString()));
    }

    /**
     * 添加返回消息
     *
     * @param id
     * @param data
     */
    public void addCmdMessage(int id, ByteString data) {
        cmdList.add(new CmdInfo(id, data));
    }

    /**
     * 添加返回消息
     *
     * @param data 保持当前消息号
     */
    public void addCmdMessage(ByteString data) {
        // Uses the current messageId, which setMessageId may have changed since construction.
        cmdList.add(new CmdInfo(messageId, data));
    }

    /**
     * 添加返回消息列表
     *
     * @param list
     */
    public void addCmdMessageList(List<CmdInfo> list) {
        cmdList.addAll(list);
    }

    /**
     * 添加返回消息列表
     *
     * @param list
     */
    public void addBuilderList(List<GeneratedMessage.Builder<?>> list) {
        int len = list.size();
        // Each builder is built and serialized here in list order; all entries get the request's
        // messageId.
        for (int i = 0; i < len; i++) {
            //消息使用上一次请求相同的id返回
            cmdList.add(new CmdInfo(messageId, list.get(i).build().toByteString()));
        }
    }

    /**
     * 添加返回消息列表
     *
     * @param list
     */
    public void addGeneratedMessageList(List<GeneratedMessage> list) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            //消息使用上一次请求相同的id返回
            cmdList.add(new CmdInfo(messageId, list.get(i).toByteString()));
        }
    }

    /**
     * 添加返回消息列表
     *
     * @param list
     */
    public void addMessageLiteList(List<MessageLite> list) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            //消息使用上一次请求相同的id返回
            cmdList.add(new CmdInfo(messageId, list.get(i).toByteString()));
        }
    }

    /**
     * 添加返回消息列表
     *
     * @param list
     */
    public void addByteStringList(List<ByteString> list) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            //消息使用上一次请求相同的id返回
            cmdList.add(new CmdInfo(messageId, list.get(i)));
        }
    }

    /**
     * @param cmdCache
     */
    public void addCmdCache(ProtoCmd.CmdCache cmdCache) {
        cmdCaches.add(cmdCache);
    }

    /**
     * @param cmdCacheBuilder
     */
    public void addCmdCache(ProtoCmd.CmdCache.Builder cmdCacheBuilder) {
        cmdCaches.add(cmdCacheBuilder.build());
    }

    /**
     * 发送返回消息
     */
    public void response() {
        // Three cases: replies queued (send them with any caches), only caches queued (send an
        // empty payload with the caches), or neither (send nothing).
        int len = cmdList.size();

        // result is sent as it stands when response() runs, true unless a subclass changed it.
        if (len > 0) {
            ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
            cmdData.setClientIndex(getClientIndex());

            int index = 0;
            ByteString data = null;
            for (int i = 0; i < len; i++) {
                CmdInfo message = cmdList.get(i);

                // messageIds and splits are parallel lists: entry i holds the id and the end
                // offset of message i inside the concatenated data.
                cmdData.addMessageIds(message.getId());

                ByteString byteString = message.getData();
                //添加分隔
                index += byteString.size();
                // Offsets are cumulative end positions; for example, messages of 5 and 3 bytes
                // give splits 5 and 8 over 8 bytes of data, so the client cuts bytes 0–5 and 5–8.
                cmdData.addSplits(index);

                // The first message starts the payload and each later one is appended to it; len
                // is greater than zero here, so data is non-null after the loop.
                data = data == null ? byteString : data.concat(byteString);
            }
            //是否压缩，默认不压缩
            boolean compress = false;
            // Compression applies only when the combined payload is strictly larger than the
            // shared VertxSystem.compressLimit, and the compress flag tells the client to
            // decompress before using splits.
            if (data.size() > VertxSystem.compressLimit) {
                data = CompressHelper.compress(data);
                compress = true;
            }
            cmdData.setResult(result);
            cmdData.setData(data);
            cmdData.setCompress(compress);
            cmdData.addAllCmdCaches(cmdCaches);

            session.writeAndFlush(cmdData.build());
            // Clearing both lists after the write lets response() be called again without
            // resending the same messages.
            cmdList.clear();
            cmdCaches.clear();
        } else if (!cmdCaches.isEmpty()) {
            // Only cache entries are pending, so the message carries an empty, uncompressed data
            // field with no ids or splits.
            ProtoCmd.ServerCmdData.Builder cmdData = ProtoCmd.ServerCmdData.newBuilder();
            cmdData.setClientIndex(getClientIndex());
            cmdData.setResult(result);
            cmdData.setData(emptyByteString);
            cmdData.setCompress(false);
            cmdData.addAllCmdCaches(cmdCaches);

            session.writeAndFlush(cmdData.build());
            cmdCaches.clear();
        }
    }
}
