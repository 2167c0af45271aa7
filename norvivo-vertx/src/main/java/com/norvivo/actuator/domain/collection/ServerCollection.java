/*
 * Keeps every server node in memory, split by status: a status above -1 puts a node in the running
 * map, and any other status puts it in the disuse map. Both maps sort ids in descending order, so
 * paging and listing return the highest ids first. At class load, a static block reads every row
 * from SQLite, fills in missing names, sorts each row into a map and records the largest id. Add
 * and update change the maps first and then write the same node to SQLite. Lookups by id check the
 * running map before the disuse map.
 */
package com.norvivo.actuator.domain.collection;

import com.norvivo.actuator.domain.db.sqlite.core.SqliteHelper;
import com.norvivo.actuator.domain.model.host.HostNode;
import com.norvivo.actuator.domain.model.server.CommonServerNodeDeployment;
import com.norvivo.actuator.domain.model.server.ServerNode;
import com.norvivo.actuator.domain.model.server.ServerNodeDeployment;
import com.norvivo.actuator.domain.model.server.ServerNodeShape;
import com.norvivo.actuator.domain.model.server.SimpleServerNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 常驻于程序的节点信息集合
 *
 */
public class ServerCollection {

    private static final Logger logger = LoggerFactory.getLogger(ServerCollection.class);

    //运行的服务
    private static final ConcurrentSkipListMap<Integer, ServerNode> map = new ConcurrentSkipListMap<>((o1, o2) -> o2.compareTo(o1));
    //不使用的服务
    private static final ConcurrentSkipListMap<Integer, ServerNode> disuseMap = new ConcurrentSkipListMap<>((o1, o2) -> o2.compareTo(o1));

    /**
     * Set to the largest id found at load. If nothing has loaded, it stays 0 and the first
     * getMaxId call returns 1.
     */
    private static final AtomicInteger maxId = new AtomicInteger();

    //服务节点比较器
    private static final Comparator<ServerNode> comparator = Comparator.comparingInt(ServerNode::getId);

    //服务节点平台操作部署器
    private static final ServerNodeDeployment deployment = new CommonServerNodeDeployment();
    //数据集添加锁
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Uses the event bus value as the name of any node that has none. This runs only for rows read
     * at load.
     */
    private static final ServerNodeShape shape = new ServerNodeShape() {
        @Override
        public void shape(ServerNode serverNode) {
            if (serverNode.getName() == null) {
                serverNode.setName(serverNode.getEventBus());
            }
        }
    };

