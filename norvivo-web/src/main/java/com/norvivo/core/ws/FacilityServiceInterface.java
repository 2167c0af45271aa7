/*
 * Contract for the facility profile operation; FacilityService implements it, and the message
 * receiver casts the service object to it.
 */
package com.norvivo.core.ws;

import coreFacility.GetFacilityProfileRequestDocument;
import coreFacility.GetFacilityProfileResponseDocument;

import org.apache.axis2.AxisFault;

public interface FacilityServiceInterface {
	public GetFacilityProfileResponseDocument getFacilityProfile(GetFacilityProfileRequestDocument input)
			throws AxisFault;

}
