/*
 * Builds an HL7 v2.2 new-patient registration and checks its encoded text.
 * RegistrationMessageBuilder calls back into IHL7PatientSegments to fill each segment, and this
 * anonymous implementation fills only MSH, PID, ZPD and ZAM. The assertions look for the A28 event
 * type and for both custom segments at the start of a segment.
 */
package com.norvivo.core.hl7.v22.message;

import static org.junit.Assert.assertTrue;

import ca.uhn.hl7v2.model.v22.segment.EVN;
import ca.uhn.hl7v2.model.v22.segment.GT1;
import ca.uhn.hl7v2.model.v22.segment.MSH;
import ca.uhn.hl7v2.model.v22.segment.PID;
import ca.uhn.hl7v2.model.v22.segment.PV1;
import ca.uhn.hl7v2.model.v22.message.ACK;

import com.norvivo.core.hl7.v22.segment.ZAM;
import com.norvivo.core.hl7.v22.segment.ZPD;

import org.junit.Test;

/**
 * A new-patient registration (ADT A28) carries the custom ZPD and ZAM segments that the patient
 * fills in.
 */
public class RegistrationMessageBuilderTest {

    @Test
    public void buildsPatientRegistrationWithCustomSegments() throws Exception {
        IHL7PatientSegments patient = new IHL7PatientSegments() {
            public void populatePID(PID pid) throws Exception {
                pid.getPatientName().getFamilyName().setValue("DOE");
            }
            public void populatePV1(PV1 pv1) {
            }
            public void populateZPD(ZPD zpd) throws Exception {
                zpd.getCounty().setValue("12");
                zpd.getFacility().setValue("FAC1");
                zpd.getCell().setValue("C7");
            }
            public void populateZAM(ZAM zam) throws Exception {
                zam.getSetId().setValue("1");
                zam.getAccountNeverGoToCollections().setValue("N");
                zam.getGpmsPhoneOrFullRegistration().setValue("FULL");
            }
            public void populateGT1(GT1 gt1) {
            }
            public void populateMSH(MSH msh, String environment) throws Exception {
                // HL7 encoding needs the field separator and encoding characters in MSH; the
                // environment argument, here T, becomes the processing id.
                msh.getFieldSeparator().setValue("|");
                msh.getEncodingCharacters().setValue("^~\\&");
                msh.getProcessingID().setValue(environment);
            }
            public void populateEVN(EVN evn) {
            }
            public ACK populateACK(String messageControlId) {
                return null;
            }
        };

        String message = new String(new RegistrationMessageBuilder(RegistrationMessageBuilder.MSG_TYPE_PATIENT_NEW, patient, "T").getMessage());

        assertTrue(message, message.contains("|ADT^A28|"));
        // Segments are separated by carriage returns and each pipe opens the next field, so FAC1
        // lands in ZPD field 7 and C7 in field 10, with empty fields between.
        assertTrue(message, message.contains("\rZPD|12||||||FAC1|||C7"));
        assertTrue(message, message.contains("\rZAM|1||||||||||N||||||FULL"));
    }
}
