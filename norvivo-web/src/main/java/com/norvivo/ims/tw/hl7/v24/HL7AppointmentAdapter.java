package com.norvivo.ims.tw.hl7.v24;

import ca.uhn.hl7v2.model.v24.group.SIU_S12_LOCATION_RESOURCE;
import ca.uhn.hl7v2.model.v24.group.SIU_S12_PERSONNEL_RESOURCE;
import ca.uhn.hl7v2.model.v24.segment.AIL;
import ca.uhn.hl7v2.model.v24.segment.AIP;
import ca.uhn.hl7v2.model.v24.segment.NTE;
import ca.uhn.hl7v2.model.v24.segment.SCH;

import com.norvivo.core.hl7.v24.message.IHL7AppointmentSegments;
import com.norvivo.ims.tw.info.Appointment;

/**
 * Adapter that populates HL7 appointment segments from a database appointment
 */
public class HL7AppointmentAdapter
implements IHL7AppointmentSegments
{
    private Appointment appointment;
    /**
     * Constructor
     */
    public HL7AppointmentAdapter(Appointment appointment)
    {
        this.appointment = appointment;
    }

    /**
     * @see com.norvivo.core.hl7.v24.message.IHL7AppointmentSegments#populateSCH(ca.uhn.hl7v2.model.v24.segment.SCH)
     */
    public void populateSCH(SCH segment)
    throws Exception
    {
        // Duration is written as its decimal string, for example 30 becomes "30".
        segment.getAppointmentDuration().setValue(Integer.toString(getAppointment().getDuration()));
        // The external appointment number is sent as the placer id, so it must be set before a
        // message is built.
        segment.getPlacerAppointmentID().getEntityIdentifier().setValue(getAppointment().getExternalApptNbr());
      segment.getAppointmentType().getIdentifier().setValue(getAppointment().getTypeMnemonic());
      segment.getFillerStatusCode().getIdentifier().setValue(getAppointment().getStatusEntryName());
      segment.getAppointmentReason().getIdentifier().setValue(getAppointment().getReason());
    }

    /**
     * @see com.norvivo.core.hl7.v24.message.IHL7AppointmentSegments#populateLocationResourcesGroup(ca.uhn.hl7v2.model.v24.group.SIU_S12_LOCATION_RESOURCE)
     */
    public void populateLocationResourcesGroup(SIU_S12_LOCATION_RESOURCE group)
    throws Exception
    {
        // Both group populators delegate to the segment methods below, which are the place to add
        // data.
        this.populateAIL(group.getAIL());

    }

    /**
     * @see com.norvivo.core.hl7.v24.message.IHL7AppointmentSegments#populatePersonnelResourcesGroup(ca.uhn.hl7v2.model.v24.group.SIU_S12_PERSONNEL_RESOURCE)
     */
    public void populatePersonnelResourcesGroup(SIU_S12_PERSONNEL_RESOURCE group)
    throws Exception
    {
        this.populateAIP(group.getAIP());

    }

    /**
     * Populates the location resource segment; no location data is set.
     */
    public void populateAIL(AIL segment)
    throws Exception
    {
        
    }

    /**
     * Populates the personnel resource segment with the provider's entry code.
     */
    public void populateAIP(AIP segment)
    throws Exception
    {
        // Only the first personnel resource id repetition is filled, with the provider's entry
        // code; getProvider must not return null.
        segment.getPersonnelResourceID(0).getIDNumber().setValue(getAppointment().getProvider().getEntryCode());

    }

    /**
     * @see com.norvivo.core.hl7.v24.message.IHL7AppointmentSegments#populateNTE(ca.uhn.hl7v2.model.v24.segment.NTE)
     */
    public void populateNTE(NTE segment)
    throws Exception
    {
        // The comment goes into the first NTE repetition only.
        segment.getComment(0).setValue(getAppointment().getComment());
    }
    
    /**
     * Property represents the database appointment object
     * @param appointment The appointment to set.
     */
    public void setAppointment(Appointment appointment)
    {
        this.appointment = appointment;
    }
    
    /**
     * Property represents the database appointment object
     * @return Returns the appointment.
     */
    public Appointment getAppointment()
    {
        return appointment;
    }
}
