/*
 * Builds an HL7 v2.4 scheduling message from an appointment and an inmate through their two
 * adapters, then checks single segments of the result as text. Each expected segment is framed by
 * carriage returns, which HL7 uses to end segments.
 */
package com.norvivo.ims.tw.hl7.v24;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.hl7.v24.message.AppointmentMessageBuilder;
import com.norvivo.ims.ims2.hl7.v24.HL7PatientAdapter;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.tw.info.Appointment;

import org.junit.Test;

/**
 * The HL7 scheduling message (SIU^S12) of an appointment: its schedule segment carries the
 * appointment's number, duration and reason, the personnel resource its provider, the patient
 * segment the inmate's birth date.
 */
public class HL7AppointmentAdapterTest {

    @Test
    public void buildsTheSchedulingMessageOfTheAppointment() throws Exception {
        Appointment appointment = new Appointment();
        appointment.setExternalApptNbr("TWA20260105083000000");
        appointment.setDuration(20);
        appointment.setReason("HEADACHE");
        appointment.getProvider().setEntryCode("JONESM");
        Inmate inmate = new Inmate();
        BookingInfo booking = new BookingInfo();
        booking.setBirthDate(new StandardCalendar(1980, 2, 14));
        inmate.setBooking(booking);

        String message = new String(new AppointmentMessageBuilder(new HL7AppointmentAdapter(appointment),
                new HL7PatientAdapter(inmate)).getMessage());

        assertTrue(message, message.startsWith("MSH|^~\\$|"));
        // In HL7 v2.4 the seventh SCH field is the appointment reason and the ninth is its
        // duration, so the empty fields between them must stay in place.
        assertTrue(message, message.contains("\rSCH|TWA20260105083000000||||||HEADACHE||20\r"));
        assertTrue(message, message.contains("\rAIP|||JONESM"));
        // PID-7 is the birth date, and the expected 19800314 comes from the month argument 2,
        // which shows that StandardCalendar counts months from zero.
        assertTrue(message, message.contains("\rPID|||||||19800314"));
    }
}
