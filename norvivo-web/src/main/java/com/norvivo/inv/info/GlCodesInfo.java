/*
 * Holds one GL code entry as an id, code, category and description, set and read through plain
 * accessors with no trimming or checks.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * <p>Description: Holds one GL code entry</p>
 */

public class GlCodesInfo extends CoreInfo {
    /**
     * Primitive id that reads 0 until set; GlCodesList.findByGlId matches on it.
     */
    private int glId;
    private String glCode;
    private String glCategory; //JDE Classification
    private String glDesc;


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


    public void setGlCategory(String glCategory) {
        this.glCategory = glCategory;
    }


    public String getGlCategory() {
        return glCategory;
    }


    public void setGlDesc(String glDesc) {
        this.glDesc = glDesc;
    }


    public String getGlDesc() {
        return glDesc;
    }
}
