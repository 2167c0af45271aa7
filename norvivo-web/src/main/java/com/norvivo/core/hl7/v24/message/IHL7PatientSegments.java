package com.norvivo.core.hl7.v24.message;

import ca.uhn.hl7v2.model.v24.group.SIU_S12_PATIENT;
import ca.uhn.hl7v2.model.v24.segment.NK1;
import ca.uhn.hl7v2.model.v24.segment.PID;

/**
 * Populates the patient segments of HL7 v2.4 appointment messages.
 */
public interface IHL7PatientSegments {
  	/**
  	 * Fills the patient group; PID and NK1 also have their own methods.
  	 */
  	public void populatePatientGroup(SIU_S12_PATIENT patient) throws Exception;
  	public void populatePID(PID pid) throws Exception;
  	public void populateNK1(NK1 nk1) throws Exception;
  }
