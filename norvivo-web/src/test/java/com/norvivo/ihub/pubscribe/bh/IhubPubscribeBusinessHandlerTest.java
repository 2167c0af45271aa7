/*
 * Calls shouldPublish directly on a handler built with null, so the filter can be tested without
 * the constructor's argument. A filter is an XPath test on the event XML that uses the message's
 * own ims prefix. A blank filter publishes, and text that is not XML raises ApplicationException.
 */
package com.norvivo.ihub.pubscribe.bh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.services.exception.ApplicationException;

import org.junit.Test;

/**
 * The subscription filter that decides which subscriptions an event is published to.
 */
public class IhubPubscribeBusinessHandlerTest {

	/**
	 * The ims prefix the filters use is declared on the event's root element.
	 */
	private static final String EVENT = "<ims:InmateEvent xmlns:ims=\"http://www.correctionscorp.com/ims/ims2/inmate\">"
			+ "<ims:EventType>BOOKING</ims:EventType><ims:Facility>CCA01</ims:Facility></ims:InmateEvent>";

	private final IhubPubscribeBusinessHandler handler = new IhubPubscribeBusinessHandler(null);

	@Test
	public void filterSelectsByMessageContentWithTheMessagePrefixes() throws Exception {
		assertTrue(handler.shouldPublish(EVENT, "/ims:InmateEvent[ims:Facility='CCA01']").booleanValue());
		assertFalse(handler.shouldPublish(EVENT, "/ims:InmateEvent[ims:Facility='CCA02']").booleanValue());
		// A filter of only spaces counts as no filter, so the event is published.
		assertTrue(handler.shouldPublish(EVENT, "  ").booleanValue());
	}

	@Test(expected = ApplicationException.class)
	public void messageThatIsNotXmlIsRefused() throws Exception {
		// This is plain text, so parsing fails: shouldPublish throws rather than returning false.
		handler.shouldPublish("BOOKING CCA01", "/ims:InmateEvent");
	}
}
