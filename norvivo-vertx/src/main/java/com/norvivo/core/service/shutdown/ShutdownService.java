/*
 * Runs as a separate launcher that asks a running process, identified by pid, to shut down over a
 * clustered Vert.x event bus. If isClose already reports the pid, it only prints. Otherwise it
 * joins the Hazelcast cluster under a per-target address and sends shutdownRequest. A background
 * thread then polls isClose once a second until waitTime runs out, closes Vert.x and exits the
 * JVM.
 */
package com.norvivo.core.service.shutdown;

import com.norvivo.core.config.HazelcastConfig;
import com.norvivo.core.network.event.EventBusServer;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.util.ApplicationUtils;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;

import java.util.concurrent.TimeUnit;

/**
 * 关闭发送服务
 */
public class ShutdownService {

	/**
	 * 关闭提示
	 * 
	 * @param pid             进程号
	 * @param eventBusAddress Hazelcast 事件总线
	 * @param waitTime   等待时间
	 */
	public static void shutdownNotify(int pid, String eventBusAddress, long waitTime) {
		// Null keeps whichever EventBusServer VertxServer already holds.
		shutdownNotify(pid, eventBusAddress, waitTime, null);
	}

	/**
	 * 关闭提示
	 * 
	 * @param pid             进程号
	 * @param eventBusAddress Hazelcast 事件总线
	 * @param waitTime   等待时间
	 */
	public static void shutdownNotify(int pid, String eventBusAddress, long waitTime, EventBusServer eventBusServer) {
		if (eventBusServer != null) {
			// This must happen before the cluster callback, which fetches the server through
			// getEventBusServer.
			VertxServer.setEventBusServer(eventBusServer);
		}
		System.out.println("启动关闭程序.......................................");
		// 定位进程
		if (!ApplicationUtils.isClose(pid)) {
			System.out.println("初始化Hazelcast.......................................");
			// The address is unique per target, e.g. eventBusAddress "game" and pid 1234 give
			// Shutdown_Notify_game_1234.
			VertxSystem.eventBusAddress = "Shutdown_Notify_" + eventBusAddress + "_" + pid;
			System.out.println("[" + VertxSystem.eventBusAddress + "].......................................");
			VertxOptions vertxOptions = new VertxOptions();
			vertxOptions.setClusterManager(HazelcastConfig.getHazelcastClusterManager());
			Future<Vertx> vertxFuture = Vertx.clusteredVertx(vertxOptions);
			vertxFuture.onSuccess(vertx -> {
				System.out.println(
						"开始请求 eventBusAddress[" + eventBusAddress + "], pid[" + pid + "] ShutdownEventHandler.....................................");
				VertxServer.getEventBusServer().shutdownRequest(vertx, pid, eventBusAddress);
				// 等待关闭
				waitShutdown(vertx, pid, waitTime);
			});
			vertxFuture.onFailure(e -> {
				System.out.println("Vertx 初始化失败.........." + e.getMessage());
				// A failed cluster join ends the launcher with exit code 0, the same as success.
				System.exit(0);
			});
		} else {
			System.out.println("进程[" + pid + "]已经关闭...............");
		}
	}

	/**
	 * 等待关闭
	 * 
	 * @param pid          进程号
	 * @param waitTime   等待时间
	 */
	private static void waitShutdown(Vertx vertx, int pid, long waitTime) {
		// The sleeps run on a new thread rather than the thread that completed the cluster future.
		new Thread(() -> {
			boolean flag = false;
			long startTime = System.currentTimeMillis();
			// waitTime is in milliseconds: 10000 allows about ten checks one second apart, and the
			// loop ends early once isClose returns true.
			while (System.currentTimeMillis() - startTime < waitTime) {
				flag = ApplicationUtils.isClose(pid);
				System.out.println("等待进程[" + pid + "]关闭 " + flag);
				if (flag) {
					break;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println(flag ? "成功关闭" : "检测进程关闭失败，检测时间内，进程[" + pid + "]还在运行中................");
			Future<Void> close = vertx.close();
			try {
				// The JVM exits after at most 60 seconds of waiting for Vert.x to close, whether
				// or not the close finishes.
				close.toCompletionStage().toCompletableFuture().get(60000, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.exit(0);
		}).start();
	}

}
