package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * One unit of measure: its short id, a full description and a short description.
 */
public class UomMasterInfo extends CoreInfo {

    /**
     * A short, so ids range from -32768 to 32767. It defaults to 0 when never set.
     */
    private short uomId;
    private String uomDesc;
    /**
     * Left null until set. findByShortDesc in UomMasterList calls a method on this value.
     */
    private String uomShortDesc;

    /**
     * Constructor
     */
    public UomMasterInfo() {
    }

    /**
     * Sets the uomId
     * @param uomId, the uomId code.
     */
    public void setUomId(short uomId) {
        this.uomId = uomId;
    }

    /**
     * Gets the uomId
     * @return uomId, the uomId code.
     */
    public short getUomId() {
        return uomId;
    }

    /**
     * Sets the uomDesc
     * @param uomDesc, the uomDesc of uomId.
     */
    public void setUomDesc(String uomDesc) {
        this.uomDesc = uomDesc;
    }

    /**
     * Gets the uomDesc
     * @return uomDesc, the uomDesc of uomId.
     */
    public String getUomDesc() {
        return this.uomDesc;
    }

    /**
     * Sets the uomshortstring
     * @param uomShortDesc, the short uomstring.
     */
    public void setUomShortDesc(String uomShortDesc) {
        this.uomShortDesc = uomShortDesc;
    }

    /**
     * Gets the uomshortstring
     * @return uomShortDesc, the short uom string.
     */
    public String getUomShortDesc() {
        return this.uomShortDesc;
    }
}
