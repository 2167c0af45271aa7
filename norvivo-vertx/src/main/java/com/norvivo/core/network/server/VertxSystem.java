/*
 * Holds process-wide static configuration and registries for the server: handler maps keyed by
 * integer code or by string, session factories, encryption, the shutdown hook and connection
 * limits. addEvent derives an event handler's code from its class name and refuses duplicates by
 * ending the process. getEventClassCode turns the registered event handlers into Java source text
 * for a router class. Helper methods convert the bus address and the handler class names into
 * identifier form.
 */
package com.norvivo.core.network.server;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.network.server.http.handler.HttpServerHandler;
import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.server.tcp.handler.ClientHandler;
import com.norvivo.core.network.server.tcp.handler.ServerHandler;
import com.norvivo.core.network.session.http.AbstractHttpSession;
import com.norvivo.core.network.session.http.AbstractHttpSessionFactory;
import com.norvivo.core.network.session.http.DefaultHttpSessionFactory;
import com.norvivo.core.network.session.tcp.AbstractTcpSession;
import com.norvivo.core.network.session.tcp.AbstractTcpSessionFactory;
import com.norvivo.core.service.encrypt.Encrypt;
import com.google.protobuf.MessageLite;

import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.traffic.GlobalTrafficShapingHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * vert服务器配置
 *
 */
public class VertxSystem {

    /**
     * vert集群消息地址
     */
    public static String eventBusAddress;

    /**
     * 加密工具类
     */
    public static Encrypt encrypt;

    /**
     * 服务器关闭钩子
     */
    public static VertxShutdown vertxShutdown;

    /**
     * 服务器通道工厂
     */
    public static VertxChannelFactory channelFactory = () -> NioServerSocketChannel::new;

    /**
     * 默认TCP会话工厂
     */
    public static AbstractTcpSessionFactory<? extends Serializable, ? extends AbstractTcpSession<? extends Serializable>> tcpSessionFactory;
    /**
     * Http会话工厂
     */
    @SuppressWarnings("rawtypes")
    public static AbstractHttpSessionFactory httpSessionFactory = new DefaultHttpSessionFactory();


    /**
     * TCP-服务器消息处理器Map
     */
    public static final Map<Integer, ServerHandler<? extends MessageLite, ? extends MessageLite, ? extends AbstractTcpSession<? extends Serializable>, ? extends MessageContext<?, ?, ?>>> serverHandlerMap = new HashMap<>();

    /**
     * TCP-客户端消息处理器Map
     */
    public static final Map<Integer, ClientHandler<? extends MessageLite>> clientHandlerMap = new HashMap<>();

    /**
     * vert事件Map
     */
    public static final Map<Integer, EventHandler<?>> eventMap = new HashMap<>();

    /**
     * HTTP-服务器消息处理器Map
     */
    public static final Map<String, HttpServerHandler<? extends AbstractHttpSession, ?>> httpServerMap = new HashMap<>();

    /**
     * 流量控制
     */
    public static boolean isTrafficShaping = false;

    /**
     * 单例流量整形处理程序
     */
    public static GlobalTrafficShapingHandler trafficShapingHandler;

    /**
     * 工作线程数量,大于0时生效
     */
    public static int workerGroupNumber = 0;


    /**
     * 压缩限制
     */
    public static int compressLimit = 1024;

    /**
     * 访问频率限制
     */
    public static int frequencyLimit = 100;

    /**
     * 超时显示
     */
    public static long warningTime = 1000;

    /**
     * 空闲读秒数，超过多少秒没有读取就关闭连接
     */
    public static int idleReaderSeconds = 600;

    /**
     * 空闲写入秒数，超过多少秒没有写入就关闭连接
     */
    public static final int idleWriterSeconds = 0;

    /**
     * 空闲读写秒数
     */
    public static final int idleAllSeconds = 0;

    /**
     * access私钥
     */
    public static byte[] wssKey;


    /**
     * access私钥密钥
     */
    public static String wssPassword;

    /**
     * 添加事件处理器
     *
     * @param eventHandler EventHandler
     */
    public static void addEvent(EventHandler eventHandler) {
        // The code depends only on the fully qualified class name, so two instances of the same
        // class collide just as two classes whose names hash to the same value do.
        int code = getEventHandlerCode(eventHandler.getClass());
        EventHandler<?> registered = eventMap.get(code);
        if (registered != null) {
            LoggerFactory.getLogger(VertxSystem.class).error("EventHandler...............[" + registered.getClass().getName() + "], [" + eventHandler.getClass().getName() + "]");
            // Any collision, including registering the same class twice, logs both class names and
            // exits the JVM with status 0 before the map is touched.
            System.exit(0);
        }
        eventMap.put(code, eventHandler);
    }

