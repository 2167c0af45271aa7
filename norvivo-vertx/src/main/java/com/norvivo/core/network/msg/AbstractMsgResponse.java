/*
 * Builds the JSON reply envelope: a result flag plus an arbitrary content object, turned into a
 * Vert.x Buffer through Json.CODEC. The common replies are encoded once, when the class loads,
 * into shared static buffers. error and toBuffer encode a new buffer on every call. flag picks
 * between the shared success buffer and the shared server-error buffer.
 */
package com.norvivo.core.network.msg;

import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.Json;

/**
 * 基本响应信息
 *
 */
public class AbstractMsgResponse {

    /**
     * 操作结果
     */
    protected boolean result;
    /**
     * 内容数据
     */
    protected Object content;

    /**
     * 操作成功
     */
    public static final Buffer ok = Json.CODEC.toBuffer(new AbstractMsgResponse(true, "OK"));

    /**
     * 服务器错误
     */
    public static final Buffer serverError = Json.CODEC.toBuffer(new AbstractMsgResponse(false, "服务器错误"));


    /**
     * 无权限
     */
    public static final Buffer forbidden = Json.CODEC.toBuffer(new AbstractMsgResponse(false, "权限不足"));

    /**
     * 获取自定义错误信息
     *
     * @param error 错误内容
     * @return Buffer
     */
    public static final Buffer error(String error) {
        // Encodes a fresh buffer on each call, so the message text is never cached; a null message
        // gives a failed reply with null content.
        return Json.CODEC.toBuffer(new AbstractMsgResponse(false, error));
    }

    /**
     * 返回 ok/serverError
     *
     * @param flag 标志
     * @return Buffer
     */
    public static final Buffer flag(boolean flag) {
        return flag ? ok : serverError;
    }

    /**
     * static
     *
     * @param content 内容
     * @return AbstractMsgResponse
     */
    public static AbstractMsgResponse response(Object content) {
        return new AbstractMsgResponse(true, content);
    }

    /**
     * With no arguments the reply counts as a success and content stays null.
     */
    public AbstractMsgResponse() {
        this.result = true;
    }

    public AbstractMsgResponse(boolean result) {
        this.result = result;
    }

    public AbstractMsgResponse(boolean result, Object content) {
        this.result = result;
        this.content = content;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Buffer toBuffer() {
        return Json.CODEC.toBuffer(this);
    }
}
