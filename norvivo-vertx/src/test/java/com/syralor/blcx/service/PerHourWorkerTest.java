/*
 * Runs one PerHourTenWorker pass by hand after feeding it a changed player, then checks both of
 * its effects. The new player must appear in the suggested friends list. Put into the rank change
 * collector with an inflated power, the player must also top the server power rank.
 */
package com.syralor.blcx.service;

import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.common.entity.player.PlayerBase;
import com.syralor.blcx.common.event.rank.RankType;
import com.syralor.blcx.domain.model.center.player.Player;
import com.syralor.blcx.domain.model.center.player.dao.PlayerDao;
import com.syralor.blcx.executor.PerHourTenWorker;
import com.syralor.blcx.service.player.PlayerService;
import com.syralor.blcx.service.rank.RankService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hourly worker (scheduled by CenterExecutorService) refreshes the suggested friends from the
 * player tables and folds changed players into the ranks.
 */
public class PerHourWorkerTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    @Test
    public void refreshesFriendsAndRanks() throws Exception {
        String code = CenterTestSupport.code("hour", 2);
        // Creates the player row that the worker can pick up when it rebuilds the suggested
        // friends.
        CenterTestSupport.newPlayer(code);
        Player player = PlayerDao.instance.select(0, code);
        PlayerBase changed = PlayerService.playerToPlayerBase(player);
        // Current milliseconds times 1000 gives a power above any set the same way by earlier
        // runs, so this player must sort first.
        changed.setPower(System.currentTimeMillis() * 1000);
        RankService.getInstance().getChangeRoleCollector().put(player.getRoleId(), changed);

        // Called directly instead of waiting for the schedule, so the checks below see its result
        // at once.
        new PerHourTenWorker().execute();

        assertTrue(PlayerService.getInstance().getSuggestFriendList().stream().anyMatch(f -> f.getRoleId() == player.getRoleId()));
        List<PlayerBase> rank = RankService.getInstance().getRankMap().get(RankType.SERVER_POWER_RANK);
        assertTrue(rank.get(0).getRoleId() == player.getRoleId());
    }
}
