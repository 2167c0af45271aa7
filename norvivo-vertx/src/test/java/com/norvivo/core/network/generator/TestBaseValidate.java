package com.norvivo.core.network.generator;

import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.server.tcp.handler.HandlerValidate;

/** Base validator of the test game. */
public abstract class TestBaseValidate<Req extends MessageLite> extends HandlerValidate<Req, Empty, TestSession, MessageContext<Req, Empty, TestSession>> {
}
