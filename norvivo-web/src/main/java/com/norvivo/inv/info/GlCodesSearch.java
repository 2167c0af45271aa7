/*
 * Carries GL search criteria: an id that reads 0 until set and a code that stays null until set.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;

public class GlCodesSearch extends CoreInfo {
    private int glId;
    private String glCode;


    public void setGlId(int glId) {
        this.glId = glId;
    }


    public int getGlId() {
        return glId;
    }


    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }


    public String getGlCode() {
        return glCode;
    }
}
