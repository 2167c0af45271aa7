/*
 * A pay tier with an int id and an amount in yuan.
 */
package com.syralor.blcx.domain.res;

import com.norvivo.core.service.json.loader.JsonResSerializer;

/**
 * 充值档位
 */
public class PayChannel extends JsonResSerializer {
    private int id;
    /** 金额（元） */
    private double rmb;

    @Override
    public boolean checkData() {
        // Both must be positive: an id of 0 or an rmb of 0.0 makes checkData return false.
        return id > 0 && rmb > 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }
}