    static {
        lock.lock();
        try {
            // If the query or a row throws, the error is only logged. The maps keep the rows
            // already put, and maxId stays 0 because the set call is skipped.
            List<ServerNode> list = SqliteHelper.queryAllData(ServerNode.class);
            int max = 0;
            for(int i=0,len=list.size();i<len;i++) {
                ServerNode serverNode = list.get(i);
                shape.shape(serverNode);
                max = Math.max(max, serverNode.getId());
                if(serverNode.getStatus() > -1) {
                    map.put(serverNode.getId(), serverNode);
                } else {
                    disuseMap.put(serverNode.getId(), serverNode);
                }
            }
            maxId.set(max);
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     *
     * 获取服务页数据
     *
     */
    public static List<ServerNode> getPageList(int index, int size, boolean isDisuse) {
        // index counts from 1. With index 3 and size 10, the first 20 nodes are skipped. An index
        // of 1 or less gives an offset of 0. If the offset reaches the map size, the shared empty
        // list is returned.
        ConcurrentSkipListMap<Integer, ServerNode> m = isDisuse ? disuseMap : map;
        //跳过的数量
        int number = size * (index - 1);
        //得到偏移因子
        number = number > 0 ? number : 0;
        //分页逻辑
        if(m.size() > number) {
            // 得到截取的firstKey
            Integer toKey = null;
            // 偏移量不为0
            if (number != 0) {
                // The counter drops once per entry and hits -1 on the entry right after the
                // skipped ones. With an offset of 20, that is the 21st entry, and its key becomes
                // the inclusive start of the tail map.
                Iterator<Map.Entry<Integer,ServerNode>> iterator = m.entrySet().iterator();
                Map.Entry<Integer,ServerNode> entry;
                while(iterator.hasNext()){
                    entry = iterator.next();
                    --number;
                    if(number == -1) {
                        toKey = entry.getKey();
                        break;
                    }
                }
            } else { //偏移量为0
                toKey = m.firstKey();
            }

            //最后得到截取后的map
            ConcurrentNavigableMap<Integer,ServerNode> tailMap = m.tailMap(toKey, true);
            // Copies at most size nodes from the start key onward, stopping when the countdown
            // reaches zero.
            List<ServerNode> list = new ArrayList<>(size);
            for (Map.Entry<Integer, ServerNode> entry : tailMap.entrySet()) {
                list.add(entry.getValue());
                if(--size == 0) {
                    break;
                }
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * 添加一个服务
     */
    public static boolean addServerNode(ServerNode serverNode) {
        // A node is put into one map by its status; updateServerNode moves it when its status
        // changes.
        if(serverNode.getStatus() > -1) {
            map.put(serverNode.getId(), serverNode);
        } else {
            disuseMap.put(serverNode.getId(), serverNode);
        }
        // The memory maps change before the SQLite insert runs. The method returns true whatever
        // the insert does.
        SqliteHelper.insertData(ServerNode.class, List.of(serverNode));
        return true;
    }

    public static boolean updateServerNode(ServerNode serverNode) {
        // The node is put in the map that matches its current status and removed from the other,
        // so after this call its id sits in only one of them.
        if(serverNode.getStatus() > -1) {
            map.put(serverNode.getId(), serverNode);
            disuseMap.remove(serverNode.getId());
        } else {
            disuseMap.put(serverNode.getId(), serverNode);
            map.remove(serverNode.getId());
        }
        SqliteHelper.updateData(ServerNode.class, List.of(serverNode));
        return true;
    }

    /**
     * Only the pid is copied, onto the stored instance found in either map. An unknown id writes
     * nothing and still returns true.
     */
    public static boolean updateServerNode(SimpleServerNode simpleServerNode) {
        ServerNode serverNode = map.get(simpleServerNode.getId());
        serverNode = serverNode != null ? serverNode : disuseMap.get(simpleServerNode.getId());
        if(serverNode != null) {
            serverNode.setPid(simpleServerNode.getPid());
            SqliteHelper.updateData(ServerNode.class, List.of(serverNode));
        }
        return true;
    }

    /**
     * 获取一个服务
     */
    public static ServerNode getServerNode(int id) {
        // A running node takes precedence over a disused node with the same id.
        return map.get(id) != null ? map.get(id) : disuseMap.get(id);
    }

    /**
     * The result follows the order of ids. Ids found in neither map are skipped, so the list can
     * be shorter than ids.
     */
    public static List<ServerNode> getServerNodes(List<Integer> ids) {
        int size = ids.size();
        List<ServerNode> list = new ArrayList<>(size);
        for(int i=0;i<size;i++) {
            Integer id = ids.get(i);
            ServerNode serverNode = map.get(id);
            serverNode = serverNode != null ? serverNode : disuseMap.get(id);
            if(serverNode != null) {
                list.add(serverNode);
            }
        }
        return list;
    }

    public static int getMaxId() {
        // Each call uses up one id, even if that id is never stored. If 7 was the largest id
        // loaded, the first call returns 8 and the next returns 9.
        return maxId.incrementAndGet();
    }

    /**
     * Running nodes come first and disused nodes follow, each group from the highest id down. host
     * must not be null, since equals is called on it.
     */
    public static List<ServerNode> getServerNodes(String host, boolean containsDisuse) {
        List<ServerNode> list = new ArrayList<>();
        for(Map.Entry<Integer, ServerNode> entry : map.entrySet()) {
            ServerNode serverNode = entry.getValue();
            if(host.equals(serverNode.getHost())) {
                list.add(serverNode);
            }
        }
        if(containsDisuse) {
            for(Map.Entry<Integer, ServerNode> entry : disuseMap.entrySet()) {
                ServerNode serverNode = entry.getValue();
                if(host.equals(serverNode.getHost())) {
                    list.add(serverNode);
                }
            }
        }
        return list;
    }

    /**
     * The list is a fresh copy, so changing it leaves the map unchanged.
     */
    public static List<ServerNode> getServerNodes(boolean isDisuse) {
        ConcurrentSkipListMap<Integer, ServerNode> mm = isDisuse ? disuseMap : map;
        List<ServerNode> list = new ArrayList<>();
        for(Map.Entry<Integer, ServerNode> entry : mm.entrySet()) {
            ServerNode serverNode = entry.getValue();
            list.add(serverNode);
        }
        return list;
    }

    public static int total(boolean isDisuse) {
        return isDisuse ? disuseMap.size() : map.size();
    }

    /**
     * 获取目标主机已使用信息
     */
    public static void fetchHostInfo(HostNode hostNode) {
        // Counts only running nodes on this host and sums their design memory. The result
        // overwrites the host's previous values.
        String host = hostNode.getHost();
        int serverNumber = 0;
        int useMemory = 0;
        for(Map.Entry<Integer, ServerNode> entry : map.entrySet()) {
            ServerNode serverNode = entry.getValue();
            if(host.equals(serverNode.getHost())) {
                ++serverNumber;
                useMemory += serverNode.getDesignMemory();
            }
        }
        hostNode.setUseMemory(useMemory);
        hostNode.setServerNumber(serverNumber);
    }

}
