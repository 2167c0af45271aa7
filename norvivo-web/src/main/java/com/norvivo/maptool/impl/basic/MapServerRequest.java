package com.norvivo.maptool.impl.basic;

import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.domain.impl.basic.MapFeatureBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Requests to the map server's OGC web services (WFS 1.0.0 and WMS). The map layer of a facility
 * is the feature type "&lt;map context name&gt;:&lt;map layer name&gt;", and a feature of it has
 * the feature id "&lt;map layer name&gt;.&lt;feature id&gt;". Features are read with GetFeature
 * requests (GML 2) and their properties updated with Transaction requests posted to the same URL.
 * SLD documents are read from "&lt;server URL&gt;/&lt;SLD name&gt;"; legend graphics come from the
 * WMS GetLegendGraphic request of the server whose WFS URL ends in "wfs" ("wms" in its place).
 */
public class MapServerRequest {

	private static final Log LOGGER = LogFactory.getLog(MapServerRequest.class);

	private static final String GML_NS = "http://www.opengis.net/gml";

	private static final int TIMEOUT_MILLIS = 60000;

	private MapServerRequest() {
	}

	/**
	 * Gets the features of the facility's map layer from the WFS, all of them or, when a feature
	 * id is given, only that one. The returned features carry the facility, layer name and feature
	 * id only.
	 */
	public static Collection<MapFeature> getMapFeatures(URL p_oServerUrl, MapFacility p_oFacility,
			String p_strMapLayerName, String p_strFeatureId) throws IOException {
		Collection<MapFeature> collMapFeatures = new ArrayList<MapFeature>();
		Document doc = parse(get(getFeatureUrl(p_oServerUrl.toString(), p_oFacility, p_strMapLayerName, null,
				p_strFeatureId)));
		for (Element feature : getFeatureElements(doc)) {
			String strFeatureId = toFeatureId(p_strMapLayerName, getFid(feature));
			if (strFeatureId != null) {
				collMapFeatures.add(new MapFeatureBean(p_oFacility, p_strMapLayerName, strFeatureId));
			}
		}
		return collMapFeatures;
	}

	/**
	 * Gets the GML geometry element of one feature, in the given spatial reference system when
	 * one is given.
	 */
	public static String getMapFeaturesGML(URL p_oServerUrl, MapFacility p_oFacility, String p_strMapLayerName,
			String p_strSrsName, String p_strFeatureId) throws IOException {
		Document doc = parse(get(getFeatureUrl(p_oServerUrl.toString(), p_oFacility, p_strMapLayerName,
				p_strSrsName, p_strFeatureId)));
		for (Element feature : getFeatureElements(doc)) {
			// Only the first GML element found is returned. Plain properties hold text, so
			// firstChildElement gives null for them and they are passed over.
			for (Node property = feature.getFirstChild(); property != null; property = property.getNextSibling()) {
				// The envelope in boundedBy is also a GML element (gml:Box), so it must be
				// skipped, or the envelope would be returned instead of the feature's geometry.
				if (property.getNodeType() != Node.ELEMENT_NODE || "boundedBy".equals(property.getLocalName())) {
					continue;
				}
				Element geometry = firstChildElement(property);
				if (geometry != null && GML_NS.equals(geometry.getNamespaceURI())) {
					return toXml(geometry);
				}
			}
		}
		throw new IOException("The map server returned no geometry for feature " + p_strFeatureId + " of layer "
				+ p_strMapLayerName);
	}

