package com.norvivo.ims.ims2.inmate.ws.info.prebook;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of PreBookWSInfo whose names begin with two capitals in InmateWebService.
 */
public class PreBookWSInfoBeanInfo extends CoreWebServiceBeanInfo {
}
