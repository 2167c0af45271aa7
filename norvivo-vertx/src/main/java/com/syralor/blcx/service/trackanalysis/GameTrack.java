/*
 * Plain holder for four string fields, time, udId, creative and kingdom, each read and written
 * through a getter and setter with no parsing or checks; time stays a string, so any date handling
 * is up to callers.
 */
package com.syralor.blcx.service.trackanalysis;

/**
 * 打点日志中的一条记录（TrackRouter 写入的 json 行）
 */
public class GameTrack {
    private String time;
    private String udId;
    private String creative;
    private String kingdom;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUdId() {
        return udId;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }

    public String getCreative() {
        return creative;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public String getKingdom() {
        return kingdom;
    }

    public void setKingdom(String kingdom) {
        this.kingdom = kingdom;
    }
}
