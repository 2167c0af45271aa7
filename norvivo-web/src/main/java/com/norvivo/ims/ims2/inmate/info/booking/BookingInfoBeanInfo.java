package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.services.CoreWebServiceBeanInfo;

/**
 * Binds the properties of BookingInfo whose names begin with two capitals in InmateWebService.
 */
public class BookingInfoBeanInfo extends CoreWebServiceBeanInfo {
}
