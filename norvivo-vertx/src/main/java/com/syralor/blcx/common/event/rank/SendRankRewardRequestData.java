/*
 * Carries PlayerBase rank lists keyed by RankType as the input for sending rank rewards. The map
 * reference is stored as given, and it is null after the no-argument constructor.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;

import java.util.List;
import java.util.Map;

public class SendRankRewardRequestData {

    private Map<RankType, List<PlayerBase>> rankMap;

    public Map<RankType, List<PlayerBase>> getRankMap() {
        return rankMap;
    }

    public void setRankMap(
            final Map<RankType, List<PlayerBase>> rankMap) {
        this.rankMap = rankMap;
    }

    public SendRankRewardRequestData(){}

    public SendRankRewardRequestData(
            final Map<RankType, List<PlayerBase>> rankMap) {
        this.rankMap = rankMap;
    }
}
