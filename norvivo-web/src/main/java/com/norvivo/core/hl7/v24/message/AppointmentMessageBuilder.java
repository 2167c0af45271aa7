/*
 * Builds an HL7 v2.4 SIU_S12 appointment message with HAPI and returns it pipe-encoded as bytes.
 * The MSH header is filled here, and the SCH segment, the resource groups and the patient group
 * are filled by the two supplied segment populators.
 */
package com.norvivo.core.hl7.v24.message;

import ca.uhn.hl7v2.model.v24.message.SIU_S12;
import ca.uhn.hl7v2.parser.Parser;
import ca.uhn.hl7v2.parser.PipeParser;

public class AppointmentMessageBuilder {

    private IHL7AppointmentSegments m_appointment;
    private IHL7PatientSegments m_patient;
    
	public AppointmentMessageBuilder(IHL7AppointmentSegments appointment, IHL7PatientSegments patient)
	{
		this.m_appointment = appointment;
		this.m_patient = patient;
	}

	public byte[] getMessage() throws Exception {
	
		SIU_S12 message = new SIU_S12();

		// The pipe encoding takes its delimiters from MSH-1 and MSH-2, so both are set before
		// encoding.
		message.getMSH().getFieldSeparator().setValue("|");
		message.getMSH().getEncodingCharacters().setValue("^~\\$");
		message.getMSH().getSendingFacility().getUniversalID().setValue("CCA");
		message.getMSH().getMessageControlID().setValue("this needs to be an autogen number... is not used by fileappointment");

		m_appointment.populateSCH(message.getSCH());
		m_appointment.populateLocationResourcesGroup(message.getRESOURCES().getLOCATION_RESOURCE());
		m_appointment.populatePersonnelResourcesGroup(message.getRESOURCES().getPERSONNEL_RESOURCE());
		
		m_patient.populatePatientGroup(message.getPATIENT());
		

		Parser parser = new PipeParser();

		return parser.encode(message).getBytes();
	}

}
