/*
 * Configures the TCP server side by writing to the shared static settings in VertxSystem and by
 * registering message handlers. The constructor installs a default channel factory. initHandler
 * scans serverHandlerPackage for concrete ServerHandler subclasses that carry HandlerAnnotation,
 * creates and initializes each one, attaches a validator, and stores it under the annotation's
 * messageId. The setters write static VertxSystem fields, so their values are shared by every
 * server in the same JVM.
 */
package com.norvivo.core.network.server.tcp;

import com.norvivo.core.annotation.HandlerAnnotation;
import com.norvivo.core.network.server.CommonVerticle;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.network.server.VertxSystem;
import com.norvivo.core.network.server.tcp.handler.HandlerValidate;
import com.norvivo.core.network.server.tcp.handler.ServerHandler;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;
import com.norvivo.core.network.session.tcp.AbstractTcpSessionFactory;
import com.norvivo.core.service.util.ResolverUtils;

import io.vertx.core.Vertx;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.Set;

public class TcpVertxServer extends VertxServer {

    private String serverHandlerPackage;

    public TcpVertxServer(String eventBusAddress) {
        super(eventBusAddress);

        //设定默认
        VertxSystem.channelFactory = () -> NioServerSocketChannelSession::new;
    }

    /**
     * 初始化消息处理类
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initHandler() {
        // serverHandlerPackage must be set through setServerHandlerPackage before this runs;
        // abstract classes are filtered out because they cannot be instantiated.
        Set<Class<?>> classes = ResolverUtils.find(serverHandlerPackage, k -> {
            //是否是子类
            return !Modifier.isAbstract(k.getModifiers()) && ServerHandler.class.isAssignableFrom(k);
        });

        for (Class c : classes) {
            try {
                // Concrete handlers without the annotation are skipped and never registered.
                HandlerAnnotation annotation = (HandlerAnnotation) c.getAnnotation(HandlerAnnotation.class);
                if (annotation != null) {
                    // Needs a public or accessible no-argument constructor; init() then resolves
                    // the request and append prototypes from the handler's generic type arguments.
                    ServerHandler serverHandler = (ServerHandler) c.getDeclaredConstructor().newInstance();
                    serverHandler.init();

                    // A validator that the handler set itself during construction or init() is
                    // kept; only otherwise is the annotation's validator class instantiated.
                    if (serverHandler.getHandlerValidate() == null && annotation.validate() != null) {
                        serverHandler.setHandlerValidate((HandlerValidate<?, ?, ?, ?>) annotation.validate().getDeclaredConstructor().newInstance());
                    }

                    // Dispatch looks the handler up by this messageId, so two annotated classes
                    // with the same id compete for one entry.
                    VertxSystem.serverHandlerMap.put(annotation.messageId(), serverHandler);
                }
            } catch (Exception e) {
                // A failure for one class is printed and only that class is left unregistered;
                // scanning continues with the rest.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected CommonVerticle createVerticle(Vertx vertx, int port) {
        return null;
    }

    /*******************************[参数设定]**************************************/

    public void setServerHandlerPackage(String serverHandlerPackage) {
        this.serverHandlerPackage = serverHandlerPackage;
    }

    /**
     * 自定义会话工厂
     *
     * @param sessionFactory
     */
    public void setSessionFactory(AbstractTcpSessionFactory<? extends Serializable, ? extends AbstractTcpSession<? extends Serializable>> sessionFactory) {
        // Replaces the shared session factory for every TCP server in the JVM.
        VertxSystem.tcpSessionFactory = sessionFactory;
    }

    public void setCompressLimit(int compressLimit) {
        // Payload size in bytes above which MessageContext.response compresses outgoing data.
        VertxSystem.compressLimit = compressLimit;
    }

    public void setFrequencyLimit(int frequencyLimit) {
        VertxSystem.frequencyLimit = frequencyLimit;
    }

    public void setIdleReaderSeconds(int idleReaderSeconds) {
        VertxSystem.idleReaderSeconds = idleReaderSeconds;
    }

    public void setWarningTime(long warningTime) {
        // Elapsed milliseconds above which ServerHandler.dispatch reports a timeout warning to the
        // session.
        VertxSystem.warningTime = warningTime;
    }

    public void setWorkerGroupNumber(int workerGroupNumber) {
        VertxSystem.workerGroupNumber = workerGroupNumber;
    }

}