	/**
	 * Sets the given property values on one feature through a WFS Transaction; returns the map
	 * server's response document.
	 */
	public static String updateWFSFeatureProperty(String p_strServerUrl, String p_strMapContextName,
			String p_strMapLayerName, String p_strFeatureId, Map p_mapProperties) throws IOException {
		StringBuilder xml = new StringBuilder();
		xml.append("<wfs:Transaction service=\"WFS\" version=\"1.0.0\" xmlns:wfs=\"http://www.opengis.net/wfs\"");
		xml.append(" xmlns:ogc=\"http://www.opengis.net/ogc\">");
		// escapeXml also escapes quotes, so these values cannot end the attribute early.
		xml.append("<wfs:Update typeName=\"").append(escape(p_strMapContextName + ":" + p_strMapLayerName)).append("\">");
		for (Iterator it = p_mapProperties.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			xml.append("<wfs:Property><wfs:Name>").append(escape(String.valueOf(entry.getKey())));
			// A null value is sent as an empty string, not as a missing value.
			xml.append("</wfs:Name><wfs:Value>").append(escape(entry.getValue() == null ? "" : entry.getValue().toString()));
			xml.append("</wfs:Value></wfs:Property>");
		}
		xml.append("<ogc:Filter><ogc:FeatureId fid=\"").append(escape(p_strMapLayerName + "." + p_strFeatureId));
		xml.append("\"/></ogc:Filter></wfs:Update></wfs:Transaction>");

		String strResponse = post(p_strServerUrl, xml.toString());
		// The response must parse and must not be an exception report.
		parse(strResponse);
		return strResponse;
	}

	/**
	 * Gets the SLD document with the given name; the parameters are added to its URL.
	 */
	public static String getSLD(String p_strServerUrl, String p_strSldName, Map<String, String> p_mapParameters)
			throws IOException {
		// A slash is added only when the server URL lacks one, so the result never has a doubled
		// slash.
		String strUrl = p_strServerUrl + (p_strServerUrl.endsWith("/") ? "" : "/") + p_strSldName;
		return get(addParameters(strUrl, p_mapParameters));
	}

	/**
	 * Builds the WMS GetLegendGraphic URL of the layer drawn with the named style; the parameters
	 * are added to the URL.
	 */
	public static String getSLDLegendURL(String p_strMapContextName, String p_strMapLayerName, String p_strWfsServerUrl,
			String p_strSldName, Map<String, String> p_mapParameters) throws IOException {
		// Case-insensitive, and only at the very end of the URL: ".../ows/WFS/" becomes
		// ".../ows/wms/", keeping the trailing slash. A URL that does not end in "wfs", for
		// example one with a query string after it, is used unchanged as the WMS URL.
		String strWmsUrl = p_strWfsServerUrl.replaceFirst("(?i)wfs(/?)$", "wms$1");
		StringBuilder url = new StringBuilder(strWmsUrl);
		// The parameters start with '?' unless the URL already has a query string.
		url.append(strWmsUrl.indexOf('?') < 0 ? '?' : '&');
		url.append("SERVICE=WMS&VERSION=1.1.1&REQUEST=GetLegendGraphic&FORMAT=image/png");
		url.append("&LAYER=").append(encode(p_strMapContextName + ":" + p_strMapLayerName));
		url.append("&STYLE=").append(encode(p_strSldName));
		return addParameters(url.toString(), p_mapParameters);
	}

	private static String getFeatureUrl(String p_strServerUrl, MapFacility p_oFacility, String p_strMapLayerName,
			String p_strSrsName, String p_strFeatureId) throws IOException {
		StringBuilder url = new StringBuilder(p_strServerUrl);
		url.append(p_strServerUrl.indexOf('?') < 0 ? '?' : '&');
		url.append("service=WFS&version=1.0.0&request=GetFeature&typeName=");
		url.append(encode(p_oFacility.getMapContextName() + ":" + p_strMapLayerName));
		// Without a feature id, every feature of the layer is requested.
		if (p_strFeatureId != null) {
			url.append("&featureID=").append(encode(p_strMapLayerName + "." + p_strFeatureId));
		}
		if (p_strSrsName != null) {
			url.append("&srsName=").append(encode(p_strSrsName));
		}
		return url.toString();
	}

	/**
	 * The features of a GetFeature response: the first element of each featureMember.
	 */
	private static ArrayList<Element> getFeatureElements(Document p_oDoc) {
		ArrayList<Element> features = new ArrayList<Element>();
		NodeList members = p_oDoc.getElementsByTagNameNS(GML_NS, "featureMember");
		for (int i = 0; i < members.getLength(); i++) {
			// Whitespace text nodes before the feature element are skipped.
			Element feature = firstChildElement(members.item(i));
			if (feature != null) {
				features.add(feature);
			}
		}
		return features;
	}

