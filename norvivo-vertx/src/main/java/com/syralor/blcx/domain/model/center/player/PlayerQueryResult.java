/*
 * Holds a list of Player rows together with two long values named for database I/O time and
 * data-packing time. It can be filled through the three-argument constructor or through the
 * setters.
 */
package com.syralor.blcx.domain.model.center.player;

import java.util.List;

public class PlayerQueryResult {
    private long dbIOTime;

    private long dataPackTime;

    /**
     * Stays null when the no-argument constructor is used and setData is never called.
     */
    private List<Player> data;

    public long getDbIOTime() {
        return dbIOTime;
    }

    public long getDataPackTime() {
        return dataPackTime;
    }

    public List<Player> getData() {
        return data;
    }

    public void setDbIOTime(long dbIOTime) {
        this.dbIOTime = dbIOTime;
    }

    public void setDataPackTime(long dataPackTime) {
        this.dataPackTime = dataPackTime;
    }

    public void setData(List<Player> data) {
        this.data = data;
    }

    public PlayerQueryResult() {
    }

    public PlayerQueryResult(long dbIOTime, long dataPackTime, List<Player> data) {
        this.dbIOTime = dbIOTime;
        this.dataPackTime = dataPackTime;
        this.data = data;
    }
}
