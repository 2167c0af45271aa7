/*
 * Keeps a shared pool of suggested friends, hands out random slices of it, and converts Player
 * rows into lighter FriendBase and PlayerBase views. The pool is rebuilt by querying every player
 * table, keeping players active in the last seven days, shuffling, and swapping the static
 * reference in one assignment. Readers get a copied list, so a later rebuild leaves lists already
 * handed out unchanged.
 */
package com.syralor.blcx.service.player;

import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.PlayerQueryResult;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.domain.res.ResCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerService {
    public static Logger logger = LoggerFactory.getLogger(PlayerService.class);
    /**
     * 24 * 3600 * 1000 = 86,400,000, which fits in an int before widening to long. Seven days is
     * 604,800,000 ms.
     */
    public static final long DAY_MILLIS = 24 * 3600 * 1000;

    private static class ServiceHolder{
        private static final PlayerService instance = new PlayerService();
    }

    public static PlayerService getInstance(){
        return ServiceHolder.instance;
    }
    /**
     * 服务器推荐好友的个数
     */
    public final int SERVER_GET_SUGGEST_FRIEND_NUM = 10000;

    /**
     * 缓存的好友个数
     */
    public final int SUGGEST_FRIEND_CACHE_NUM = 100000;

    /**
     * 好友池
     */
    private static List<FriendBase> suggestFriendList = new ArrayList<>();

    /**
     * 初始化推荐好友池
     */
    public void initSuggestFriend() {
        updateSuggestFriendCache();
    }

    public void updateSuggestFriendCache(){
        // Pre-sized for the full cache target so adding rows from every player table does not
        // regrow the list.
        List<FriendBase> friendBaseList = new ArrayList<>(SUGGEST_FRIEND_CACHE_NUM);
        // The key must be present in gameConfigMap, because its value is read without a null
        // check.
        int firendUpperLimit =  (int) ResCollection.gameConfigMap.get("firendUpperLimit").getValue();
        // Subtracts 20 from the limit unless that would go negative. A limit of 50 gives 30, while
        // a limit of 15 stays 15.
        int maxFriendNum = firendUpperLimit - 20 < 0 ? firendUpperLimit : firendUpperLimit - 20;
        // The cache target is split evenly across the player tables, e.g. 100000 / 10 tables =
        // 10000 each.
        final int SERVER_SUGGEST_FRIEND_NUM = SUGGEST_FRIEND_CACHE_NUM / CenterCollection.playerTableNumber ;
        long dataPackTIme = 0 ;
        long dbIOTime = 0 ;
        long startTime = System.currentTimeMillis();
        for(int i = 0; i < CenterCollection.playerTableNumber; i++){
            PlayerQueryResult result = PlayerDao.instance.selectActivePlayer(i,maxFriendNum,SERVER_SUGGEST_FRIEND_NUM);
            dbIOTime += result.getDbIOTime() ;
            dataPackTIme += result.getDataPackTime();
            // A player is kept if either the last offline time or the last login time lies within
            // seven days of startTime.
            friendBaseList.addAll(result.getData().stream()
                    .filter(player -> (
                            startTime - player.getLastOfflineTime() <= DAY_MILLIS * 7
                                    || startTime   - player.getLastLoginTime() <= DAY_MILLIS * 7
                    ))
                    .map(PlayerService::playerToFriendBase)
                    .collect(Collectors.toList()));
        }
        // Shuffling mixes rows from all tables, so the contiguous window taken in
        // getSuggestFriendList is not grouped by table.
        Collections.shuffle(friendBaseList);
        // The pool is built fully in a local list and published in one assignment. Readers
        // therefore see either the old pool or the complete new one.
        suggestFriendList = friendBaseList;
        long totalTime = System.currentTimeMillis() - startTime ;
        logger.info("更新推荐好友缓存完成，数量：{}，总耗时：{}ms，数据库IO耗时：{}ms，数据库数据封装耗时：{}ms",friendBaseList.size(),totalTime,dbIOTime,dataPackTIme);


    }

    /**
     * Copies seven display and activity fields. playerToPlayerBase below also copies popularity,
     * virtue and friend count, which the ranking code uses.
     */
    public static FriendBase playerToFriendBase(Player player){
        FriendBase friendBase = new FriendBase();
        friendBase.setRoleId(player.getRoleId());
        friendBase.setRoleName(player.getRoleName());
        friendBase.setRoleImg(player.getRoleImg());
        friendBase.setPower(player.getPower());
        friendBase.setHeadFrame(player.getHeadFrame());
        friendBase.setLastLoginTime(player.getLastLoginTime());
        friendBase.setLastOfflineTime(player.getLastOfflineTime());
        return friendBase;
    }

    public static PlayerBase playerToPlayerBase(Player player){
        PlayerBase playerBase = new PlayerBase();
        playerBase.setRoleId(player.getRoleId());
        playerBase.setRoleName(player.getRoleName());
        playerBase.setRoleImg(player.getRoleImg());
        playerBase.setPower(player.getPower());
        playerBase.setHeadFrame(player.getHeadFrame());
        playerBase.setLastLoginTime(player.getLastLoginTime());
        playerBase.setLastOfflineTime(player.getLastOfflineTime());
        playerBase.setPopularity(player.getPopularity());
        playerBase.setVirtue(player.getVirtue());
        playerBase.setFriendNum(player.getFriendNum());
        return playerBase;
    }

    public List<FriendBase> getSuggestFriendList(){
        if(suggestFriendList.size() <= SERVER_GET_SUGGEST_FRIEND_NUM){
            return suggestFriendList.stream().collect(Collectors.toList());
        }
        // Picks a random contiguous window. With 25000 entries, maxIndex is 15000, the start falls
        // in 0..15000, and the window ends at 25000 at most.
        int maxIndex = suggestFriendList.size() - SERVER_GET_SUGGEST_FRIEND_NUM;
        int startIndex = ThreadLocalRandom.current().nextInt(maxIndex+1);
        // Copied out of the subList, so the caller never holds a view backed by the shared pool.
        return suggestFriendList.subList(startIndex,startIndex+SERVER_GET_SUGGEST_FRIEND_NUM).stream().collect(Collectors.toList());
    }
}
