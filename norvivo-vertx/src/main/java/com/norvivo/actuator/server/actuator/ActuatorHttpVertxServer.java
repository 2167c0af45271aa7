/*
 * Runs the actuator node's HTTP server on the clustered Vert.x setup. On construction it empties
 * loose files from the working directory's file-uploads folder. On start it registers the event
 * handlers found in the actuator event package plus ActuatorHostEventHandler. When
 * ActuatorSystem.check accepts the domain and port, it adds the concrete router classes from the
 * ActuatorUIRouter package to the verticle. After deployment it listens to Hazelcast membership
 * and pushes each host's server ids to that host's event bus address, first for the hosts already
 * in HostCollection and then on every member join or leave.
 */
package com.norvivo.actuator.server.actuator;

import com.norvivo.actuator.ActuatorSystem;
import com.norvivo.actuator.config.ActuatorConfigType;
import com.norvivo.actuator.config.ActuatorConfigs;
import com.norvivo.actuator.domain.collection.HostCollection;
import com.norvivo.actuator.domain.collection.ServerCollection;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.event.host.ActuatorHostEventHandler;
import com.norvivo.actuator.event.host.HostInfoPushEventHandler;
import com.norvivo.actuator.router.ActuatorUIRouter;
import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.http.HttpVerticle;
import com.norvivo.core.network.server.http.HttpVertxServer;
import com.norvivo.core.network.server.http.router.AbstractHttpRouter;
import com.norvivo.core.service.util.ResolverUtils;
import com.hazelcast.cluster.Member;
import com.hazelcast.cluster.MembershipEvent;
import com.hazelcast.cluster.MembershipListener;
import com.hazelcast.core.HazelcastInstance;

import io.vertx.core.Promise;
import io.vertx.core.Vertx;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActuatorHttpVertxServer extends HttpVertxServer {

    private String domain;

    public ActuatorHttpVertxServer(String domain) {
        super("ACTUATOR");
        this.domain = domain;
        clearTempUploadFile();
    }

    public ActuatorHttpVertxServer(String domain, String eventBusAddress) {
        super(eventBusAddress);
        this.domain = domain;
        clearTempUploadFile();
    }

    @Override
    protected CommonVerticle createVerticle(Vertx vertx, int port) {
        // Router classes are added to the inherited routeHandlerClasses only when the check
        // passes; otherwise the verticle is built with whatever that collection already holds.
        boolean check = ActuatorSystem.check(domain, port);
        if (check) {
            // Only concrete AbstractHttpRouter subclasses in the package of ActuatorUIRouter are
            // picked, so abstract base routers there are skipped.
            Set<Class<?>> classes = ResolverUtils.find(ActuatorUIRouter.class.getPackageName() ,k -> !Modifier.isAbstract(k.getModifiers()) && AbstractHttpRouter.class.isAssignableFrom(k));
            for (Class c : classes) {
                routeHandlerClasses.add(c);
            }
        }
        return new HttpVerticle(port, routeHandlerClasses);
    }

    @Override
    protected void deployVerticleSucceeded(Vertx vertx, Promise<Void> startPromise) {
        // The listener is registered before the initial loop, so hosts joining later are covered
        // by memberAdded, while the loop covers hosts already known to HostCollection.
        addMembershipListener();
        List<? extends HostNode> hostNodes = HostCollection.getHostNodes();
        int len = hostNodes.size();
        for (int i = 0; i < len; i++) {
            notifyHost(hostNodes.get(i).getHost());
        }
        LoggerFactory.getLogger(getClass()).info(getClass().getName() + " --> 部署成功");
        // The start promise completes only after every initial push has been published.
        startPromise.complete();
    }


    @Override
    protected void initEventHandler() {
        Set<Class<?>> classes = ResolverUtils.find("com.norvivo.actuator.event.actuator", k -> !Modifier.isAbstract(k.getModifiers()) && EventHandler.class != k &&  EventHandler.class.isAssignableFrom(k));
        for (Class c : classes) {
            try {
                // Each handler needs a no-argument constructor; a class that fails to build is
                // printed and skipped, and the rest are still registered.
                EventHandler eventHandler = (EventHandler) c.getDeclaredConstructor().newInstance();
                VertxSystem.addEvent(eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The host agents report to the actuator through this handler of the host package.
        VertxSystem.addEvent(new ActuatorHostEventHandler());
        // All handlers are added before the base class's own event handler setup runs.
        super.initEventHandler();
    }

    @Override
    public Set<String> getEventBusAddress() {
        // The set returned by the superclass is changed in place, so it must be modifiable.
        Set<String> address = super.getEventBusAddress();
        address.add("ACTUATOR");
        return address;
    }

    private void addMembershipListener() {
        HazelcastInstance hazelcastInstance = hazelcastClusterManager.getHazelcastInstance();
        hazelcastInstance.getCluster().addMembershipListener(new MembershipListener() {
            private Logger logger = LoggerFactory.getLogger(getClass());

            @Override
            public void memberAdded(MembershipEvent membershipEvent) {
                logger.info("监听到节点加入:" + membershipEvent);
                Member member = membershipEvent.getMember();
                notifyHost(member.getAddress().getHost());
            }

            @Override
            public void memberRemoved(MembershipEvent membershipEvent) {
                logger.info("监听到节点移除:" + membershipEvent);
                Member member = membershipEvent.getMember();
                // A removed member's host is still notified, because other server nodes may remain
                // on that machine and need a fresh id list.
                notifyHost(member.getAddress().getHost());
            }
        });
    }

    /**
     * Sends nothing when the host has no server nodes. With nodes 3 and 7 on the host, the message
     * carries ids [3, 7] and the configured address format.
     */
    private void notifyHost(String host) {
        List<ServerNode> serverNodes = ServerCollection.getServerNodes(host, false);
        int size = serverNodes.size();
        if (size > 0) {
            List<Integer> ids = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ids.add(serverNodes.get(i).getId());
            }
            HostInfoPushEventHandler.Message message = new HostInfoPushEventHandler.Message();
            message.ids = ids;
            message.eventBusAddressFormat = ActuatorConfigs.getConfigStrValue(ActuatorConfigType.eventBusAddressFormat, "server_${id}");
            int eventHandlerCode = VertxSystem.getEventHandlerCode(HostInfoPushEventHandler.class);
            // The handler code makes the receiving host dispatch the message to its
            // HostInfoPushEventHandler. The address is built from the host the same way
            // HostVertxServer builds its own address.
            EventRouter eventRouter = new EventRouter(ActuatorSystem.getHostEventBusAddress(host), eventHandlerCode);
            VertxServer.getEventBusServer().publish(eventRouter, message);
        }
    }

    private void clearTempUploadFile() {
        // For example, a process started in /opt/app clears /opt/app/file-uploads.
        String fileUploadPath = System.getProperty("user.dir") + File.separator + "file-uploads";
        File dir = new File(fileUploadPath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                LoggerFactory.getLogger(getClass()).info("清理上传临时文件目录: " + fileUploadPath + ", size :" + files.length);
                for (int i = 0, len = files.length; i < len; i++) {
                    // Only plain files directly in the folder are deleted; subfolders and their
                    // contents stay, and failed deletes are ignored.
                    if (files[i].isFile()) {
                        files[i].delete();
                    }
                }
            }
        }
    }
}
