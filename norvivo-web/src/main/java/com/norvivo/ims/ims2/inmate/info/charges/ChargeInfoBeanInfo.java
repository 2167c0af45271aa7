package com.norvivo.ims.ims2.inmate.info.charges;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of ChargeInfo whose names begin with two capitals in InmateWebService.
 */
public class ChargeInfoBeanInfo extends CoreWebServiceBeanInfo {
}
