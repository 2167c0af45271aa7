/*
 * Checks what HCInmateEventProducerJob builds from the arrest records that a local
 * ArrestAffidavitServer returns by inmate id. Each test adds an ArrestType under an id, points the
 * job's affidavit service at the server's URL, sets the current id and calls buildEventMessage.
 * The server is created with each test instance and stopped after each test, so no arrest added in
 * one test is seen by another.
 */
package com.norvivo.ims.hernando.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;
import com.norvivo.ims.hernando.ws.client.ArrestAffidavitStub;

import gov.ojp.it.jxdm.x303.ArrestType;

import org.junit.After;
import org.junit.Test;

import stubs.hernando.ArrestAffidavitServer;

/**
 * The county inmate event producer asks the arrest affidavit service (its stand-in) for the
 * affidavit of the current inmate id and turns it into an inmate message of the county facility.
 */
public class HCInmateEventProducerJobTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server; the
     * server is given port 0, and the real port is read back with getPort.
     */
    private final ArrestAffidavitServer county;

    public HCInmateEventProducerJobTest() throws Exception {
        county = new ArrestAffidavitServer(0);
    }

    @After
    public void stop() {
        county.stop();
    }

    @Test
    public void buildsTheInmateMessageFromTheAffidavitAndNoneWithoutOne() throws Exception {
        ArrestType arrest = ArrestType.Factory.newInstance();
        // The booking's agency record id B-77 must reach the message; the second test leaves the
        // booking out and expects no message at all.
        arrest.addNewBooking().addNewBookingAgencyRecordID().addNewID().setStringValue("B-77");
        arrest.addNewArrestCharge().addNewChargeDescriptionText().setStringValue("BURGLARY");
        arrest.addNewArrestCharge().addNewChargeDescriptionText().setStringValue("TRESPASS");
        county.add("H123", arrest);

        HCInmateEventProducerJob job = new HCInmateEventProducerJob();
        job.setAffidavitService(new ArrestAffidavitStub("http://127.0.0.1:" + county.getPort() + ArrestAffidavitServer.PATH));
        job.setCurrentCID("H123");
        // The message is parsed as an InmateDocument so that element counts are checked on its
        // structure, while the contains checks look for literal element values.
        String message = new String(job.buildEventMessage(null));
        InmateType inmate = InmateDocument.Factory.parse(message).getInmate();

        assertEquals(1, inmate.getSupervisionArray().length);
        // Neither HRNDO nor HCSO is in the arrest, so the job itself adds both codes.
        assertTrue(message, message.contains(">HRNDO<") && message.contains(">HCSO<") && message.contains(">B-77<"));
        assertEquals(1, inmate.getBookingArray().length);
        assertEquals(2, inmate.getChargeArray().length);
        // The charges must keep the order in which they were added to the arrest.
        assertTrue(message, message.indexOf("BURGLARY") < message.indexOf("TRESPASS"));

        // No arrest was added under H999, so the job has no affidavit to build from and returns
        // null.
        job.setCurrentCID("H999");
        assertNull(job.buildEventMessage(null));
    }

    @Test
    public void buildsNoMessageFromAnAffidavitWithoutBooking() throws Exception {
        ArrestType arrest = ArrestType.Factory.newInstance();
        arrest.addNewArrestCharge().addNewChargeDescriptionText().setStringValue("BURGLARY");
        county.add("H124", arrest);

        HCInmateEventProducerJob job = new HCInmateEventProducerJob();
        job.setAffidavitService(new ArrestAffidavitStub("http://127.0.0.1:" + county.getPort() + ArrestAffidavitServer.PATH));
        job.setCurrentCID("H124");
        // An affidavit with charges but no booking gives null, the same result as no affidavit.
        assertNull(job.buildEventMessage(null));
    }
}
