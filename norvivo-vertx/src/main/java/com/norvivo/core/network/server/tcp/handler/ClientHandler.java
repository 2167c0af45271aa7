/*
 * Client-side handler base that finds the protobuf type of the server messages it expects from its
 * own generic type argument. At construction it reflectively calls that type's static
 * getDefaultInstance to get a prototype. dispatch then uses the prototype's parser to decode the
 * data field of an incoming ServerCmdData.
 */
package com.norvivo.core.network.server.tcp.handler;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * netty服务器消息处理基类,客户端使用
 *
 */
public abstract class ClientHandler<M extends MessageLite> {

    private MessageLite prototype;

    public ClientHandler() {
        // Reads the type argument of the direct superclass, so a subclass must extend
        // ClientHandler with a concrete message class; an extra generic layer or a raw superclass
        // makes these casts fail.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Class<M> paraType = (Class<M>) parameterizedType.getActualTypeArguments()[0];
        // Each reflective failure is printed and leaves prototype null.
        try {
            Method method = paraType.getMethod("getDefaultInstance");
            prototype = (MessageLite) method.invoke(paraType);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public MessageLite getPrototype() {
        return prototype;
    }

    /**
     * 消息分发
     *
     * @param ctx
     * @param cmdData
     */
    @SuppressWarnings("unchecked")
    public void dispatch(ChannelHandlerContext ctx, ProtoCmd.ServerCmdData cmdData) throws Exception {
        ByteString data = cmdData.getData();
        // Parses when the prototype reports itself initialized or the data is non-empty; only an
        // empty payload with an uninitialized prototype yields null. Parse errors propagate
        // through the declared Exception.
        M m = prototype.isInitialized() || !data.isEmpty() ? (M) prototype.getParserForType().parseFrom(data) : null;
    }

}
