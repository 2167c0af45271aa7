/*
 * Base class for server-side TCP message handlers. init() resolves protobuf prototypes for the
 * request and append types from the generic type arguments, following type variables through
 * intermediate generic subclasses. dispatch parses the incoming ClientCmdData with those
 * prototypes, builds a context through the subclass, runs the validator, then handle and
 * appendHandle, sends the context's replies, and reports slow runs to the session. simulation runs
 * the same parse and handle steps without validation or sending and returns the context. init must
 * run, and handlerValidate must be set, before dispatch is called.
 */
package com.norvivo.core.network.server.tcp.handler;

import com.norvivo.core.network.cmd.ProtoCmd;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import io.netty.channel.ChannelHandlerContext;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

/**
 * netty服务器消息处理基类
 *
 */
public abstract class ServerHandler<
        Req extends MessageLite,
        Append extends MessageLite,
        Session extends AbstractTcpSession<? extends Serializable>,
        Context extends MessageContext<Req, Append, Session>
        > {

    protected final InternalLogger logger = InternalLoggerFactory.getInstance(getClass());

    /**
     * 默认实例化
     */
    private MessageLite prototype;
    private MessageLite appPrototype;
    /**
     * Installed by TcpVertxServer.initHandler from HandlerAnnotation when no validator was set
     * earlier.
     */
    private HandlerValidate<Req, Append, Session, Context> handlerValidate;

    /**
     * Collects the class chain from the concrete class up to the direct ServerHandler subclass;
     * linkClasses[0] is the concrete class and the last entry is the one that names
     * ServerHandler's type arguments.
     */
    public void init() {
        Class<?> aClass = getClass();
        List<Class> linkClasses = new ArrayList<>();
        linkClasses.add(aClass);
        // Assumes getClass() descends from ServerHandler, which always holds for an instance of
        // this type.
        while (!aClass.getSuperclass().equals(ServerHandler.class)) {
            aClass = aClass.getSuperclass();
            linkClasses.add(aClass);
        }
        // Every class in the chain must have a parameterized generic superclass, otherwise this
        // cast or the ones in getTypeClass throw ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) aClass.getGenericSuperclass();

        // Index 0 is Req and index 1 is Append in ServerHandler's type parameter list.
        prototype = initPrototype(0, parameterizedType, linkClasses);
        appPrototype = initPrototype(1, parameterizedType, linkClasses);
    }

    /**
     * A concrete class argument is used directly; a type variable is resolved down the chain by
     * getTypeClass; anything else (for example a wildcard) leaves the prototype null.
     */
    private MessageLite initPrototype(int paraIndex, ParameterizedType parameterizedType, List<Class> linkClasses) {
        MessageLite messageLite = null;
        Type type = parameterizedType.getActualTypeArguments()[paraIndex];
        if (type instanceof Class) {
            return toMessageLite((Class) type);
        } else if (type instanceof TypeVariable) {
            //struct层类定义
            Class aClass = getTypeClass(type.getTypeName(), paraIndex, linkClasses.size() - 1, linkClasses);
            messageLite = toMessageLite(aClass);
        }
        return messageLite;
    }

    /**
     * Walks from linkClasses[listIndex] toward the concrete class to find what a type variable is
     * bound to. Example: A<R> extends ServerHandler<R,…> and B extends A<LoginReq>; the chain is
     * [B, A]. Looking up "R" at index 1 finds R in A's superclass arguments, finds R at position 0
     * of A's type parameters, then reads position 0 of B's superclass A<LoginReq> and recurses at
     * index 0, where LoginReq is a Class and is returned.
     */
    private Class getTypeClass(String name, int paraIndex, int listIndex, List<Class> linkClasses) {
        Class aClass = linkClasses.get(listIndex);
        ParameterizedType parameterizedType = (ParameterizedType) aClass.getGenericSuperclass();
        Type[] types = parameterizedType.getActualTypeArguments();
        int len = types.length;
        for (int i = 0; i < len; i++) {
            Type type = types[i];
            // Matches by type name, so a variable is found by its declared name, such as R, at
            // this level of the chain.
            if (type.getTypeName().equals(name)) {
                if (type instanceof Class) {
                    return (Class) type;
                }
                // The match is still a type variable; map it to its position in this class's own
                // parameters so the next subclass's argument at that position can be read.
                if (listIndex > 0) {
                    TypeVariable[] params = aClass.getTypeParameters();
                    for (int j = 0; j < params.length; j++) {
                        if (params[j].getName().equals(name)) {
                            paraIndex = j;
                            break;
                        }
                    }
                    listIndex--;
                    // paraIndex now indexes the subclass's superclass arguments, not
                    // ServerHandler's.
                    Type next = ((ParameterizedType) linkClasses.get(listIndex).getGenericSuperclass()).getActualTypeArguments()[paraIndex];
                    return getTypeClass(next.getTypeName(), paraIndex, listIndex, linkClasses);
                }
                // At the concrete class the name still did not resolve to a class, so the loop
                // stops and the positional fallback below is tried.
                break;
            }
        }
        // Falls back to the argument at paraIndex at this level when name matching did not produce
        // a class; null is returned when that is not a concrete class either.
        if (len > paraIndex) {
            Type type = types[paraIndex];
            if (type instanceof Class) {
                return (Class) type;
            }
        }
        return null;
    }

    /**
     * Calls the generated static getDefaultInstance; a class without it is logged and gives null.
     */
    private MessageLite toMessageLite(Class aClass) {
        try {
            Method method = aClass.getMethod("getDefaultInstance");
            return (MessageLite) method.invoke(aClass);
        } catch (NoSuchMethodException e) {
            logger.error("", e);
        } catch (SecurityException e) {
            logger.error("", e);
        } catch (IllegalAccessException e) {
            logger.error("", e);
        } catch (IllegalArgumentException e) {
            logger.error("", e);
        } catch (InvocationTargetException e) {
            logger.error("", e);
        }
        return null;
    }

    /**
     * 消息分发
     *
     * @param ctx
     * @param cmdData
     */
    public void dispatch(long time, ChannelHandlerContext ctx, ProtoCmd.ClientCmdData cmdData) {
        MessageLite req = null;
        MessageLite appendReq = null;
        // When the main data fails to parse, the append data is not parsed either, and both stay
        // null while processing continues with a context built from nulls.
        try {
            req = prototype.getParserForType().parseFrom(cmdData.getData());
            ByteString appendData = cmdData.getAppendData();
            // An empty append field gives a null append request instead of a default instance.
            appendReq = !appendData.isEmpty() ? appPrototype.getParserForType().parseFrom(appendData) : null;
        } catch (InvalidProtocolBufferException e) {
            logger.error("proto编译错误", e);
        }
        // The channel is cast to the handler's Session type, so the channel factory must create
        // channels of that session class.
        Context context = getContext(cmdData.getMessageId(), cmdData.getClientIndex(), (Req) req, (Append) appendReq, (Session) ctx.channel());
        // A subclass can return null to drop the message; nothing is sent and no timing check
        // runs.
        if (context == null) {
            return;
        }

        // A false result skips handle and appendHandle, but response() below still sends whatever
        // the validator queued.
        if (handlerValidate.validate(context)) {
            try {
                handle(context);
            } catch (Exception e) {
                logger.error("协议【" + cmdData + "】【" + req + "】执行错误", e);
            }

            // Runs even when handle threw, because the exception is caught and logged just above.
            appendHandle(context);
        }
        // Sends the queued replies and cache entries, or nothing when both lists are empty.
        context.response();
        //执行超时警告
        if ((time = System.currentTimeMillis() - time) > VertxSystem.warningTime) {
            // time enters as the start timestamp and is replaced by the elapsed milliseconds; for
            // example, start 1000 and now 1350 give 350, reported when it exceeds
            // VertxSystem.warningTime.
            AbstractTcpSession channel = (AbstractTcpSession) ctx.channel();
            channel.timeoutWarning(cmdData.getMessageId(), getClass(), (Req) req, (Append) appendReq, time);
        }
    }

    /**
     * 模拟执行
     *
     * @param time
     * @param cmdData
     * @param session
     * @return
     */
    public Context simulation(long time, ProtoCmd.ClientCmdData cmdData, AbstractTcpSession session) {
        // Same parsing as dispatch, but without the null-context check, validation, response or
        // timing; the returned context still holds its queued replies and cache entries, and the
        // time parameter is not read.
        MessageLite req = null;
        MessageLite appendReq = null;
        try {
            req = prototype.getParserForType().parseFrom(cmdData.getData());
            ByteString appendData = cmdData.getAppendData();
            appendReq = !appendData.isEmpty() ? appPrototype.getParserForType().parseFrom(appendData) : null;
        } catch (InvalidProtocolBufferException e) {
            logger.error("proto编译错误", e);
        }
        Context context = getContext(cmdData.getMessageId(), cmdData.getClientIndex(), (Req) req, (Append) appendReq, (Session) session);
        try {
            handle(context);
        } catch (Exception e) {
            logger.error("协议【" + cmdData + "】执行错误", e);
        }
        appendHandle(context);
        return context;
    }

    /**
     * Builds the context handed to the validator and handler; a null return makes dispatch stop
     * before anything is sent.
     */
    public abstract Context getContext(int messageId, int clientIndex, Req req, Append appendReq, Session session);

    /**
     * 消息处理
     */
    public abstract void handle(Context context) throws Exception;

    /**
     * 处理结束后执行,做收尾工作
     *
     * @param context
     */
    public abstract void appendHandle(Context context);

    /**
     * 设置消息处理验证
     *
     * @param handlerValidate
     */
    public void setHandlerValidate(HandlerValidate<Req, Append, Session, Context> handlerValidate) {
        this.handlerValidate = handlerValidate;
    }

    public HandlerValidate<Req, Append, Session, Context> getHandlerValidate() {
        return handlerValidate;
    }
}
