/*
 * Keeps the known host nodes in memory, keyed by host address. They are loaded once from the
 * SQLite HostNode table when the class initializes, and each add, update and remove is written
 * through to that table. The class also builds a SimpleHostNode for the running process from three
 * sources: the cluster member, the JVM runtime name and, on Linux, /proc/meminfo.
 */
package com.norvivo.actuator.domain.collection;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.domain.model.host.SimpleHostNode;
import com.norvivo.core.network.server.VertxServer;
import com.norvivo.core.service.shell.ShellExecutor;
import com.hazelcast.cluster.Member;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本机节点管理
 */
public class HostCollection {

    private static final Logger logger = LoggerFactory.getLogger(HostCollection.class);
    /**
     * Sorted by host string, with one entry per host; a later put replaces the earlier node.
     */
    private static final ConcurrentSkipListMap<String, HostNode> hostMap = new ConcurrentSkipListMap<>();
    private static final ReentrantLock lock = new ReentrantLock();

    static {
        lock.lock();
        try {

            List<HostNode> hostNodes = SqliteHelper.queryAllData(HostNode.class);
            for (int i = 0, len = hostNodes.size(); i < len; i++) {
                HostNode hostNode = hostNodes.get(i);
                hostMap.put(hostNode.getHost(), hostNode);
            }
        } catch (Exception e) {
            // A load failure is only logged, and the map keeps whatever was put before the error.
            logger.error("", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取当前节点信息
     *
     * @return
     */
    public static SimpleHostNode getLocalSimpleHostNode() {
        Member localMember = VertxServer.getLocalMember();
        SimpleHostNode node = new SimpleHostNode();
        node.setUuid(localMember.getUuid().toString());

        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        String name = runtime.getName(); // format: "pid@hostname"
        int index = name.indexOf("@");
        long pid = 0;
        // pid stays 0 when the name has no '@'. Otherwise the part before it must parse as a long,
        // or NumberFormatException propagates.
        if (index > -1) {
            pid = Long.parseLong(name.substring(0, index));
        }
        node.setPid(pid);

        // The host comes from the cluster member's address, not from the JVM name.
        node.setHost(localMember.getAddress().getHost());

        int totalMemory = getTotalMemory();
        node.setTotalMemory(totalMemory);

        return node;
    }

    /**
     * 获取节点信息
     *
     * @param host
     * @return
     */
    public static HostNode getHostNode(String host) {
        return hostMap.get(host);
    }

    /**
     * 获取所有节点
     *
     * @return
     */
    public static List<HostNode> getHostNodes() {
        // Builds a new list in host order, so changes to it do not touch the map.
        List<HostNode> list = new ArrayList<>(hostMap.size());
        for (Map.Entry<String, HostNode> entry : hostMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public static List<HostNode> getHostNodes(String channel) {
        List<HostNode> list = new ArrayList<>();
        for (Map.Entry<String, HostNode> entry : hostMap.entrySet()) {
            HostNode hostNode = entry.getValue();
            // Hosts whose channel list is null never match.
            if (hostNode.getChannels() != null && hostNode.getChannels().contains(channel)) {
                list.add(hostNode);
            }
        }
        return list;
    }

    /**
     * 添加节点
     *
     * @param hostNode 添加的节点
     * @return
     */
    public static boolean addHostNode(HostNode hostNode) {
        // Replaces any in-memory node for the same host but always issues an insert.
        hostMap.put(hostNode.getHost(), hostNode);
        SqliteHelper.insertData(HostNode.class, List.of(hostNode));
        return true;
    }

    public static boolean updateHostNode(HostNode hostNode) {
        // put runs first, so the map holds the new node in both branches. A null previous value
        // means the host was new, and it is inserted through addHostNode (its second put is
        // harmless); otherwise the row is updated.
        HostNode res = hostMap.put(hostNode.getHost(), hostNode);
        if (res == null) {
            return addHostNode(hostNode);
        }
        SqliteHelper.updateData(HostNode.class, List.of(hostNode));
        return true;
    }

    /**
     * 移除节点
     *
     * @param host 移除的节点
     * @return
     */
    public static boolean removeHostNode(String host) {
        // The row is deleted only when the host was in memory, using the removed node. An unknown
        // host returns false and touches nothing.
        HostNode hostNode = hostMap.remove(host);
        if (hostNode != null) {
            SqliteHelper.deleteData(HostNode.class, List.of(hostNode));
            return true;
        }
        return false;
    }

    /**
     * Returns total memory in MB (the kB figure divided by 1024) on Linux, and 0 elsewhere or when
     * no line is read.
     */
    private static int getTotalMemory() {
        int totalMemory = 0;
        String property = System.getProperties().getProperty("os.name");
        if (property.startsWith("Linux")) {
            String shell = "cat /proc/meminfo | grep MemTotal";
            List<String> lines = new ArrayList<>();
            ShellExecutor.execute(shell, lines);
            if (!lines.isEmpty()) {
                // For "MemTotal:      16384000 kB", empty tokens are skipped and the non-empty
                // ones are MemTotal:, 16384000 and kB. The token at index 1 gives 16384000 / 1024
                // = 16000.
                String[] array = lines.get(0).replace("  ", " ").split(" ");
                int index = 0;
                for (String item : array) {
                    item = item.trim();
                    if (item.length() > 0) {
                        if (index == 1) {
                            totalMemory = Integer.parseInt(item) / 1024;
                            break;
                        }
                        index++;
                    }
                }
            }
        }
        return totalMemory;
    }


}
