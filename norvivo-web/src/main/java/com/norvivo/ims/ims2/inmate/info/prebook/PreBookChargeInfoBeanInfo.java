package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of PreBookChargeInfo whose names begin with two capitals in InmateWebService.
 */
public class PreBookChargeInfoBeanInfo extends CoreWebServiceBeanInfo {
}
