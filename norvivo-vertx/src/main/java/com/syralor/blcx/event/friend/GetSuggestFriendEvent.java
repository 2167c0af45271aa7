/*
 * Answers a request for suggested friends with PlayerService's current suggestion list, serialized
 * as JSON in a GetSuggestFriendResult. The incoming Long is not read, so every caller gets the
 * same list.
 */
package com.syralor.blcx.event.friend;

import com.norvivo.core.network.event.EventHandler;
import com.norvivo.core.service.json.JsonHelper;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.common.event.friend.GetSuggestFriendResult;
import com.syralor.blcx.service.player.PlayerService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetSuggestFriendEvent extends EventHandler<Long> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 获取推荐好友
     */
    @Override
    public Object handle(Long message) {
        List<FriendBase> suggestFriendList = PlayerService.getInstance().getSuggestFriendList();
        GetSuggestFriendResult result = new GetSuggestFriendResult();
        result.setSuggestFriendList(suggestFriendList);
        try {
            return JsonHelper.toJson(result);
        } catch (JsonProcessingException e) {
            logger.error(e.getMessage(), e);
        }
        // Reached only when serialization fails; the caller then receives an empty JSON object
        // instead of an error.
        return "{}";
    }
}
