/*
 * Builds EventRouter targets that address one platform server by id. The id is formatted into
 * "BLCX_SERVER_%s", so server 7 gives "BLCX_SERVER_7", and this is paired with an integer event
 * code.
 */
package com.syralor.blcx.event;

import com.norvivo.core.network.event.EventRouter;

public class BlcxServerEventRouter {
    /**
     * 平台服
     */
    private static final String BLCX_SERVER = "BLCX_SERVER_%s";

    /**
     * 充值
     */
    private static final int RECHARGE = 2142189842;
    /**
     * 发放排行榜奖励
     */
    private static final int SEND_RANK_REWARD = 1764021723;

    public static EventRouter rechargeEventRouter(long serverId) {
        return new EventRouter(String.format(BLCX_SERVER, serverId), RECHARGE);
    }

    public static EventRouter sendRankRewardEventRouter(long serverId) {
        return new EventRouter(String.format(BLCX_SERVER, serverId), SEND_RANK_REWARD);
    }

    /**
     * General form of the two methods above, for any caller-supplied code.
     */
    public static EventRouter EventRouter(long serverId, int code) {
        return new EventRouter(String.format(BLCX_SERVER, serverId), code);
    }
}
