/*
 * Abstract bootstrap for a clustered Vert.x server whose state sits in static fields shared by
 * every instance. The constructor records the event-bus address in VertxSystem. start registers
 * the built-in event handlers, lets the subclass set up its handlers and joins a Hazelcast
 * cluster. It then deploys the subclass's verticle and starts event-bus listening before
 * completing the returned promise. shutdown, getMembers and getLocalMember read the verticle and
 * the cluster manager that start stores.
 */
package com.norvivo.core.network.server;

import com.norvivo.core.config.HazelcastConfig;
import com.norvivo.core.network.event.EventBusServer;
import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.event.JsonEventBusServer;
import com.norvivo.core.network.event.handler.ServerNodeInfoEventHandler;
import com.norvivo.core.network.event.handler.ShutdownEventHandler;
import com.norvivo.core.service.concurrent.ConcurrentExecutor;
import com.norvivo.core.service.encrypt.Encrypt;
import com.norvivo.core.service.util.ResolverUtils;
import com.hazelcast.cluster.Member;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TCP服务器
 *
 */
public abstract class VertxServer {

    /**
     * 服务器verticle
     */
    protected static CommonVerticle verticle;

    /**
     * Assigned inside start before clustering; read by getMembers and getLocalMember.
     */
    protected static HazelcastClusterManager hazelcastClusterManager;

    /**
     * Defaults to the JSON variant; setEventBusServer must replace it before deployment finishes
     * for start to use the new one.
     */
    protected static EventBusServer eventBusServer = new JsonEventBusServer();

    public VertxServer(String eventBusAddress) {
        VertxSystem.eventBusAddress = eventBusAddress;
    }

    /**
     * 启动,自定义服务、事件、关闭钩子
     *
     * @param port 服务端口
     * @return Promise<Void>
     */
    public Promise<Void> start(int port) {
        // Returned at once and completed later from Vert.x callbacks, so callers must attach
        // handlers rather than expect completion on return.
        Promise<Void> startPromise = Promise.promise();
        // Runs before the subclass's initHandler and before clustering, so eventMap already holds
        // the built-in handlers when the bus starts listening.
        initEventHandler();

        // 启动通信
        initHandler();

        VertxOptions vertxOptions = new VertxOptions();
        hazelcastClusterManager = HazelcastConfig.getHazelcastClusterManager();
        vertxOptions.setClusterManager(hazelcastClusterManager);
        // Zero or a negative value leaves the Vert.x default worker pool size.
        if (VertxSystem.workerGroupNumber > 0) {
            vertxOptions.setWorkerPoolSize(VertxSystem.workerGroupNumber);
        }
        Vertx.clusteredVertx(vertxOptions, res -> {
            // If clustering fails, the start promise fails with the cause.
            if (res.failed()) {
                // The promise fails with the cluster error and no verticle is created.
                startPromise.fail(res.cause());
                return;
            }
            Vertx vertx = res.result();
            verticle = createVerticle(vertx, port);


            // 部署verticle
            vertx.deployVerticle(verticle, r -> {
                if (r.succeeded()) {

                    // vert消息总线监听
                    eventBusServer.listen(vertx, getEventBusAddress());
                    // Runs after event-bus listening has started; an override must still complete
                    // or fail startPromise, or the start promise never settles.
                    deployVerticleSucceeded(vertx, startPromise);

                } else {
                    // A deployment failure fails the promise and is logged at info level with the
                    // cause message.
                    startPromise.fail(r.cause());
                    // vert---部署失败
                    LoggerFactory.getLogger(getClass()).info(getClass().getName() + " --> 部署失败, " + r.cause().getMessage());
                }
            });
        });
        return startPromise;
    }


    /**
     * 部署vertex完毕
     *
     * @param vertx        vertx
     * @param startPromise Promise<Void>
     */
    protected void deployVerticleSucceeded(Vertx vertx, Promise<Void> startPromise) {
        // vert---部署成功
        LoggerFactory.getLogger(getClass()).info(getClass().getName() + " --> 部署成功");
        startPromise.complete();
    }


