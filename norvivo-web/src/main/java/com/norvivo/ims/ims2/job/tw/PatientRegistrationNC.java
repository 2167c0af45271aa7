/*
 * Turns inmate booking events into HL7 registration messages for a TouchWorks server. doExecute
 * stores the TouchWorks address and port in fields, skips the run while a static flag shows
 * another run is active, and hands off to the inherited doExecute. consume parses each
 * notification, maps the event to a message type and loads the booking's inmate. Only when that
 * booking is the latest record for the permanent ID does it send. getTwSocket opens one connection
 * lazily from the stored address and port, so doExecute must set them first, and the connection is
 * closed when the run ends.
 */
package com.norvivo.ims.ims2.job.tw;

import ca.uhn.hl7v2.model.v23.message.ACK;
import ca.uhn.hl7v2.parser.PipeParser;
import ca.uhn.hl7v2.util.Terser;

import com.norvivo.core.hl7.v22.message.RegistrationMessageBuilder;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.norvivo.ims.ims2.hl7.v22.HL7PatientAdapter;
import com.norvivo.ims.ims2.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingSearch;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventDocument;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventType;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * <p>Triggered by inmate events (booked, modified, released). </p>
 * <p>
 * Processing flow:
 * 1. Load the inmate for the booking in the event
 * 2. Check that the booking is the latest record for the inmate's permanent ID
 * 3. Format an HL7 registration report (refer to the HL7 adapter)
 * 4. Send the report to the configured TouchWorks instance</p>
 */
public class PatientRegistrationNC extends IhubNotificationConsumerJob {
    /**
     * Both fields are static, so the running flag is shared by every instance of this job in the
     * JVM.
     */
    private static Log m_logger = LogFactory.getLog(PatientRegistrationNC.class);
    private static boolean RUNNING = false;
    public final static String FACILITIES_TOBESENT_TOHL7 = "Facilities To Be Sent (comma delimited)";
    public final static String TW_IPADDRESS = "TouchWorks IP address";
    public final static String TW_PORT = "TouchWorks Port";
    public final static String TW_MESSAGE_TIMEOUT = "TouchWorks HL7 Msg Timeout";
    public final static String TW_NONBOP_ENVIRONMENT_QA = "Touchworks Environment";
    public final static String AGENCIES_TOBE_EXCLUDED = "Agencies not to be sent (comma delimited)";
    public static final String ENVIRONMENT_CONTROL_PARAMETER = "Environment control parameter";
    /**
     * Default acknowledgement wait in milliseconds, replaced in consume whenever the timeout key
     * holds a non-blank value.
     */
    private int timeout = 5000;
    /**
     * Overwritten with the mapped value on every consume before a message is built, so the default
     * holds only until the first notification.
     */
    String environmentParameter = "CQA";

    /**
     * One connection, created on the first send, is reused for every message in a run.
     */
    private TwSocket twSocket = null;;
    String twIpaddress;
    String twPort;

    /**
     * Registers five of the key constants as job data keys; the environment and agency keys are
     * not among them.
     */
    public PatientRegistrationNC() {
        super();
        getDataMapKeys().add(FACILITIES_TOBESENT_TOHL7);
        getDataMapKeys().add(TW_IPADDRESS);
        getDataMapKeys().add(TW_PORT);
        getDataMapKeys().add(TW_MESSAGE_TIMEOUT);
        getDataMapKeys().add(ENVIRONMENT_CONTROL_PARAMETER);
    }

