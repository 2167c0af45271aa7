package com.norvivo.core.network.event.handler;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.server.VertxSystem;

import io.vertx.core.json.JsonObject;

import java.lang.management.ManagementFactory;

/**
 * 服务器节点信息: 回复本进程的 pid 和集群消息地址
 */
public class ServerNodeInfoEventHandler extends EventHandler<Integer> {
	/**
	 * Event code used to route server node info events to this handler.
	 */
	public static final int code = -2;

	@Override
	public Object handle(Integer m) {
		String name = ManagementFactory.getRuntimeMXBean().getName();
		// The runtime name is usually pid@host, e.g. 12345@node1 gives pid 12345.
		int index = name.indexOf("@");
		// When the name has no @, the pid is reported as 0.
		int pid = index > -1 ? Integer.parseInt(name.substring(0, index)) : 0;
		return new JsonObject().put("pid", pid).put("eventBus", VertxSystem.eventBusAddress);
	}
}