	private static String getFid(Element p_oFeature) {
		// GML 2 features carry an unqualified fid attribute, and GML 3 ones carry gml:id.
		// getAttribute gives "" when the attribute is absent, hence the length checks. A feature
		// with neither gets null and is left out by getMapFeatures.
		String strFid = p_oFeature.getAttribute("fid");
		if (strFid.length() == 0) {
			strFid = p_oFeature.getAttributeNS(GML_NS, "id");
		}
		return strFid.length() == 0 ? null : strFid;
	}

	/**
	 * "layer.12" gives "12"; a fid without the layer prefix is kept whole.
	 */
	private static String toFeatureId(String p_strMapLayerName, String p_strFid) {
		// The prefix is the layer name plus the dot, so for layer "roads" the fid "roadside.3" is
		// kept whole while "roads.12" gives "12".
		if (p_strFid != null && p_strFid.startsWith(p_strMapLayerName + ".")) {
			return p_strFid.substring(p_strMapLayerName.length() + 1);
		}
		return p_strFid;
	}

	private static Element firstChildElement(Node p_oNode) {
		for (Node child = p_oNode.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) child;
			}
		}
		return null;
	}

	private static String addParameters(String p_strUrl, Map<String, String> p_mapParameters) throws IOException {
		if (p_mapParameters == null || p_mapParameters.isEmpty()) {
			return p_strUrl;
		}
		StringBuilder url = new StringBuilder(p_strUrl);
		// Only the first added parameter can get '?'; later ones are joined with '&'.
		char separator = p_strUrl.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, String> entry : p_mapParameters.entrySet()) {
			url.append(separator).append(encode(entry.getKey())).append('=');
			// A null value gives "key=" with an empty value.
			url.append(encode(entry.getValue() == null ? "" : entry.getValue()));
			separator = '&';
		}
		return url.toString();
	}

	private static String encode(String p_strValue) throws IOException {
		return URLEncoder.encode(p_strValue, "UTF-8");
	}

	private static String escape(String p_strValue) {
		return StringEscapeUtils.escapeXml(p_strValue);
	}

	private static String get(String p_strUrl) throws IOException {
		LOGGER.debug("GET " + p_strUrl);
		HttpURLConnection conn = open(p_strUrl);
		return read(conn, p_strUrl);
	}

	private static String post(String p_strUrl, String p_strXml) throws IOException {
		LOGGER.debug("POST " + p_strUrl + " " + p_strXml);
		HttpURLConnection conn = open(p_strUrl);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// setDoOutput has to come before getOutputStream. The body is closed before read() asks
		// for the response code.
		OutputStream out = conn.getOutputStream();
		try {
			out.write(p_strXml.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return read(conn, p_strUrl);
	}

	private static HttpURLConnection open(String p_strUrl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(p_strUrl).openConnection();
		// Each limit is 60 seconds, one for connecting and one for each read.
		conn.setConnectTimeout(TIMEOUT_MILLIS);
		conn.setReadTimeout(TIMEOUT_MILLIS);
		return conn;
	}

	private static String read(HttpURLConnection p_oConn, String p_strUrl) throws IOException {
		try {
			// A status outside 200-299 throws before any body is read. The finally block still
			// disconnects.
			int status = p_oConn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("The map server answered " + status + " to " + p_strUrl);
			}
			InputStream in = p_oConn.getInputStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				// The body is always decoded as UTF-8, whatever charset the response declares.
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			p_oConn.disconnect();
		}
	}

	/**
	 * Parses a response; an OGC exception report becomes an IOException with its text.
	 */
	private static Document parse(String p_strXml) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, getLocalName and getElementsByTagNameNS find nothing.
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(p_strXml)));
		} catch (Exception e) {
			throw new IOException("The map server response is not XML: " + e.getMessage(), e);
		}
		// The local name matches the report with or without a namespace prefix.
		String strRoot = doc.getDocumentElement().getLocalName();
		if ("ServiceExceptionReport".equals(strRoot) || "ExceptionReport".equals(strRoot)) {
			throw new IOException("The map server reported: " + doc.getDocumentElement().getTextContent().trim());
		}
		return doc;
	}

	private static String toXml(Element p_oElement) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Without the declaration, the geometry can be embedded in another XML document.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(p_oElement), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new IOException("Cannot write the feature geometry: " + e.getMessage(), e);
		}
	}
}
