/*
 * Gives generated handlers a concrete context factory and an empty append step, using Empty as the
 * append-request type and TestSession as the session.
 */
package com.norvivo.core.network.generator;

import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.server.tcp.handler.ServerHandler;

/** Base handler of the test game, as a game project gives it to ProtoGenerator. */
public abstract class TestBaseHandler<Req extends MessageLite> extends ServerHandler<Req, Empty, TestSession, MessageContext<Req, Empty, TestSession>> {

    /**
     * Passes the five arguments through, in order, to MessageContext's constructor.
     */
    @Override
    public MessageContext<Req, Empty, TestSession> getContext(int messageId, int clientIndex, Req req, Empty appendReq, TestSession session) {
        return new MessageContext<>(messageId, clientIndex, req, appendReq, session);
    }

    /**
     * Left empty: the test game has no append handling.
     */
    @Override
    public void appendHandle(MessageContext<Req, Empty, TestSession> context) {
    }
}
