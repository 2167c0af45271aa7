/*
 * Web service operation that reads the facility id from the request, asks FacilityXMLService for
 * that facility's profile and wraps the result in a new response document. An unknown facility
 * gives a normal response carrying an error message rather than a fault. Any exception is rethrown
 * as an AxisFault.
 */
package com.norvivo.core.ws;

import com.norvivo.core.facility.bh.FacilityXMLService;
import com.correctionscorp.core.facility.FacilityProfileType;

import coreFacility.GetFacilityProfileRequestDocument;
import coreFacility.GetFacilityProfileResponseDocument;

import org.apache.axis2.AxisFault;

public class FacilityService implements FacilityServiceInterface {

	public GetFacilityProfileResponseDocument getFacilityProfile(GetFacilityProfileRequestDocument input)
			throws AxisFault {
		try {

			GetFacilityProfileResponseDocument responseWrapper = GetFacilityProfileResponseDocument.Factory
					.newInstance();

			GetFacilityProfileResponseDocument.GetFacilityProfileResponse responseDoc = responseWrapper
					.addNewGetFacilityProfileResponse();

			FacilityXMLService facilityXMLService = new FacilityXMLService();

			String facilityId = input.getGetFacilityProfileRequest().getFacilityId();

			FacilityProfileType facilityType = facilityXMLService.getFacilityProfileType(facilityId);

			// A null profile sets only the error text and leaves out the profile element, so
			// clients must check errorMessage.
			if (facilityType == null) {
				responseDoc.setErrorMessage("Facility Profile not found.");
				return responseWrapper;
			}

			responseDoc.setFacilityProfile(facilityType);

			return responseWrapper;
		} catch (Exception e) {
			throw new AxisFault(e);
		}
	}
}
