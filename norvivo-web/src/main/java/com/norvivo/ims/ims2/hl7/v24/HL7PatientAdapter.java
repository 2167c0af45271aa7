/*
 * Fills HL7 v2.4 patient segments from the Inmate held in one field, which is set by the
 * constructor or the setter. The patient group is filled by passing its PID on, and only the date
 * of birth is written there.
 */
package com.norvivo.ims.ims2.hl7.v24;

import ca.uhn.hl7v2.model.primitive.CommonTS;
import ca.uhn.hl7v2.model.v24.group.SIU_S12_PATIENT;
import ca.uhn.hl7v2.model.v24.segment.NK1;
import ca.uhn.hl7v2.model.v24.segment.PID;

import com.norvivo.core.hl7.v24.message.IHL7PatientSegments;
import com.norvivo.ims.ims2.inmate.info.Inmate;

/*
 * Template HL7 Adapter for patient information
 */
public class HL7PatientAdapter implements IHL7PatientSegments
{
	private Inmate inmate = null;;
	
	public HL7PatientAdapter(Inmate inmate)
	{
		this.inmate = inmate;
	}
	

	public void populateNK1(NK1 segment) throws Exception 
	{

	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.hl7.v24.message.IHL7PatientSegments#populatePatientGroup(ca.uhn.hl7v2.model.v24.group.SIU_S12_PATIENT)
	 */
	public void populatePatientGroup(SIU_S12_PATIENT pg) throws Exception 
	{
		// The group's PID is the only segment filled here; any other segments in the group are
		// left as they are.
		populatePID(pg.getPID());
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.hl7.v24.message.IHL7PatientSegments#populatePID(ca.uhn.hl7v2.model.v24.segment.PID)
	 */
	public void populatePID(PID pid) throws Exception
	{
		// Takes the birth date from the inmate's booking and converts it to HL7 TS text with
		// CommonTS; a null inmate or booking throws here, so the inmate must be set first.
		pid.getDateTimeOfBirth().getTimeOfAnEvent().setValue(CommonTS.toHl7TSFormat(getInmate().getBooking().getBirthDate()));
	}
	
	/**
	 * @param inmate the inmate to set
	 */
	public void setInmate(Inmate inmate) {
		this.inmate = inmate;
	}
	
	/**
	 * @return the inmate
	 */
	public Inmate getInmate() {
		return inmate;
	}
}
