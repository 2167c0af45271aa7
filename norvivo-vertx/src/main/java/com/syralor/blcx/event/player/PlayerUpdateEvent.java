/*
 * Applies a batch of player snapshots sent by a game server to the stored player records. Each
 * PlayerBase is matched to its Player by role id within the shard that CenterCollection gives for
 * that role. Its display and social fields are copied over and the player is queued for the rank
 * collector. Changed players are then written with one batchUpdate per server id, and the counts
 * and timings are logged. The handler returns true in every case, including when no player
 * matched.
 */
package com.syralor.blcx.event.player;

import com.norvivo.core.network.event.EventHandler;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.player.PlayerUpdateRequestData;
import com.syralor.blcx.domain.collection.CenterCollection;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.service.player.PlayerService;
import com.syralor.blcx.service.rank.RankService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayerUpdateEvent extends EventHandler<PlayerUpdateRequestData> {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public Object handle(PlayerUpdateRequestData message) {
        long totalStartTime = System.currentTimeMillis();
        // Groups changed players by server id so that each server needs one batch write.
        Map<Long, List<Player>> changePlayerMap = new HashMap<>();
        // A null list is treated as empty: nothing is written and the log reports 0 players.
        if (message.getPlayerBases() != null) {
            for (PlayerBase playerBase : message.getPlayerBases()) {
                // The shard comes from the role id, not from message.getServerId(), which is used
                // only in the log line.
                Long serverId = CenterCollection.getServerId(playerBase.getRoleId());
                Player player = PlayerDao.instance.selectByRoleId(serverId, playerBase.getRoleId());
                // Roles with no stored record are skipped and not counted.
                if (player == null) {
                    continue;
                }
                // 拷贝字段
                player.setRoleName(playerBase.getRoleName());
                player.setRoleImg(playerBase.getRoleImg());
                player.setPower(playerBase.getPower());
                player.setHeadFrame(playerBase.getHeadFrame());
                player.setPopularity(playerBase.getPopularity());
                player.setVirtue(playerBase.getVirtue());
                player.setFriendNum(playerBase.getFriendNum());
                player.setLastOfflineTime(playerBase.getLastOfflineTime());

                // Example: three matched players, two on server 1 and one on server 2, give two
                // entries and so two batchUpdate calls.
                changePlayerMap.computeIfAbsent(serverId, key -> new ArrayList<>()).add(player);
                // 排行榜收集
                RankService.getInstance().getChangeRoleCollector().put(player.getRoleId(), PlayerService.playerToPlayerBase(player));
            }
        }
        long updateNum = 0;
        // Started after the lookup loop, so the db time covers only the batchUpdate calls; the
        // per-player selectByRoleId reads count only toward the total time.
        long ioStartTime = System.currentTimeMillis();
        for (Map.Entry<Long, List<Player>> entry : changePlayerMap.entrySet()) {
            PlayerDao.instance.batchUpdate(entry.getKey(), entry.getValue());
            // Counts players sent in batches, not rows the database reports as changed.
            updateNum += entry.getValue().size();
        }
        long endTime = System.currentTimeMillis();
        logger.info("同步{}服的玩家数据，同步玩家数：{}，总耗时：{}ms，数据库db耗时：{}ms", message.getServerId(), updateNum, endTime - totalStartTime, endTime - ioStartTime);
        return true;
    }
}
