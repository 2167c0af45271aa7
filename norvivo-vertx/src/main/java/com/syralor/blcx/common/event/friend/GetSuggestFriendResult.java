/*
 * Carries a list of FriendBase entries as a friend-suggestion result. The constructor and the
 * setter both store the given list reference itself, and the no-argument constructor leaves it
 * null.
 */
package com.syralor.blcx.common.event.friend;

import com.syralor.blcx.common.entity.friend.FriendBase;

import java.util.List;

public class GetSuggestFriendResult {

    private List<FriendBase> suggestFriendList;

    public List<FriendBase> getSuggestFriendList() {
        return suggestFriendList;
    }

    public void setSuggestFriendList(final List<FriendBase> suggestFriendList) {
        this.suggestFriendList = suggestFriendList;
    }

    public GetSuggestFriendResult() {
    }

    public GetSuggestFriendResult(
            final List<FriendBase> suggestFriendList) {
        this.suggestFriendList = suggestFriendList;
    }
}
