package com.syralor.blcx.handler;

import com.norvivo.core.network.server.http.handler.HttpServerHandler;
import com.norvivo.core.network.session.http.AbstractHttpSession;

/**
 * 中心服务器的基类
 *
 * @param <M> 消息所对应的反序列化对象
 */
public abstract class CenterBaseHandler<M> extends HttpServerHandler<AbstractHttpSession, M> {

}
