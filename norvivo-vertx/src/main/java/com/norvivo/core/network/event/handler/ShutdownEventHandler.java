/*
 * Handles a shutdown request aimed at one process id. The id in the request is compared with this
 * JVM's own id. Only on a match does a background daemon thread stop the Vert.x server and then
 * poll ApplicationUtils.threadState until it reports true or the attempts run out. handle returns
 * true once that thread has started, and false when the id does not match.
 */
package com.norvivo.core.network.event.handler;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.service.util.ApplicationUtils;

import io.vertx.core.Future;
import io.vertx.core.Promise;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

public class ShutdownEventHandler extends EventHandler<Integer>{
	public static final int code = -1;

	@Override
	public Object handle(Integer pid) {
		logger.info("收到关闭请求...............");

		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		// The runtime name takes the form pid@host on HotSpot JVMs, so the part before '@' is
		// taken. Without an '@' the id stays "0".
		String name = runtime.getName();
		int index = name.indexOf("@");
		String pidStr = "0";
		if (index > -1) {
			pidStr = name.substring(0, index);
		}
		if(Integer.valueOf(pidStr).equals(pid)) { // 判断该进程是否由通知进程关闭
			// 执行关闭操作
			Thread thread = new Thread(() -> {
				try {
					logger.info("开始执行关闭操作...............");

					// Delays the shutdown by a second after handle has already returned true.
					Thread.sleep(1000);
					Promise<Boolean> shutdown = VertxServer.shutdown();
					Future<Boolean> future = shutdown.future();
					future.onSuccess(res -> {
						logger.info("vert网络服务关闭...............onSuccess");
						checkThread();
					})
					.onFailure(res -> logger.error("vert网络服务关闭错误", res));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			});
			// As a daemon, this thread does not by itself keep the JVM running.
			thread.setDaemon(true);
			thread.start();
			return true;
		}
		logger.info("收到的pid["+pid+"]与本进程["+pidStr+"]不匹配,可能非通知本进程关闭...............");
		return false;
	}

	/** 检测线程状态，判断是否可关闭 */
	private void checkThread() {
		// Makes up to 20 checks one second apart, and from the 17th check (i = 16) the argument
		// passed to threadState becomes true. The loop ends early as soon as threadState reports
		// true.
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			boolean isClose = ApplicationUtils.threadState(i>15);
			logger.info("等待进程关闭..................");
			if(isClose) {
				break;
			}
		}
	}
}
