/*
 * Extends the reply envelope with a rewards map, a list of cache entries and a list of tips, all
 * encoded with result and content when toBuffer runs Json.CODEC on the whole object. caches starts
 * as an empty list and grows only through the add methods, while rewards and tipsList stay null
 * until they are set.
 */
package com.norvivo.core.network.msg;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基本响应信息
 *
 */
public class MsgResponse extends AbstractMsgResponse {


    private Map<Object, Integer> rewards;

    private List<MsgCache> caches = new ArrayList<>();

    private List<MsgTips> tipsList;

    /**
     * Hides the parent's static response so callers get a MsgResponse, whose extra fields can then
     * be filled.
     */
    public static MsgResponse response(Object content) {
        return new MsgResponse(true, content);
    }

    public MsgResponse() {
        this.result = true;
    }

    public MsgResponse(boolean result) {
        this.result = result;
    }

    public MsgResponse(boolean result, Object content) {
        this.result = result;
        this.content = content;
    }

    @Override
    public boolean isResult() {
        return result;
    }

    @Override
    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public Object getContent() {
        return content;
    }

    @Override
    public void setContent(Object content) {
        this.content = content;
    }

    public Map<Object, Integer> getRewards() {
        return rewards;
    }

    public void setRewards(Map<Object, Integer> rewards) {
        this.rewards = rewards;
    }

    public void addCache(MsgCache msgCache) {
        this.caches.add(msgCache);
    }

    public void addCaches(MsgCache... msgCache) {
        for (int i = 0, len = msgCache.length; i < len; i++) {
            this.caches.add(msgCache[i]);
        }
    }

    /**
     * Appends every element in order and keeps duplicates; passing a null list throws
     * NullPointerException from addAll.
     */
    public void addCaches(List<MsgCache> list) {
        this.caches.addAll(list);
    }

    public List<MsgCache> getCaches() {
        return caches;
    }

    @Override
    public Buffer toBuffer() {
        return Json.CODEC.toBuffer(this);
    }

    public List<MsgTips> getTipsList() {
        return tipsList;
    }

    public void setTipsList(List<MsgTips> tipsList) {
        this.tipsList = tipsList;
    }
}
