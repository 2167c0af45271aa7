/*
 * Populators that AppointmentMessageBuilder calls to fill the SCH segment and the location and
 * personnel resource groups of an SIU_S12 message. Any exception they throw propagates out of
 * getMessage.
 */
package com.norvivo.core.hl7.v24.message;

import ca.uhn.hl7v2.model.v24.group.SIU_S12_LOCATION_RESOURCE;
import ca.uhn.hl7v2.model.v24.group.SIU_S12_PERSONNEL_RESOURCE;
import ca.uhn.hl7v2.model.v24.segment.NTE;
import ca.uhn.hl7v2.model.v24.segment.SCH;

public interface IHL7AppointmentSegments {

	public void populateSCH(SCH sch) throws Exception;
	public void populateLocationResourcesGroup(SIU_S12_LOCATION_RESOURCE resourcelocation) throws Exception;
	public void populatePersonnelResourcesGroup(SIU_S12_PERSONNEL_RESOURCE personnelpesource) throws Exception;
	public void populateNTE(NTE nte) throws Exception;
}
