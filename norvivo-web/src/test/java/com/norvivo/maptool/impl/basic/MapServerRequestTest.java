/*
 * Runs MapServerRequest against an HttpServer on a free local port. Its one handler records each
 * request and answers with whatever text the test put in response beforehand. Each record is the
 * raw query, a bar and the body, so tests check GET parameters before the bar and POST bodies
 * after it. JUnit builds a new instance for each test, so the server, response and requests all
 * start fresh.
 */
package com.norvivo.maptool.impl.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.domain.impl.basic.MapFacilityBean;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The WFS requests of the map tool against a map server on this machine.
 */
public class MapServerRequestTest {

	/**
	 * Two features of the ROOMS type in the fac namespace: ROOMS.12 with a name and a point
	 * geometry, and ROOMS.13 with nothing inside.
	 */
	private static final String FEATURES = "<wfs:FeatureCollection xmlns:wfs=\"http://www.opengis.net/wfs\""
			+ " xmlns:gml=\"http://www.opengis.net/gml\" xmlns:fac=\"http://fac\">"
			+ "<gml:featureMember><fac:ROOMS fid=\"ROOMS.12\"><fac:LOC_NAME>A</fac:LOC_NAME>"
			+ "<fac:the_geom><gml:Point><gml:coordinates>1,2</gml:coordinates></gml:Point></fac:the_geom>"
			+ "</fac:ROOMS></gml:featureMember>"
			+ "<gml:featureMember><fac:ROOMS fid=\"ROOMS.13\"/></gml:featureMember></wfs:FeatureCollection>";

	private HttpServer server;
	private String response;
	private final List<String> requests = new ArrayList<String>();

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and serverUrl reads back the port it picked.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/geoserver/wfs", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b; (b = in.read()) >= 0;) {
					body.write(b);
				}
				// When a request has no query string, it is recorded with the text null before the
				// bar, because Java writes a null String that way in concatenation.
				requests.add(exchange.getRequestURI().getRawQuery() + "|" + body.toString("UTF-8"));
				// response must be set before any request arrives, or the handler fails on null.
				byte[] bytes = response.getBytes("UTF-8");
				// Passing the exact length sends a fixed-length body; a length of 0 would make the
				// server use chunked encoding.
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String serverUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/geoserver/wfs";
	}

	@Test
	public void featuresAndGeometryOfAFacilityLayer() throws IOException {
		MapFacilityBean facility = new MapFacilityBean(Integer.valueOf(7), "fac");
		response = FEATURES;

		List<MapFeature> features = new ArrayList<MapFeature>(
				MapServerRequest.getMapFeatures(new URL(serverUrl()), facility, "ROOMS", null));
		assertEquals(2, features.size());
		// The fid ROOMS.12 is reported as 12, without the type prefix.
		assertEquals("12", features.get(0).getFeatureId());
		// The colon of fac:ROOMS is sent URL-encoded as %3A.
		assertTrue(requests.get(0).startsWith("service=WFS&version=1.0.0&request=GetFeature&typeName=fac%3AROOMS|"));

		String gml = MapServerRequest.getMapFeaturesGML(new URL(serverUrl()), facility, "ROOMS", "EPSG:4326", "12");
		// matches needs the whole answer to be the Point element, so only the feature's geometry
		// comes back; the space after Point requires at least one attribute on it.
		assertTrue(gml, gml.matches("<gml:Point .*<gml:coordinates>1,2</gml:coordinates></gml:Point>"));
		// The bare id 12 is sent back with its type prefix as ROOMS.12, and the colon of the SRS
		// name is encoded.
		assertTrue(requests.get(1).contains("&featureID=ROOMS.12&srsName=EPSG%3A4326|"));
	}

	@Test
	public void propertyUpdateIsATransactionOnTheFeature() throws IOException {
		response = "<wfs:WFS_TransactionResponse xmlns:wfs=\"http://www.opengis.net/wfs\"/>";
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("LOC_NAME", "Dorm <B>");

		MapServerRequest.updateWFSFeatureProperty(serverUrl(), "fac", "ROOMS", "12", props);
		String body = requests.get(0);
		// The angle brackets of the value must be escaped in the XML transaction body.
		assertTrue(body, body.contains("<wfs:Update typeName=\"fac:ROOMS\"><wfs:Property><wfs:Name>LOC_NAME</wfs:Name>"
				+ "<wfs:Value>Dorm &lt;B&gt;</wfs:Value></wfs:Property><ogc:Filter><ogc:FeatureId fid=\"ROOMS.12\"/>"));
	}

	@Test(expected = IOException.class)
	public void exceptionReportOfTheServerIsAnError() throws IOException {
		// The server answers with status 200 here, so the IOException has to come from the
		// exception report in the body.
		response = "<ServiceExceptionReport><ServiceException>Unknown type fac:HALLS</ServiceException></ServiceExceptionReport>";
		MapServerRequest.getMapFeatures(new URL(serverUrl()), new MapFacilityBean(Integer.valueOf(7), "fac"), "HALLS", null);
	}
}
