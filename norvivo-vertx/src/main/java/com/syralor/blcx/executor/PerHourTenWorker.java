/*
 * A scheduled job that refreshes PlayerService's suggested-friend cache and then recomputes all
 * RankService rankings.
 */
package com.syralor.blcx.executor;

import com.syralor.blcx.common.executor.AbstractWorker;
import com.syralor.blcx.service.player.PlayerService;
import com.syralor.blcx.service.rank.RankService;

public class PerHourTenWorker extends AbstractWorker {

    @Override
    public void execute() {
        // 玩家服务更新推荐好友列表
        PlayerService.getInstance().updateSuggestFriendCache();
        // 更新排行榜
        RankService.getInstance().updateAllRank();
    }
}
