package com.norvivo.core.network.event.handler;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.server.VertxSystem;

import java.lang.management.ManagementFactory;

/**
 * 服务器节点信息: 回复本进程的集群消息地址和进程名(pid@host)
 */
public class ServerNodeInfoEventHandler extends EventHandler<Integer> {
	/**
	 * Event code used to route server node info events to this handler.
	 */
	public static final int code = -2;

	@Override
	public Object handle(Integer m) {
		return VertxSystem.eventBusAddress + "," + ManagementFactory.getRuntimeMXBean().getName();
	}
}
