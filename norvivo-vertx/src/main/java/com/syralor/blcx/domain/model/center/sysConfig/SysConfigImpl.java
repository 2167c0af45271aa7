/*
 * Abstract holder for a key, value and description, all strings; value is kept as text, so any
 * typed reading is left to callers.
 */
package com.syralor.blcx.domain.model.center.sysConfig;

/**
 * 系统配置
 */
public abstract class SysConfigImpl {
    /** 键 */
    private String key;
    /** 值 */
    private String value;
    /** 描述 */
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
