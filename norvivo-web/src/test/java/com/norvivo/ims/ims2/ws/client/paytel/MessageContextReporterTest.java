package com.norvivo.ims.ims2.ws.client.paytel;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.context.MessageContext;
import org.junit.Test;

/**
 * A message is reported to the iHub log only when its logging status setting is on.
 */
public class MessageContextReporterTest {

    @Test
    public void messageIsNotReportedWhenItsLoggingStatusIsOff() {
        // TW.LogAppointmentChanges is false in CoreConfig.properties
        MessageContext context = new MessageContext() {
            public SOAPEnvelope getEnvelope() {
                throw new AssertionError("the message was serialized for the log");
            }
        };
        new MessageContextReporter("REQ", context, "TW.LogAppointmentChanges", "test", "ims2/paytel");
    }
}
