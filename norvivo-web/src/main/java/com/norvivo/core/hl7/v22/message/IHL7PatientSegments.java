/*
 * Declares the operations that fill the HAPI v2.2 segments of a patient message, including two
 * custom Z segments, and that build an acknowledgement.
 */
package com.norvivo.core.hl7.v22.message;

import ca.uhn.hl7v2.model.v22.segment.EVN;
import ca.uhn.hl7v2.model.v22.segment.GT1;
import ca.uhn.hl7v2.model.v22.segment.MSH;
import ca.uhn.hl7v2.model.v22.segment.PID;
import ca.uhn.hl7v2.model.v22.segment.PV1;
import ca.uhn.hl7v2.model.v22.message.ACK;

import com.norvivo.core.hl7.v22.segment.ZAM;
import com.norvivo.core.hl7.v22.segment.ZPD;

/**
 * Populates the segments of HL7 v2.2 patient registration messages.
 */

public interface IHL7PatientSegments
{
    /**
     * Every method declares Exception, so callers must catch or propagate it.
     */
    public void populatePID(PID pid) throws Exception;
    
    public void populatePV1(PV1 pv1) throws Exception;
    
    public void populateZPD(ZPD zpd) throws Exception;

    public void populateZAM(ZAM zam) throws Exception;
    
    public void populateGT1(GT1 gt1) throws Exception;

	/**
	 * Unlike the other segment methods, this one also receives an environment string.
	 */
	public void populateMSH(MSH msh, String environment) throws Exception;

	public void populateEVN(EVN evn) throws Exception;

	/**
	 * Returns an ACK instead of filling a segment the caller passes in.
	 */
	public ACK populateACK(String messageControlId) throws Exception;
}
