package com.norvivo.ims.ims2.inmate.ws.info;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of InmateWSInfo whose names begin with two capitals in InmateWebService.
 */
public class InmateWSInfoBeanInfo extends CoreWebServiceBeanInfo {
}