    /**
     * <p>Aborts if another run of this job is already in progress. </p>.
     * @param context
     * @throws JobExecutionException
     */
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        // Read before the running check, so even a skipped run replaces the stored address and
        // port.
        twIpaddress = context.getMergedJobDataMap().getString(TW_IPADDRESS);
        twPort = context.getMergedJobDataMap().getString(TW_PORT);
        // A run that finds the flag set returns at once without consuming any notifications.
        if (RUNNING) return;
        RUNNING = true;
        try {
            super.doExecute(context);
        } finally {
            RUNNING = false;
            // A failure to close is logged and rethrown as a job failure after the flag is already
            // cleared.
            if (twSocket != null) {
                try {
                    twSocket.closeSocket();
                } catch (Exception e) {
                    m_logger.error(e);
                    throw new JobExecutionException(e);
                }
            }
        }
    }

    /**
     * <p>Check if inmate is first report or correction</p>
     * Get data from IMS tables and send an HL7 registration message
     * to the configured TouchWorks instance.
     */
    public void consume(JobExecutionContext context, IhubNotificationInfo notification)
                                                                              throws JobExecutionException {
        InmateSearch searchCriteria = new InmateSearch();
        BookingSearch bookingSearchCriteria = new BookingSearch();
        try {
            InmateBusinessHandler ibh = new InmateBusinessHandler();
            String msgTimeout = context.getMergedJobDataMap().getString(TW_MESSAGE_TIMEOUT);
            String businessOnPolicyFl = context.getMergedJobDataMap().getString(TW_NONBOP_ENVIRONMENT_QA);
            environmentParameter = context.getMergedJobDataMap().getString(ENVIRONMENT_CONTROL_PARAMETER);

            // A non-numeric value throws NumberFormatException, which the catch below wraps as a
            // job failure.
            if ((msgTimeout != null) && (msgTimeout.trim().length() > 0))
                timeout = Integer.parseInt(msgTimeout);
            IMS2InmateEventDocument inmateEventDoc = null;
            // The notification payload bytes are parsed as an XML inmate event document.
            inmateEventDoc =
                    IMS2InmateEventDocument.Factory.parse(new ByteArrayInputStream(notification.getMessage()
                                                                                                .getMessage()));

            IMS2InmateEventType eventType = inmateEventDoc.getIMS2InmateEvent();
            eventType.getEvent();
            // 1 = first report, 2 = correction
            int messageType = 0;
            // "BOOKED" gives 1 and "MODIFIED" or "RELEASED" gives 2; any other event leaves 0,
            // which is still passed to the message builder.
            if (eventType.getEvent().equals("BOOKED")) {
                messageType = 1;
            } else if (eventType.getEvent().equals("MODIFIED") ||
                       eventType.getEvent().equals("RELEASED")) {
                messageType = 2;
            }

            /** get inmate's details (demographics) for the booking in the event */
            InmateServiceHelper inmateSH = new InmateServiceHelper();
            Inmate ims2Inmate = null;
            // A booking ID of zero or less leaves the inmate null, which leads to the error branch
            // below.
            if (eventType.getBookingId() > 0) {
                ims2Inmate = inmateSH.getInmate(new Integer(eventType.getBookingId()));
            }

            /**
             * Only report when this booking is the latest record for the inmate's permanent ID.
             */
            BookingInfo booking = (ims2Inmate != null) ? ims2Inmate.getBooking() : null;
            Integer sysid = null;
            boolean isLatest = false;

            // sysid is assigned only inside this branch, so the error message below always shows
            // null.
            if ((booking != null) && (booking.getPermanentID() != null) &&
                (booking.getBirthDate() != null)) {
                sysid = booking.getBookingId();
                bookingSearchCriteria.setPermanentID(booking.getPermanentID());
                // The search matches on permanent ID and is checked against this booking ID; when
                // the booking is not the latest, nothing is sent and nothing is logged.
                isLatest = ibh.isLatestRecord(bookingSearchCriteria, sysid);
                if (isLatest) {
                    sendMessage(ims2Inmate, messageType);
                }
            } else
                m_logger.error("Either birthdate or permanentID was null for " + sysid);
        } catch (Exception e) {
            // Every failure, including parse, lookup and send errors, is logged and rethrown so
            // the scheduler sees the job fail.
            m_logger.error(e);
            throw new JobExecutionException(e);
        }
    }


    /**
     * @param inmate
     * @param messageType
     * @throws Exception
     */
    private ACK sendMessage(Inmate inmate, int messageType) throws Exception {
        byte[] message = null;
        // The adapter exposes the inmate to the builder, which produces the HL7 bytes for the
        // message type and environment value.
        HL7PatientAdapter adapter = new HL7PatientAdapter(inmate);
        RegistrationMessageBuilder messageBuilder =
            new RegistrationMessageBuilder(messageType, adapter, environmentParameter);
        message = messageBuilder.getMessage();
        // The first call opens the connection; writeToSocket wraps the bytes in start and end
        // markers.
        getTwSocket().writeToSocket(message);
        String acknowledgement = "";
        // The acknowledgement is read and its MSA code checked; the method returns null.
        acknowledgement = getAcknowledgement(timeout, getTwSocket());
        // An empty string means readFromSocket saw no complete framed reply before the timeout.
        if ((acknowledgement == null) || (acknowledgement.trim().length() == 0))
            throw new Exception("No acknowledgement received");
        // The reply still ends with the end marker byte 28, which trim removes because it is below
        // a space. MSA-1 is read from the parsed reply, so a code such as "AE" raises an
        // exception.
        String ackCode = new Terser(new PipeParser().parse(acknowledgement.trim())).get("/MSA-1");
        if (!"AA".equals(ackCode))
            throw new Exception("Message not accepted, acknowledgement code: " + ackCode);
        return null;
    }


    private int registerPatient(Inmate inmate) {
        return 0;
    }


    private String getAcknowledgement(int timeout, TwSocket socket) throws IOException {
        String acknowledgement = "";
        // Blocks for up to timeout milliseconds and returns every byte after the start marker, up
        // to and including the end marker.
        acknowledgement = TwSocket.readFromSocket(timeout, socket.getSocket());
        return acknowledgement;
    }


    private void checkAcknowledgement(ACK ack) throws Exception {
        String errorMessage = "";
        // A null ack logs nothing. With an ERR segment its text is logged, an "AA" code logs
        // nothing, and any other code logs "--".
        if (ack != null) {
            if (ack.getERR() != null)
                errorMessage = ack.getERR().toString();
            else if (ack.getMSA().getAcknowledgementCode().getValue().equals("AA"))
                errorMessage = "";
            else
                errorMessage = "--";
        }

        if ((errorMessage != null) && (!errorMessage.equals(""))) {
            logMessage(ERROR_LOG_LEVEL, errorMessage);
        }
    }

    public TwSocket getTwSocket() throws Exception {
        // An empty or null port becomes 0 inside TwSocket, and the constructor connects at once,
        // so connection errors surface here.
        if (twSocket == null)
            twSocket = new TwSocket(twIpaddress, twPort);
        return twSocket;
    }
}
