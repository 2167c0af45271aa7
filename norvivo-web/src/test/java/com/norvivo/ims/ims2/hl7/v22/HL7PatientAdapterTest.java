package com.norvivo.ims.ims2.hl7.v22;

import static org.junit.Assert.assertEquals;

import com.norvivo.ims.ims2.inmate.info.Inmate;

import org.junit.Test;

/**
 * The acknowledgement the clinic system answers a 2.2 registration with is read back.
 */
public class HL7PatientAdapterTest {

    @Test
    public void readsTheVersion22Acknowledgement() throws Exception {
        HL7PatientAdapter adapter = new HL7PatientAdapter(new Inmate());
        assertEquals("AA", adapter.populateACK("MSH|^~\\&|CLINIC||||||ACK||P|2.2\rMSA|AA|1\r")
                .getMSA().getAcknowledgementCode().getValue());
    }
}
