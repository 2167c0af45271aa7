/*
 * A key and an Object value; checkData accepts the entry only when both are non-null.
 */
package com.syralor.blcx.domain.res;

import com.norvivo.core.service.json.loader.JsonResSerializer;

/**
 * 游戏常量配置
 */
public class GameConfigRes extends JsonResSerializer {
    private String key;
    private Object value;

    @Override
    public boolean checkData() {
        // A value of false or 0 still passes, since only null is rejected.
        return key != null && value != null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
