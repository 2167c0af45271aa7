/*
 * Holds rank lists of PlayerBase entries keyed by RankType. RankType.sortRank orders such lists
 * highest score first, and getMinScore reads their last entry.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;

import java.util.List;
import java.util.Map;

public class GetRankResult {

    private Map<RankType, List<PlayerBase>> rankMap;

    public Map<RankType, List<PlayerBase>> getRankMap() {
        return rankMap;
    }

    public void setRankMap(
            final Map<RankType, List<PlayerBase>> rankMap) {
        this.rankMap = rankMap;
    }

    public GetRankResult(){}

    public GetRankResult(
            final Map<RankType, List<PlayerBase>> rankMap) {
        this.rankMap = rankMap;
    }
}
