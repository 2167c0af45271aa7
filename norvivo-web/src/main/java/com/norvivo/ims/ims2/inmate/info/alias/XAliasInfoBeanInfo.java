package com.norvivo.ims.ims2.inmate.info.alias;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of XAliasInfo whose names begin with two capitals in InmateWebService.
 */
public class XAliasInfoBeanInfo extends CoreWebServiceBeanInfo {
}
