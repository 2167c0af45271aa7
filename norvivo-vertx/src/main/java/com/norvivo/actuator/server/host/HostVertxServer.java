/*
 * Runs a host-side cluster node that serves no TCP or HTTP handlers and only exchanges event bus
 * messages. It registers every concrete EventHandler from the host event package. When its
 * verticle is created, it sets VertxSystem.eventBusAddress from the local Hazelcast member's host,
 * using ActuatorSystem.getHostEventBusAddress, which is the same address the actuator publishes
 * host pushes to. It also listens on "HOST_GROUP".
 */
package com.norvivo.actuator.server.host;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.service.util.ResolverUtils;
import com.hazelcast.cluster.Member;

import io.vertx.core.Promise;
import io.vertx.core.Vertx;

import java.lang.reflect.Modifier;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class HostVertxServer extends VertxServer {

    public HostVertxServer() {
        // No address is passed here; the real one is set later in createVerticle.
        super(null);
    }

    @Override
    protected void initHandler() {
    }

    public Promise<Void> start() {
        // Delegates to the base start with port 0.
        return start(0);
    }

    @Override
    protected void initEventHandler() {
        Set<Class<?>> classes = ResolverUtils.find("com.norvivo.actuator.event.host", k -> !Modifier.isAbstract(k.getModifiers()) && EventHandler.class != k &&  EventHandler.class.isAssignableFrom(k));
        for (Class c : classes) {
            try {
                // Each handler needs a no-argument constructor; a class that fails to build is
                // printed and skipped.
                EventHandler eventHandler = (EventHandler) c.getDeclaredConstructor().newInstance();
                VertxSystem.addEvent(eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.initEventHandler();
    }

    @Override
    protected CommonVerticle createVerticle(Vertx vertx, int port) {
        // Each machine's host string yields its own address, so pushes for a host reach only the
        // nodes running on it.
        Member localMember = hazelcastClusterManager.getHazelcastInstance().getCluster().getLocalMember();
        VertxSystem.eventBusAddress = ActuatorSystem.getHostEventBusAddress(localMember.getAddress().getHost());
        return new CommonVerticle(port);
    }

    @Override
    protected void deployVerticleSucceeded(Vertx vertx, Promise<Void> startPromise) {
        LoggerFactory.getLogger(getClass()).info(getClass().getName() + " --> 部署成功");
        startPromise.complete();
    }

    @Override
    public Set<String> getEventBusAddress() {
        Set<String> address = super.getEventBusAddress();
        address.add("HOST_GROUP");
        return address;
    }
}
