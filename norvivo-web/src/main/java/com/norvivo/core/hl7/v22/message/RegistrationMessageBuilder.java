/*
 * Builds HL7 v2.2 ADT registration messages with HAPI: A28 for a new patient or A31 for an update.
 * The caller-supplied patient object fills each segment in turn, and the builder then sets the
 * message type, trigger and event code itself. Both variants add custom ZPD and ZAM segments after
 * the standard ones and encode the result with the pipe parser. getMessage chooses the variant
 * from the constructor's message type.
 */
package com.norvivo.core.hl7.v22.message;

import ca.uhn.hl7v2.model.v22.message.ADT_A28;
import ca.uhn.hl7v2.model.v22.message.ADT_A31;
import ca.uhn.hl7v2.parser.Parser;
import ca.uhn.hl7v2.parser.PipeParser;

import com.norvivo.core.hl7.v22.segment.ZAM;
import com.norvivo.core.hl7.v22.segment.ZPD;

public class RegistrationMessageBuilder
{
    
    /**
     * Values accepted as the constructor's messageType, and only these two produce a message.
     */
    public static final int MSG_TYPE_PATIENT_NEW = 1;
    public static final int MSG_TYPE_PATIENT_UPDATE = 2;

	private int m_messageType;
	private IHL7PatientSegments m_patient;
	private String environmentParameter;
	
	/**
	 * The environment parameter is passed only to populateMSH.
	 */
	public RegistrationMessageBuilder(int messageType, IHL7PatientSegments patient, String environmentParameter)
	{
		this.m_messageType = messageType;
		this.m_patient = patient;
		this.environmentParameter = environmentParameter;
	}
    
    /**
     * Any message type other than 1 or 2 returns null instead of bytes.
     */
    public byte[] getMessage() throws Exception
    {
        switch (this.m_messageType)
        {
            case MSG_TYPE_PATIENT_NEW:
                return getPatientNewMessage();
            case MSG_TYPE_PATIENT_UPDATE:
                return getPatientUpdateMessage();
        }
        return null;
    }
    
    private byte[] getPatientNewMessage()    throws Exception
    {
        ADT_A28 message = new ADT_A28();
                
        Parser parser = new PipeParser();

        // The ZPD segment is added to the structure before message.get looks it up by name below.
        message.addNonstandardSegment("ZPD");
        
        m_patient.populateMSH(message.getMSH(), environmentParameter);
        // Type and trigger are set after populateMSH, so they override whatever the populator
        // wrote to these fields.
        message.getMSH().getMessageType().getMessageType().setValue("ADT");
        message.getMSH().getMessageType().getTriggerEvent().setValue("A28");
        
        m_patient.populateEVN(message.getEVN());
        // This line also comes after populateEVN, so the event code always matches the A28
        // trigger.
        message.getEVN().getEventTypeCode().setValue("A28");
        
		m_patient.populatePID(message.getPID());
        
        m_patient.populatePV1(message.getPV1());
		m_patient.populateGT1(message.getGT1());
        
        
        ZPD zpdSegment = (ZPD)message.get("ZPD");
        m_patient.populateZPD(zpdSegment);
        
        // ZAM is appended after ZPD, which places it last in the encoded message.
        message.addNonstandardSegment("ZAM");
        
        ZAM zamSegment = ( ZAM ) message.get( "ZAM" );
        m_patient.populateZAM(zamSegment);
        
        // The pipe-encoded text is converted using the platform default charset.
        return parser.encode(message).getBytes();
    }
	/**
	 * Follows the same steps as getPatientNewMessage, but builds ADT_A31 and sets A31 as the
	 * trigger and event code.
	 */
	private byte[] getPatientUpdateMessage()	throws Exception
	{
		ADT_A31 message = new ADT_A31();
				
		Parser parser = new PipeParser();

		message.addNonstandardSegment("ZPD");
		
		m_patient.populateMSH(message.getMSH(), environmentParameter);
		message.getMSH().getMessageType().getMessageType().setValue("ADT");
		message.getMSH().getMessageType().getTriggerEvent().setValue("A31");
		
		m_patient.populateEVN(message.getEVN());
        message.getEVN().getEventTypeCode().setValue("A31");
        
		m_patient.populatePID(message.getPID());

		m_patient.populatePV1(message.getPV1());
		m_patient.populateGT1(message.getGT1());
	  
		ZPD zpdSegment = (ZPD)message.get("ZPD");
        m_patient.populateZPD(zpdSegment);

		message.addNonstandardSegment("ZAM");
	  
	    ZAM zamSegment = ( ZAM ) message.get( "ZAM" );
        m_patient.populateZAM(zamSegment);
	  

		return parser.encode(message).getBytes();
	}

}
