/*
 * Calls three operations of the deployed HCInmateService over SOAP and checks each answer by
 * substring. The image and details requests rely only on seed data. The changed-inmates request
 * first submits and publishes a BOOKED event through iHub with the database bound locally, then
 * asks for inmates changed since one minute earlier. The soap helper wraps each body in the same
 * envelope.
 */
package com.norvivo.ims.ims2.ws;

import static org.junit.Assert.assertTrue;

import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventDocument;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The HCInmateService deployed by the Axis2 servlet of the started application answers the name
 * and photographs of an inmate of the seed data (ims2-data.sql) by its customer id, the details (and bail) of
 * a booking of its facility (setting HCSO Facility) and the inmates booked since a date (iHub
 * notifications of the booking topic, settings HCSO *).
 */
public class HCInmateServiceIT {

    @Test
    public void answersTheImagesOfAnInmate() throws Exception {
        String answer = new WebAppClient().postBody("/services/HCInmateService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<hc:getInmateImages xmlns:hc=\"http://hcInmate\"><hc:HCInmateID>A1001</hc:HCInmateID></hc:getInmateImages>"
                + "</soapenv:Body></soapenv:Envelope>");
        // Besides the response element and the surname, the answer must contain two fixed markers
        // from the photograph data.
        assertTrue(answer, answer.contains("getInmateImagesResponse") && answer.contains("DOE")
                && answer.contains("iVBORw0KGgo") && answer.contains("FRONT"));
    }

    @Test
    public void answersTheDetailsOfABookingOfItsFacility() throws Exception {
        // Asked with id 1, while the answer must carry the customer id A1001, the surname and the
        // condition text.
        String answer = soap("<hc:getInmateDetails xmlns:hc=\"http://hcInmate\"><hc:HCInmateID>1</hc:HCInmateID></hc:getInmateDetails>");
        assertTrue(answer, answer.contains("A1001</") && answer.contains("<PersonSurName>DOE</PersonSurName>")
                && answer.contains("NO CONTACT WITH VICTIM"));
    }

    @Test
    public void answersTheInmatesBookedSinceADate() throws Exception {
        // One minute before now, written without a zone: a run at 10:00:30 sends 09:59:30, which
        // leaves the event submitted below inside the window.
        String since = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
        IMS2InmateEventDocument event = IMS2InmateEventDocument.Factory.newInstance();
        event.addNewIMS2InmateEvent().setEvent("BOOKED");
        event.getIMS2InmateEvent().setBookingId(1);
        event.getIMS2InmateEvent().setFacilityCode("J10");
        // The database is bound only around submitting and publishing, and is unbound in the
        // finally block even when either step fails.
        EdocDatabase.bind();
        try {
            new IhubPubscribeServiceHelper().submitEvent("ims/inmate/booking", event.xmlText().getBytes(), null, "HCInmateServiceIT");
            JobDetail publish = new JobDetail("job", "IHUB", IhubPublishOpenEventsJob.class);
            // The publish job is executed directly, so the event's notification exists before the
            // service is asked.
            new IhubPublishOpenEventsJob().execute(new JobExecutionContext(null, new TriggerFiredBundle(publish, new SimpleTrigger("now", "IHUB"),
                    null, false, new Date(), new Date(), null, null), new IhubPublishOpenEventsJob()));
        } finally {
            EdocDatabase.unbind();
        }
        // The answer must list the inmate of booking 1 by customer id and surname.
        String answer = soap("<hc:findChangedInmates xmlns:hc=\"http://hcInmate\"><hc:lastQueryDate>" + since + "</hc:lastQueryDate></hc:findChangedInmates>");
        assertTrue(answer, answer.contains("findChangedInmatesResponse") && answer.contains(">A1001<") && answer.contains(">DOE<"));
    }

    private static String soap(String body) throws Exception {
        return new WebAppClient().postBody("/services/HCInmateService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>");
    }
}
