/*
 * Defines six rankings, three public server rankings and three friend rankings, and each one
 * scores a PlayerBase by power, virtue or popularity through its own getScore. A static block
 * indexes the constants by numeric type and by public flag. sortRank orders a list highest score
 * first. getMinScore, updateMinScore and isOnRank then compare a player's score against the last
 * entry or a running minimum.
 */
package com.syralor.blcx.common.event.rank;

import com.syralor.blcx.common.entity.player.PlayerBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum RankType {

    SERVER_POWER_RANK(1, true, "玩法排行-战力排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getPower();
        }
    },
    SERVER_VIRTUE_RANK(2, true, "玩法排行-功德排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getVirtue();
        }
    },
    SERVER_POPULARITY_RANK(3, true, "玩法排行-人气排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getPopularity();
        }
    },
    FRIEND_POWER_RANK(4, false, "好友排行-战力排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getPower();
        }
    },
    FRIEND_VIRTUE_RANK(5, false, "好友排行-功德排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getVirtue();
        }
    },
    FRIEND_POPULARITY_RANK(6, false, "好友排行-人气排行榜") {
        @Override
        public long getScore(PlayerBase playerBase) {
            return playerBase.getPopularity();
        }
    };

    private final boolean publicRank;
    private final int type;
    private final String desc;

    private static final Map<Integer, RankType> RANK_TYPE_BY_TYPE_MAP = new HashMap<>();
    private static final Map<Boolean, List<RankType>> RANK_TYPE_BY_PUBLIC_RANK_MAP
            = new HashMap<>();

    static {
        for (RankType rankType : RankType.values()) {
            RANK_TYPE_BY_TYPE_MAP.put(rankType.getType(), rankType);
            RANK_TYPE_BY_PUBLIC_RANK_MAP.computeIfAbsent(rankType.isPublicRank(),
                    key -> new ArrayList<>()).add(rankType);
        }
    }

    RankType(int type, boolean publicRank, String desc) {
        this.type = type;
        this.publicRank = publicRank;
        this.desc = desc;
    }

    public abstract long getScore(PlayerBase playerBase);

    // Sorts in place, highest score first.
    public void sortRank(List<PlayerBase> origin) {
        Collections.sort(origin, (o1, o2) -> {
            long diffValue = getScore(o1) - getScore(o2);
            if (diffValue == 0) {
                return 0;
            }
            // Returning -1 when o1 scores higher sorts in descending order, so scores 5, 9, 7
            // become 9, 7, 5. Equal scores keep their input order because the sort is stable.
            return diffValue > 0 ? -1 : 1;
        });

    }

    public long getMinScore(List<PlayerBase> rankList){
        // On a list sorted by sortRank, the last entry holds the lowest score, so 9, 7, 5 gives 5;
        // a null or empty list gives 0.
        return rankList != null && rankList.size() > 0
                ? getScore(rankList.get(rankList.size() - 1)) : 0;
    }

    public long updateMinScore(long curMinScore, PlayerBase playerBase){
        long score = getScore(playerBase);
        // Keeps the smaller value: with a current minimum of 5, a score of 3 gives 3 and a score
        // of 8 keeps 5.
        return curMinScore <= score ? curMinScore : score;
    }

    public boolean isOnRank(long curMinScore, PlayerBase playerBase){
        // The test is strictly greater, so a score of 5 against a minimum of 5 is not on the rank.
        return getScore(playerBase) > curMinScore;
    }

    public static RankType getRankTypeByType(int type) {
        // Unknown codes, such as 7, give null.
        return RANK_TYPE_BY_TYPE_MAP.get(type);
    }

    public static List<RankType> getRankTypeByPublic(boolean publicRank){
        // Returns the stored list itself, in declaration order, so changes to it affect later
        // calls.
        return RANK_TYPE_BY_PUBLIC_RANK_MAP.get(publicRank);
    }

    public boolean isPublicRank() {
        return publicRank;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
