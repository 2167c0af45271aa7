/*
 * Pre-execution check run by ServerHandler.dispatch before a handler's handle and appendHandle.
 * Subclasses implement validate on the request context; when it returns false, handling is skipped
 * but any replies already queued on the context are still sent.
 */
package com.norvivo.core.network.server.tcp.handler;

import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;
import com.google.protobuf.MessageLite;

import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.io.Serializable;

/**
 * 服务器消息执行前验证
 *
 * @param <Req>
 */
public abstract class HandlerValidate<Req extends MessageLite,
        Append extends MessageLite,
        Session extends AbstractTcpSession<? extends Serializable>,
        Context extends MessageContext<Req, Append, Session>
> {

    /**
     * Named after the concrete validator class, so log lines show which validator wrote them.
     */
    protected final InternalLogger logger = InternalLoggerFactory.getInstance(getClass());

    /**
     * 验证
     *
     * @param context
     * @return true-验证通过，false-验证失败
     */
    public abstract boolean validate(Context context);
}
