package com.norvivo.core.common.quartz.info;

import java.io.Serializable;

/**
 * One key and value of a job's or trigger's JobDataMap, as a row of the scheduler
 * console's data map grid.
 *
 * @see JobDataMapEntryList
 */
public class JobDataMapEntry implements Serializable {
    /**
     * Values are held as strings, so the grid shows and edits every map value as text.
     */
    private String key;
    private String value;

    /**
     * Creates an empty entry (a row added in the grid).
     */
    public JobDataMapEntry() {
    }

    /**
     * Stores both as given, with no check for a null or empty key.
     */
    public JobDataMapEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
