/*
 * Wraps a list of Ext entries, which stays null until setExt stores one.
 */
package com.syralor.blcx.common.entity.gm.response;

import java.util.List;

public class ResponseData {
    private List<Ext> ext;

    public List<Ext> getExt() {
        return ext;
    }

    public void setExt(List<Ext> ext) {
        this.ext = ext;
    }
}
