package com.norvivo.ims.ims2.job.tw;

import ca.uhn.hl7v2.model.v23.message.ACK;

import com.norvivo.ims.ims2.inmate.info.Inmate;

import java.io.IOException;

/**
 * <p>
 * Placeholder for sending an HL7 message to TouchWorks and returning the
 * acknowledgement. It currently sends nothing and returns no acknowledgement.</p>
 */
public class MessageSender {

    public static ACK sendMessage(Inmate inmate, int messageType, String ipaddress, String port)
                                                                       throws Exception {
        // Always returns null whatever the inmate, message type, address or port; callers must
        // handle a null acknowledgement.
        return null;
    }

    /**
     * Never touches the socket and always returns an empty string.
     */
    private static String getAcknowledgement(int timeout, TwSocket twSocket) throws IOException {
        return "";
    }
}
