/*
 * Stand-in for the outside map server of the map tool (OGC WFS 1.0.0, setting
 * MT_MAP_SERVER_CONFIGURATION.MAP_SERVER_URL): an HTTP server on 127.0.0.1 answering
 * GET /geoserver/wfs?service=WFS&request=GetFeature&typeName=<context>:<layer>[&featureID=<layer>.<id>]
 * with a GML 2 feature collection of the point features of that type read from a features file
 * (lines "typeName|fid|x|y|name"; no reprojection: srsName only labels the geometry), an OGC
 * ServiceExceptionReport for an unknown type or request, and GET /geoserver/styles/<name> with the
 * SLD document of that name from the styles folder, "${parameter}" replaced by the query values.
 *
 * Run: java stubs.mapserver.MapServer [port [features.txt [styles folder]]]
 *      (defaults 18091, resource mapserver/features.txt, resources mapserver/styles/)
 */
package stubs.mapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WFS 1.0.0 server also answers GetCapabilities and DescribeFeatureType, but here every request
 * other than GetFeature gets a ServiceExceptionReport.
 */
public class MapServer {

    public static HttpServer start(int port, InputStream features, final File styles) throws Exception {
        final List<String[]> table = new ArrayList<String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(features, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                table.add(line.split("\\|"));
            }
        }
        in.close();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/geoserver/wfs", exchange -> {
            Map<String, String> parms = parameters(exchange);
            // WFS 1.0.0 accepts several comma-separated type names in one request, but here the
            // whole value must equal the first column of one features-file line, so a list is
            // reported as an unknown type.
            String typeName = parms.get("typename");
            if (!"GetFeature".equalsIgnoreCase(parms.get("request")) || typeName == null) {
                send(exchange, 200, "text/xml", exception("Request not supported: " + parms.get("request")));
                return;
            }
            // WFS 1.0.0 lets FEATUREID name several comma-separated ids, but here the whole value
            // is compared with a single fid. MAXFEATURES, BBOX, FILTER and PROPERTYNAME are read
            // by no code here, so every matching feature is returned.
            String featureId = parms.get("featureid");
            String srsName = parms.get("srsname") == null ? "EPSG:4326" : parms.get("srsname");
            String prefix = typeName.substring(0, Math.max(typeName.indexOf(':'), 0));
            StringBuilder gml = new StringBuilder();
            boolean known = false;
            for (String[] f : table) {
                if (!f[0].equals(typeName)) {
                    continue;
                }
                known = true;
                if (featureId != null && !featureId.equals(f[1])) {
                    continue;
                }
                gml.append("<gml:featureMember><").append(typeName).append(" fid=\"").append(escape(f[1])).append("\">");
                gml.append("<").append(prefix).append(":the_geom><gml:Point srsName=\"").append(escape(srsName)).append("\">");
                gml.append("<gml:coordinates>").append(f[2]).append(',').append(f[3]).append("</gml:coordinates></gml:Point></");
                gml.append(prefix).append(":the_geom><").append(prefix).append(":name>").append(escape(f[4]));
                gml.append("</").append(prefix).append(":name></").append(typeName).append("></gml:featureMember>");
            }
            if (!known) {
                send(exchange, 200, "text/xml", exception("Feature type " + typeName + " unknown"));
                return;
            }
            send(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wfs:FeatureCollection"
                    + " xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:gml=\"http://www.opengis.net/gml\" xmlns:" + prefix
                    + "=\"http://127.0.0.1/" + prefix + "\">" + gml + "</wfs:FeatureCollection>");
        });
        server.createContext("/geoserver/styles/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/geoserver/styles/".length());
            InputStream sld = name.indexOf('/') >= 0 || name.startsWith(".") ? null
                    : styles != null ? (new File(styles, name).isFile() ? new FileInputStream(new File(styles, name)) : null)
                    : MapServer.class.getClassLoader().getResourceAsStream("mapserver/styles/" + name);
            if (sld == null) {
                send(exchange, 404, "text/plain", "No style " + name);
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = sld.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            sld.close();
            String document = bytes.toString("UTF-8");
            for (Map.Entry<String, String> p : parameters(exchange).entrySet()) {
                document = document.replace("${" + p.getKey() + "}", escape(p.getValue()));
            }
            send(exchange, 200, "application/vnd.ogc.sld+xml", document);
        });
        server.start();
        return server;
    }

    /** Query parameters; for the WFS path the names are lower-cased, as OGC names are case-insensitive. */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        boolean wfs = exchange.getRequestURI().getPath().endsWith("/wfs");
        Map<String, String> parms = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String p : (query == null ? "" : query).split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) {
                String key = URLDecoder.decode(p.substring(0, eq), "UTF-8");
                parms.put(wfs ? key.toLowerCase() : key, URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            }
        }
        return parms;
    }

    private static String exception(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ServiceExceptionReport version=\"1.2.0\">"
                + "<ServiceException>" + escape(message) + "</ServiceException></ServiceExceptionReport>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18091;
        InputStream features = args.length > 1 ? new FileInputStream(args[1])
                : MapServer.class.getClassLoader().getResourceAsStream("mapserver/features.txt");
        start(port, features, args.length > 2 ? new File(args[2]) : null);
        System.out.println("map server on http://127.0.0.1:" + port + "/geoserver/wfs");
    }
}
