package com.norvivo.ims.ims2.inmate.ws.info.prebook;

import com.norvivo.core.common.info.IWSInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookAbstractInfo;
import com.norvivo.ims.ims2.inmate.info.prebook.PreBookChargeInfo;

/**
 * The Pre-booking information object in the context of being passed to a web service.
 */
public class PreBookWSInfo extends PreBookAbstractInfo implements IWSInfo {

    public PreBookWSInfo() {
        super();
        // Runs the pre-book charge registration on every construction, and the lookup skips types
        // already registered.
        this.register();
    }

    public void setPreBookCharges(PreBookChargeInfo[] preBookCharges) {
        this.preBookCharges = preBookCharges;
    }

    public PreBookChargeInfo[] getPreBookCharges() {
        return this.preBookCharges;
    }

    /**
     * This method registers a {@link CoreConverter} for the pre-book charge array type if none is registered yet.
     * 
     * @see com.norvivo.core.common.util.CoreConvertUtils
     */
    public void register() {
        // Only the array type needs registering here. Whatever PreBookAbstractInfo holds is not
        // handled by this method.
        if (CoreConvertUtils.lookup(PreBookChargeInfo[].class) == null) {
            // no converter is registered yet, so register one
            CoreConvertUtils.register(new CoreConverter(), PreBookChargeInfo[].class);
        }
    }

    private PreBookChargeInfo[] preBookCharges;
}