    /**
     * 添加自定义事件处理器，否则只注册了默认的事件处理器
     */
    public void addEventHandler(String classPackage) {
        // Finds concrete classes in the package that implement EventHandler, excluding the
        // interface itself; each is built with its no-arg constructor and registered through
        // VertxSystem.addEvent.
        Set<Class<?>> classes = ResolverUtils.find(classPackage,
                k -> !Modifier.isAbstract(k.getModifiers()) && EventHandler.class != k && EventHandler.class.isAssignableFrom(k));
        for (Class c : classes) {
            try {
                EventHandler eventHandler = (EventHandler) c.getDeclaredConstructor().newInstance();
                VertxSystem.addEvent(eventHandler);
            } catch (Exception e) {
                // A class that cannot be instantiated is printed and skipped, and the rest are
                // still registered; a duplicate code, by contrast, ends the process inside
                // addEvent.
                e.printStackTrace();
            }
        }
    }


    /**
     * 添加关闭钩子，操作成功后关闭
     *
     * @param vertxShutdown VertxShutdown
     */
    public void setShutdownHook(VertxShutdown vertxShutdown) {
        VertxSystem.vertxShutdown = vertxShutdown;
    }

    /**
     * 消息处理器
     *
     * @param eventBusServer EventBusServer
     */
    public static void setEventBusServer(EventBusServer eventBusServer) {
        VertxServer.eventBusServer = eventBusServer;
    }

    public static EventBusServer getEventBusServer() {
        return eventBusServer;
    }

    public Set<String> getEventBusAddress() {
        // A new set on each call, holding the configured address or empty when it is null.
        Set<String> addresses = new HashSet<>();
        if (VertxSystem.eventBusAddress != null) {
            addresses.add(VertxSystem.eventBusAddress);
        }
        return addresses;
    }

    /**
     * 初始化VERT事件
     */
    protected void initEventHandler() {
        // 内置事件使用负数编码: 关闭服务器、服务器节点信息
        VertxSystem.eventMap.put(ShutdownEventHandler.code, new ShutdownEventHandler());
        // Written with put directly, so unlike addEvent these entries overwrite any entry with the
        // same code instead of ending the process.
        VertxSystem.eventMap.put(ServerNodeInfoEventHandler.code, new ServerNodeInfoEventHandler());
    }

    /**
     * 初始化处理器
     */
    protected abstract void initHandler();

    /**
     * 创建 CommonVerticle
     *
     * @param vertx vertx
     * @param port  服务器端口
     * @return CommonVerticle
     */
    protected abstract CommonVerticle createVerticle(Vertx vertx, int port);

    /**
     * 设置AppKey
     *
     * @param appKey key
     */
    public void setAppKey(String appKey) {
        // Replaces the shared Encrypt instance that VertxSystem holds for all its users.
        VertxSystem.encrypt = new Encrypt(appKey);
    }

    /**
     * 关闭verticle
     *
     * @return Promise
     */
    public static Promise<Boolean> shutdown() {
        Logger logger = LoggerFactory.getLogger(VertxServer.class);
        // Without a hook the before step counts as true; its result is only logged and does not
        // stop the shutdown.
        boolean isClose = VertxSystem.vertxShutdown != null ? VertxSystem.vertxShutdown.shutdownBefore() : true;
        logger.info("关闭vert网络服务之前处理..............." + isClose);
        logger.info("开始vert网络服务关闭...............");

        Promise<Boolean> promise = Promise.promise();
        // Closes the whole Vertx instance through CommonVerticle; the executor is shut down right
        // after, without waiting for this future.
        Future<Void> future = verticle.close();

        // 优雅停止并发服务
        ConcurrentExecutor.shutdown(false);

        future.onSuccess(res -> {
            logger.info("vert网络服务关闭...............onSuccess");
            // The promise resolves to the after hook's result, or to true when no hook is set.
            boolean flag = true;
            if (VertxSystem.vertxShutdown != null) {
                flag = VertxSystem.vertxShutdown.shutdownAfter();
            }
            promise.complete(flag);
        }).onFailure(res -> {
            logger.error("vert网络服务关闭错误", res.getMessage());
            promise.fail(res.getMessage());
        });
        return promise;
    }


    /**
     * 已连接的成员
     *
     * @return Set<Member>
     */
    public static Set<Member> getMembers() {
        return hazelcastClusterManager.getHazelcastInstance().getCluster().getMembers();
    }

    /**
     * 获取本地成员
     *
     * @return Member
     */
    public static Member getLocalMember() {
        return hazelcastClusterManager.getHazelcastInstance().getCluster().getLocalMember();
    }

    public static CommonVerticle getVerticle() {
        return verticle;
    }

}
