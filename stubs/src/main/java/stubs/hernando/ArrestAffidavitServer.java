/*
 * Stand-in for the county's arrest affidavit web service (outside partner) that
 * HCInmateEventProducerJob polls through ArrestAffidavitStub: a SOAP 1.1 endpoint on 127.0.0.1 that
 * keeps the affidavits handed to it in memory, lists the inmate ids of those added after the
 * requested time (GetNewAffidavitList) and answers the affidavit of one inmate id
 * (GetNewAffidavitInfo).
 *
 * Run: java stubs.hernando.ArrestAffidavitServer [port [file...]]   (default port 18089; each file
 * holds a GetNewAffidavitInfoResponse document, the inmate id is the file name without extension)
 */
package stubs.hernando;

import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoResponseDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResponseDocument;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import gov.ojp.it.jxdm.x303.ArrestType;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ArrestAffidavitServer {
    public static final String PATH = "/ArrestAffidavit";

    private final Map<String, ArrestType> affidavits = new LinkedHashMap<String, ArrestType>();
    private final Map<String, Long> added = new LinkedHashMap<String, Long>();
    private final HttpServer server;

    public ArrestAffidavitServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    /** Records the affidavit of an inmate id as new from now on. */
    public synchronized void add(String inmateId, ArrestType arrest) {
        affidavits.put(inmateId, arrest);
        added.put(inmateId, System.currentTimeMillis());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document envelope = dbf.newDocumentBuilder().parse(exchange.getRequestBody());
            // Only the first element inside the Body is read and any SOAP Header is ignored, so
            // mustUnderstand headers get no fault here as they would from a SOAP 1.1 service; a
            // missing Body makes firstElement throw, which ends in the 500 answer below.
            Element request = firstElement(firstElement(envelope.getDocumentElement(), "Body"), null);
            XmlObject response = "GetNewAffidavitList".equals(request.getLocalName())
                    ? list(GetNewAffidavitListDocument.Factory.parse(request))
                    : info(GetNewAffidavitInfoDocument.Factory.parse(request));
            byte[] body = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + response.xmlText() + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            // A failure before the headers go out gets status 500 with no body (length -1), unlike
            // a SOAP 1.1 service, which answers errors with a Fault element in the response
            // envelope.
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized XmlObject list(GetNewAffidavitListDocument request) {
        Calendar after = request.getGetNewAffidavitList().getLastRequestedDatetime();
        GetNewAffidavitListResponseDocument response = GetNewAffidavitListResponseDocument.Factory.newInstance();
        com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResultDocument.GetNewAffidavitListResult ids =
                response.addNewGetNewAffidavitListResponse().addNewGetNewAffidavitListResult();
        for (Map.Entry<String, Long> e : added.entrySet()) {
            if (after == null || e.getValue() > after.getTimeInMillis()) {
                ids.addInmateId(e.getKey());
            }
        }
        return response;
    }

    private synchronized XmlObject info(GetNewAffidavitInfoDocument request) {
        GetNewAffidavitInfoResponseDocument response = GetNewAffidavitInfoResponseDocument.Factory.newInstance();
        GetNewAffidavitInfoResponseDocument.GetNewAffidavitInfoResponse answer = response.addNewGetNewAffidavitInfoResponse();
        ArrestType arrest = affidavits.get(request.getGetNewAffidavitInfo().getInmateId());
        if (arrest != null) {
            answer.setArrestAffidavit(arrest);
        }
        return response;
    }

    private static Element firstElement(Node parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no element " + localName);
    }

    public static void main(String[] args) throws Exception {
        ArrestAffidavitServer server = new ArrestAffidavitServer(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        for (int i = 1; i < args.length; i++) {
            File f = new File(args[i]);
            server.add(f.getName().replaceFirst("\\.[^.]*$", ""),
                    GetNewAffidavitInfoResponseDocument.Factory.parse(f).getGetNewAffidavitInfoResponse().getArrestAffidavit());
        }
        System.out.println("arrest affidavit stand-in on http://127.0.0.1:" + server.getPort() + PATH);
    }
}
