package com.norvivo.ims.ims2.inmate.info.smt;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of ScarMarkTatooInfo whose names begin with two capitals in InmateWebService.
 */
public class ScarMarkTatooInfoBeanInfo extends CoreWebServiceBeanInfo {
}
