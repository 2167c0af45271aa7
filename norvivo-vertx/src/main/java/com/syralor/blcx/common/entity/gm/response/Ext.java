/*
 * A mutable key, title and value triple with no checks; value is typed Object, so any kind of
 * value can be stored.
 */
package com.syralor.blcx.common.entity.gm.response;

/**
 * GM数据行中的一格：字段名、标题、值
 */
public class Ext {
    private String key;
    private String title;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
