package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * One reason code and its text. The code is an int, so it defaults to 0 when never set.
 */
public class ReasonCodesInfo extends CoreInfo {

    private int reasonCode;
    /**
     * Left null until set, and stored as given.
     */
    private String reason;

    /**
     * Constructor
     */
    public ReasonCodesInfo() {
    }

    /**
     * Sets the reasonCode
     * @param reasonCode, the reasonCode code.
     */
    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Gets the reasonCode
     * @return reasonCode, the reasonCode code.
     */
    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * Sets the reason
     * @param reason, the reason of reasonCode.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Gets the reason
     * @return reason, the reason of reasonCode.
     */
    public String getReason() {
        return reason;
    }
}