    /**
     * 获取EventHandler HashCode
     *
     * @param type EventHandler<T>
     * @return EventHandler Code
     */
    public static int getEventHandlerCode(Class<? extends EventHandler> type) {
        // String.hashCode is fixed by the Java specification, so every node computes the same code
        // for a given class name; abs folds negative hashes to their positive value.
        return Math.abs(type.getName().hashCode());
    }

    /**
     * 生成事件路由类代码
     *
     * @return 类代码
     */
    public static String getEventClassCode() {
        String fieldFormat = "\tpublic static final EventRouter %s = new EventRouter(%s, %s);\n";
        StringBuilder fieldSb = new StringBuilder();
        // The bus address serves as both the constant's name and its quoted value, so it has to be
        // a valid Java identifier.
        fieldSb.append("\tprivate static final String ").append(eventBusAddress).append(" = \"").append(eventBusAddress).append("\";\n");
        Map<EventHandler<?>, Integer> codeMap = new HashMap<>(eventMap.size());
        List<EventHandler<?>> list = new ArrayList<>(eventMap.size());
        for (Map.Entry<Integer, EventHandler<?>> entry : eventMap.entrySet()) {
            // Only positive codes are emitted, so entries stored under zero or negative codes are
            // left out.
            if (entry.getKey() > 0) {
                list.add(entry.getValue());
                codeMap.put(entry.getValue(), entry.getKey());
            }
        }
        // Sorting by simple class name keeps the output order stable whatever order the HashMap
        // iterates in.
        Collections.sort(list, Comparator.comparing(o1 -> o1.getClass().getSimpleName()));
        for (EventHandler<?> eventHandler : list) {
            // For example, the address game_server and a handler LoginEvent with code 123 give:
            // public static final EventRouter LOGIN = new EventRouter(game_server, 123); the
            // address goes in unquoted, so it refers to the constant declared first.
            fieldSb.append(String.format(fieldFormat, toEventFiledName(eventHandler.getClass().getSimpleName()), eventBusAddress, codeMap.get(eventHandler)));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\nimport com.norvivo.core.network.server.EventRouter;\n");
        sb.append("public class ").append(toEventAddressClassName()).append(" {\n");
        sb.append(fieldSb.toString());
        sb.append("}");
        return sb.toString();
    }

    /**
     * event class name
     *
     * @return class name
     */
    private static String toEventAddressClassName() {
        // An underscore at index 0 does not count, so such an address takes the plain-suffix
        // branch.
        if (eventBusAddress.indexOf("_") > 0) {
            StringBuilder sb = new StringBuilder();
            String name = eventBusAddress.toLowerCase();
            boolean toUpperCase = true;
            // Lowercases the address, drops underscores and capitalizes the first letter and each
            // letter after an underscore, so game_server becomes GameServerEventRouter; an address
            // with no underscore, such as lobby, becomes lobbyEventRouter with its case unchanged.
            for (int i = 0, len = name.length(); i < len; i++) {
                char c = name.charAt(i);
                if (c == '_') {
                    toUpperCase = true;
                } else {
                    sb.append(toUpperCase ? Character.toUpperCase(c) : c);
                    toUpperCase = false;
                }
            }
            return sb.toString() + "EventRouter";
        } else {
            return eventBusAddress + "EventRouter";
        }
    }

    /**
     * event class filed name
     *
     * @return class filed name
     */
    private static String toEventFiledName(String name) {
        StringBuilder sb = new StringBuilder();
        String tag = "Event";
        // Only a trailing Event is stripped; a name ending in Handler keeps that word.
        if (name.endsWith(tag)) {
            name = name.substring(0, name.length() - tag.length());
        }
        for (int i = 0, len = name.length(); i < len; i++) {
            char c = name.charAt(i);
            // Each uppercase letter after the first starts a new underscore-separated word and
            // every letter is uppercased: PlayerLoginEvent becomes PLAYER_LOGIN, and
            // ServerNodeInfoEventHandler becomes SERVER_NODE_INFO_EVENT_HANDLER.
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(c);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
