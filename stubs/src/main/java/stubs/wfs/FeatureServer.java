/*
 * Stand-in for the outside map server (a Web Feature Service) of the map tool (MapServerRequest, the
 * MAP_SERVER_URL of MAP_SERVER_CONFIGURATION): an HTTP server on 127.0.0.1 answering WFS 1.0.0
 * GET ...?service=WFS&request=GetFeature&typeName=<context>:<layer>[&featureID=<layer>.<id>] with the
 * feature collection stored in <directory>/<context>/<layer>.xml (a wfs:FeatureCollection of
 * gml:featureMember elements), reduced to the asked feature when a featureID is given; an unknown
 * type answers a ServiceExceptionReport.
 *
 * Run: java stubs.wfs.FeatureServer port directory
 */
package stubs.wfs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeatureServer {

    private static final String GML_NS = "http://www.opengis.net/gml";

    public static HttpServer start(int port, final File directory) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> parms = new HashMap<String, String>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String p : (query == null ? "" : query).split("&")) {
                int eq = p.indexOf('=');
                if (eq > 0) {
                    parms.put(p.substring(0, eq).toLowerCase(), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
                }
            }
            String typeName = parms.get("typename") == null ? "" : parms.get("typename");
            File file = new File(new File(directory, typeName.replaceFirst(":.*", "")), typeName.replaceFirst(".*:", "") + ".xml");
            try {
                if (!"GetFeature".equalsIgnoreCase(parms.get("request")) || typeName.indexOf(':') < 0 || !file.isFile()) {
                    answer(exchange, "<ServiceExceptionReport><ServiceException>Feature type " + typeName
                            + " unknown</ServiceException></ServiceExceptionReport>");
                    return;
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Document doc = factory.newDocumentBuilder().parse(file);
                String featureId = parms.get("featureid");
                if (featureId != null) {
                    NodeList members = doc.getElementsByTagNameNS(GML_NS, "featureMember");
                    for (int i = members.getLength() - 1; i >= 0; i--) {
                        Element feature = firstChildElement(members.item(i));
                        if (feature == null || !featureId.equals(feature.getAttribute("fid"))) {
                            members.item(i).getParentNode().removeChild(members.item(i));
                        }
                    }
                }
                StringWriter xml = new StringWriter();
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
                answer(exchange, xml.toString());
            } catch (Exception e) {
                answer(exchange, "<ServiceExceptionReport><ServiceException>" + e + "</ServiceException></ServiceExceptionReport>");
            }
        });
        server.start();
        return server;
    }

    private static Element firstChildElement(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String xml) throws java.io.IOException {
        byte[] bytes = xml.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }
}
