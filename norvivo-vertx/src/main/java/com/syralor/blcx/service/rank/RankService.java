/*
 * Builds leaderboards for each public rank type, merges changed players into them, and pushes them
 * to every server node. initAllRank must run before updateAllRank, because updateRank reads the
 * existing list for its type from rankMap. updateAllRank drains the changes gathered in
 * changeRoleCollector and applies them to every public rank type. Each list is re-sorted and cut
 * to the rankShowNum config value. noticeServerSendRankReward sends the current rankMap to each
 * node over the event bus.
 */
package com.syralor.blcx.service.rank;

import com.norvivo.core.network.event.EventRouter;
import com.norvivo.core.network.server.VertxServer;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.common.event.rank.SendRankRewardRequestData;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.PlayerQueryResult;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.model.center.serverNode.SimpleServerNode;
import com.syralor.blcx.domain.res.ResCollection;
import com.syralor.blcx.event.BlcxServerEventRouter;
import com.syralor.blcx.service.player.PlayerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RankService {
    public static Logger logger = LoggerFactory.getLogger(RankService.class);
    /**
     * Each rank type maps to a list that is replaced, not edited, on every init or update.
     */
    private final Map<RankType, List<PlayerBase>> rankMap = new HashMap<>();

    /**
     * A concurrent map keyed by role id, so changed players can be recorded while updates run. A
     * later put for the same role overwrites the earlier one.
     */
    private final Map<Long, PlayerBase> changeRoleCollector = new ConcurrentHashMap<>();

    public static RankService getInstance(){
        return RankService.ServiceHolder.instance;
    }

    public void initAllRank() {
        for (RankType rankType : RankType.getRankTypeByPublic(true)){
            initRank(rankType);
        }
    }

    public void initRank(RankType rankType){
        // Each player table supplies up to rankShowNum players; the merged list is sorted and cut
        // back to rankShowNum.
        int rankShowNum =  (int) ResCollection.gameConfigMap.get("rankShowNum").getValue();
        List<PlayerBase> playerBaseList = new ArrayList<>(rankShowNum);
        long dataPackTIme = 0 ;
        long dbIOTime = 0 ;
        long startTime = System.currentTimeMillis();
        for(int i = 0; i < CenterCollection.playerTableNumber; i++){
            PlayerQueryResult result = PlayerDao.instance.selectPlayerRank(i,rankType,rankShowNum);
            dbIOTime += result.getDbIOTime() ;
            dataPackTIme += result.getDataPackTime();
            playerBaseList.addAll(result.getData().stream().map(PlayerService::playerToPlayerBase).collect(Collectors.toList()));
        }
        rankType.sortRank(playerBaseList);
        List<PlayerBase> rankList = new ArrayList<>();
        // If the tables return fewer rows than rankShowNum, all of them are kept. For example, 40
        // rows with a limit of 100 gives a board of 40.
        int rankSize = rankShowNum > playerBaseList.size() ? playerBaseList.size() : rankShowNum;
        for (int i = 0; i < rankSize; i++) {
            rankList.add(playerBaseList.get(i));
        }
        rankMap.put(rankType,rankList);
        long totalTime = System.currentTimeMillis() - startTime ;
        logger.info("{}初始化完成，排行榜玩家数量：{}，总耗时：{}ms，数据库IO耗时：{}ms，数据库数据封装耗时：{}ms"
                ,rankType.getDesc(),rankList.size(),totalTime,dbIOTime,dataPackTIme);
    }

    public void updateAllRank(){
        // Takes a snapshot of the collected changes, then removes those role ids from the
        // collector so each change is applied once.
        Map<Long,PlayerBase> updatePlayerMap = changeRoleCollector.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(), e ->  e.getValue()));
        updatePlayerMap.keySet().forEach(roleId -> changeRoleCollector.remove(roleId));
        for (RankType rankType : RankType.getRankTypeByPublic(true)){
            // Each rank type gets its own copy of the snapshot.
            updateRank(rankType,updatePlayerMap.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(),e -> e.getValue())));
        }
    }

    public void updateRank(RankType rankType, Map<Long, PlayerBase> updatePlayerMap) {
        Set<Long> alreadyAddChangePlayerSet = new HashSet<>();
        // Works on a copy, so the list in rankMap stays unchanged until the final put.
        List<PlayerBase> oldRankList = rankMap.get(rankType).stream().collect(Collectors.toList());
        long minScore = rankType.getMinScore(oldRankList);
        for(int i = 0 ; i < oldRankList.size() ; i ++){
            PlayerBase curPlayer = oldRankList.get(i);
            // A changed player already on the board replaces its old entry in place and is marked
            // so it is not added twice. The threshold is adjusted through updateMinScore using the
            // old entry.
            if(updatePlayerMap.keySet().contains(curPlayer.getRoleId())){
                alreadyAddChangePlayerSet.add(curPlayer.getRoleId());
                PlayerBase updatePlayer = updatePlayerMap.get(curPlayer.getRoleId());
                oldRankList.set(i,updatePlayer);
                minScore = rankType.updateMinScore(minScore,curPlayer);

            }
        }

        // Changed players not yet on the board join only if isOnRank accepts them against the
        // threshold.
        for(PlayerBase playerBase : updatePlayerMap.values()){
            if(alreadyAddChangePlayerSet.contains(playerBase.getRoleId()))continue;
            if(!rankType.isOnRank(minScore,playerBase))continue;
            oldRankList.add(playerBase);
        }

        // Re-sorting puts updated scores in place, and the cut below drops anyone pushed past
        // rankShowNum.
        rankType.sortRank(oldRankList);

        List<PlayerBase> rankList = new ArrayList<>();
        // rankShowNum is read again here, so a config change takes effect on the next update.
        int rankShowNum =  (int) ResCollection.gameConfigMap.get("rankShowNum").getValue();
        int rankSize = rankShowNum > oldRankList.size() ? oldRankList.size() : rankShowNum;
        for (int i = 0; i < rankSize; i++) {
            rankList.add(oldRankList.get(i));
        }
        rankMap.put(rankType,rankList);
    }

    public void noticeServerSendRankReward() {
        Map<Long, SimpleServerNode> serverNodeMap = CenterCollection.getServerNodeMap();
        // Each node gets its own request object, but every request carries the same rankMap
        // instance.
        for(Map.Entry<Long,SimpleServerNode> entry : serverNodeMap.entrySet()){
            // Routing uses the node's point value, not its id.
            int serverId = entry.getValue().getPoint();
            EventRouter eventRouter = BlcxServerEventRouter.sendRankRewardEventRouter(serverId);
            SendRankRewardRequestData requestData = new SendRankRewardRequestData();
            requestData.setRankMap(rankMap);
            VertxServer.getEventBusServer().send(eventRouter,requestData);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<RankType, List<PlayerBase>> getRankMap() {
        return rankMap;
    }

    /**
     * Exposes the live collector so changed players can be recorded for the next updateAllRank.
     */
    public Map<Long, PlayerBase> getChangeRoleCollector() {
        return changeRoleCollector;
    }

    private static class ServiceHolder{
        private static final RankService instance = new RankService();
    }
}
