/*
 * Returns RankService's current rank map wrapped in a GetRankResult and serialized as JSON. The
 * Long argument is ignored.
 */
package com.syralor.blcx.event.rank;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.event.rank.GetRankResult;
import com.syralor.blcx.service.rank.RankService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetRankEvent extends EventHandler<Long> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 获取排行榜
     */
    @Override
    public Object handle(Long message) {
        GetRankResult result = new GetRankResult();
        result.setRankMap(RankService.getInstance().getRankMap());
        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        // Fallback when Jackson cannot serialize the result: the failure is logged and the caller
        // receives an empty JSON object.
        return "{}";
    }
}
