/*
 * Stand-in for the web data service of the clinic system that the appointment schedule signs in to
 * (TWBusinessHandler: POST http://<env>/ahsweb/IDXWFData.asp, env being host:port): an HTTP server
 * on 127.0.0.1 that answers <User.Login> with a new session id when the user's password matches,
 * and <UI.ObjectGet> of type User when the session was handed out to that user; otherwise
 * <Error><Description>...</Description></Error>.
 *
 * Run: java stubs.tw.TouchworksServer [port [users.properties]]   (defaults 27486 and drsmith=secret)
 */
package stubs.tw;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TouchworksServer {

    public static HttpServer start(int port, final Properties passwords) throws Exception {
        final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ahsweb/IDXWFData.asp", exchange -> {
            String request = read(exchange.getRequestBody());
            String answer;
            if (request.startsWith("<User.Login>")) {
                String user = text(request, "Username");
                String password = text(request, "Password");
                if (user != null && password != null && password.equals(passwords.getProperty(user.toLowerCase()))) {
                    String session = UUID.randomUUID().toString();
                    sessions.put(session, user.toLowerCase());
                    answer = "<User.LoginResponse><CONTEXT><ACTIVE><SES>" + session + "</SES></ACTIVE></CONTEXT></User.LoginResponse>";
                } else {
                    answer = error("Invalid user name or password.");
                }
            } else if (request.startsWith("<UI.ObjectGet>")) {
                String user = text(request, "Key");
                String session = text(request, "Session");
                answer = user != null && session != null && user.toLowerCase().equals(sessions.get(session))
                        ? "<UI.ObjectGetResponse><Type>User</Type><Key>" + user + "</Key></UI.ObjectGetResponse>"
                        : error("The session is not valid.");
            } else {
                answer = error("Unknown request.");
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return server;
    }

    private static String error(String description) {
        return "<Error><Description>" + description + "</Description></Error>";
    }

    /** Text of the first element of that name, XML entities decoded. */
    private static String text(String xml, String element) {
        Matcher m = Pattern.compile("<" + element + ">(.*?)</" + element + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27486;
        Properties passwords = new Properties();
        if (args.length > 1) {
            passwords.load(new FileInputStream(args[1]));
        } else {
            passwords.setProperty("drsmith", "secret");
        }
        start(port, passwords);
        System.out.println("clinic system sign-in on http://127.0.0.1:" + port + "/ahsweb/IDXWFData.asp");
    }
}
