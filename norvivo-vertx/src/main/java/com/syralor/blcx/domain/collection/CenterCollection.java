/*
 * Keeps the center server's shared static state: the game server nodes loaded from the database,
 * the highest role id handed out, a queue of recycled role ids, and the role-id strategy that init
 * picks. init must run first. Before it, createRoleId has no strategy to call and the node lookups
 * find nothing. Role ids map to servers by roleId % serverNodeNumber, so a role-id lookup only
 * finds a node whose database id equals that remainder.
 */
package com.syralor.blcx.domain.collection;

import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.config.TableConfig;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.model.center.recycleRole.RecycleRole;
import com.syralor.blcx.domain.model.center.recycleRole.dao.RecycleRoleDao;
import com.syralor.blcx.domain.model.center.serverNode.ServerNode;
import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;
import com.syralor.blcx.domain.model.center.serverNode.dao.ServerNodeDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenterCollection {

    /**
     * Highest role id issued so far, seeded in init from PlayerDao.selectMaxRoleId over the player
     * tables.
     */
    private static AtomicLong maxRoleId = new AtomicLong();
    /**
     * Recycled role ids with status 0 in the database; the recycling strategy takes them from the
     * head.
     */
    private static ConcurrentLinkedDeque<Long> recycleRoleIds = new ConcurrentLinkedDeque<>();
    private static Map<Long ,SimpleServerNode> serverNodeMap = new HashMap<>();
    /**
     * Strategy chosen once in init; the recycling variant replaces itself with plain increment
     * once the queue runs dry.
     */
    private static CreateRoleIdServer createRoleIdServer;
    /**
     * Startup requires exactly this many server nodes, and it is also the modulus that maps a role
     * id to its server id.
     */
    private static final int serverNodeNumber = 20;
    /**
     * Player0..Player9, chosen by the code's last character; Player10..Player19 (server ids 10..19)
     * are views of them, so whoever reads every player reads only these.
     */
    public static final int playerTableNumber = 10;

    /**
     * 初始化中心服数据
     */
    public static void init(){
        Logger logger = LoggerFactory.getLogger(CenterCollection.class);
        logger.info("initServerNode.........................");
        initServerNode();
        // 初始化角色id
        maxRoleId.set(PlayerDao.instance.selectMaxRoleId(playerTableNumber));
        // 初始化回收角色id
        List<RecycleRole> recycleRoles = RecycleRoleDao.instance.selectListBuStatus(0);
        // Only recycled roles with status 0 are queued; the recycling strategy marks each one it
        // uses as status 1.
        for (RecycleRole recycleRole : recycleRoles){
            recycleRoleIds.add(recycleRole.getRoleId());
        }
        // Development mode wins over recycling, so recycled ids are loaded but never used in that
        // mode.
        if(CoreConfig.develop){
            // 开发环境根据code生成角色id
            createRoleIdServer = new CreateRoleIdServer() {
                @Override
                public long createRoleId(String code) {
                    Character character = TableConfig.getCharacter(code);
                    long number = Long.parseLong(character.toString());
                    long mod = number < 10 ? 10 : 100;
                    long id;
                    // get and set on maxRoleId are separate calls, so the lock keeps two callers
                    // from computing the same id.
                    synchronized (this){
                        long lastId = maxRoleId.get();
                        System.out.println("lastId[" + lastId + "]...mod[" + mod + "]...........");
                        long remainder = lastId % mod;
                        long blockStart = (lastId / mod) * mod;
                        // This gives the smallest id above lastId whose remainder mod `mod` equals
                        // number. With lastId 4025 and number 9, the remainder is 5 and the block
                        // starts at 4020, giving 4029; with lastId 4029 the remainder equals 9,
                        // giving 4039.
                        id = blockStart + number + (remainder < number ? 0 : mod);
                        maxRoleId.set(id);
                    }
                    LoggerFactory.getLogger(getClass()).info("code[" + code + "]新建角色id[" + id + "]..............");
                    return id;
                }
            };
        }else if(recycleRoleIds.isEmpty()){
            // 设置生成roleId的策略为自增长
            createRoleIdServer = new CreateRoleIdServer() {
                @Override
                public long createRoleId(String code) {
                    return maxRoleId.incrementAndGet();
                }
            };
        }else{
            // 设置角色id的策略为优先回收的角色id
            createRoleIdServer = new CreateRoleIdServer() {
                @Override
                public long createRoleId(String code) {
                    Long id = recycleRoleIds.poll();
                    if(id != null){
                        // Marking the id as status 1 keeps a restart from queueing the same
                        // recycled id again.
                        RecycleRoleDao.instance.updateStatus(id, 1);
                        return id;
                    }
                    // 切换成自增长角色id的策略
                    createRoleIdServer = new CreateRoleIdServer() {
                        @Override
                        public long createRoleId(String code) {
                            return maxRoleId.incrementAndGet();
                        }
                    };
                    return maxRoleId.incrementAndGet();
                }
            };
        }
    }

    /**
     * 初始化服务节点map
     */
    private static void initServerNode(){
        List<ServerNode> serverNodes = ServerNodeDao.instance.selectList();
        Logger logger = LoggerFactory.getLogger(CenterCollection.class);
        logger.info("服务器节点数量["+serverNodes.size()+"]");
        // A node count other than serverNodeNumber ends the process with exit code 1.
        if(serverNodes.size() != serverNodeNumber){
            LoggerFactory.getLogger(CenterCollection.class).info("数据库中服务器节点数量跟serverNodeNumber[" + serverNodeNumber + "]不一致，启动失败................");
            System.exit(1);
        }
        for(ServerNode serverNode : serverNodes){
            SimpleServerNode simpleServerNode = new SimpleServerNode();
            simpleServerNode.setId(serverNode.getId());
            // A negative point falls back to the node id; RechargeCollection uses this point to
            // build the node's event address.
            simpleServerNode.setPoint(serverNode.getPoint() > -1 ? serverNode.getPoint() : serverNode.getId());
            simpleServerNode.setHost(serverNode.getHost());
            simpleServerNode.setPort(serverNode.getPort());
            simpleServerNode.setName(serverNode.getName());
            simpleServerNode.setWssHost(serverNode.getWssHost());
            simpleServerNode.setWssPort(serverNode.getWssPort());
            serverNodeMap.put((long)serverNode.getId(),simpleServerNode);
            logger.info("serverNodeMap[" + serverNode.getId() + "]........." + serverNode.getName() + "....." + simpleServerNode.getHost() + ":" + simpleServerNode.getPort());
        }
    }

    /**
     * 创建角色id，开发环境根据code生成，
     * 生产环境优先使用回收的角色id，否则自增生成
     */
    public static long createRoleId(String code){
        return createRoleIdServer.createRoleId(code);
    }

    /**
     * 根据服务器id，获取服务节点
     */
    public static SimpleServerNode getServerNode(Long serverId){
        return serverNodeMap.get(serverId);
    }

    /**
     * 根据玩家信息，获取服务节点
     */
    public static SimpleServerNode getServerNode(Player player){
        // A non-zero takeOverRoleId takes precedence over the player's own role id when choosing
        // the server.
        long roleId = player.getTakeOverRoleId() == 0 ?player.getRoleId() : player.getTakeOverRoleId();
        // A serverId of -1 means the server is derived from the role id; for role 4029 that is
        // 4029 % 20 = 9.
        Long serverId = player.getServerId() == -1 ? getServerId(roleId) : player.getServerId();
        return serverNodeMap.get(serverId);
    }

    /**
     * 根据角色id，获取服务节点
     */
    public static SimpleServerNode getServerNodeByRoleId(long roleId){
        Long serverId = getServerId(roleId);
        return serverNodeMap.get(serverId);
    }

    /**
     * 获取服务节点
     */
    public static Map<Long, SimpleServerNode> getServerNodeMap() {
        // Returns the live map, so any change a caller makes also changes later lookups.
        return serverNodeMap;
    }

    /**
     * 根据roleId获取serverId
     */
    public static Long getServerId(long roleId){
        // For role 4039 this gives 19.
        return roleId % serverNodeNumber;
    }

    public abstract static class CreateRoleIdServer{

        public abstract long createRoleId(String code);
    }

    /**
     * Runs the development-mode id formula once with lastId 4025; for a code whose character is 9
     * it prints 4029.
     */
    public static void main(String[] args) {
        String code="wym00009";
        Character character = TableConfig.getCharacter(code);
        long number = Long.parseLong(character.toString());
        long mod = number < 10 ? 10 : 100;
        maxRoleId.set(4025);
        long lastId = maxRoleId.get();
        System.out.println("lastId[" + lastId + "]...mod[" + mod + "]...........");
        long remainder = lastId % mod;
        long blockStart = (lastId / mod) * mod;
        long value = blockStart + number + (remainder < number ? 0 : mod);
        maxRoleId.set(value);
        System.out.println(value);
    }

}
