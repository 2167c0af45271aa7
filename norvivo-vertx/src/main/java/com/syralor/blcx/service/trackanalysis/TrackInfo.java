/*
 * Holds one tracked step: the key matched against log records, a weight, and the title shown in
 * report rows.
 */
package com.syralor.blcx.service.trackanalysis;

public class TrackInfo {
    private String key;
    private double weight;//权重
    private String title;//标题

    public TrackInfo(String key, double weight, String title) {
        this.key = key;
        this.weight = weight;
        this.title = title;
    }

    /**
     * Returns the step key; report counts are looked up by this value.
     */
    public String getKingdom() {
        return key;
    }

    public void setKingdom(String key) {
        this.key = key;
    }

    public double getPhylum() {
        return weight;
    }

    public void setPhylum(double weight) {
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
