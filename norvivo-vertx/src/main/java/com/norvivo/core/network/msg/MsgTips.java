/*
 * type and theme start as general and info, so a tip only needs its content set unless it should
 * differ. Nothing stops either one from being set to null.
 */
package com.norvivo.core.network.msg;

/**
 * 响应中的提示信息
 */
public class MsgTips {

    private MsgTipsType type = MsgTipsType.general;

    private MsgTipsTheme theme = MsgTipsTheme.info;

    private String content;

    public MsgTipsType getType() {
        return type;
    }

    public void setType(MsgTipsType type) {
        this.type = type;
    }

    public MsgTipsTheme getTheme() {
        return theme;
    }

    public void setTheme(MsgTipsTheme theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
