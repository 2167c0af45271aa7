/*
 * Stand-in for the outside stock-quote source of the stock quote widget and StockQuoteEmailJob
 * (YahooStockQuoteSVC, setting STOCK_QUOTE_URL.YAHOO): an HTTP server on 127.0.0.1 answering
 * GET /d/quotes.csv?f=<field codes>&s=<symbols> with one CSV line per symbol, the fields in the
 * order asked. Prices come from a quotes file (symbol,name,last,previous close,open,day low,
 * day high,52-week low,52-week high,volume); change, percent change and ranges are computed from
 * them; unknown symbols or fields answer N/A.
 *
 * Run: java stubs.quote.QuoteServer [port [quotes.csv]]   (defaults 27480 and resource quotes/quotes.csv)
 */
package stubs.quote;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike a live quote source, values never move while the server runs: the quotes file is read
 * once in start, and every answer is computed from that table, so the same query always gives the
 * same line.
 */
public class QuoteServer {

    public static HttpServer start(int port, InputStream quotes) throws Exception {
        final Map<String, String[]> table = new HashMap<String, String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(quotes, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                String[] q = line.split(",");
                table.put(q[0].trim().toUpperCase(), q);
            }
        }
        in.close();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/d/quotes.csv", exchange -> {
            Map<String, String> parms = new HashMap<String, String>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String p : (query == null ? "" : query).split("&")) {
                int eq = p.indexOf('=');
                if (eq > 0) {
                    parms.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
                }
            }
            StringBuilder body = new StringBuilder();
            String symbols = parms.get("s") == null ? "" : parms.get("s");
            for (String symbol : symbols.split(",")) {
                if (symbol.trim().length() > 0) {
                    body.append(line(table.get(symbol.trim().toUpperCase()), symbol.trim(), codes(parms.get("f")))).append("\r\n");
                }
            }
            byte[] bytes = body.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/csv");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return server;
    }

    /** Field codes as the quote service reads them: a letter, optionally followed by one digit. */
    private static java.util.List<String> codes(String f) {
        java.util.List<String> codes = new java.util.ArrayList<String>();
        if (f != null) {
            for (int i = 0; i < f.length(); i++) {
                if (Character.isDigit(f.charAt(i)) && !codes.isEmpty()) {
                    codes.set(codes.size() - 1, codes.get(codes.size() - 1) + f.charAt(i));
                } else {
                    codes.add(String.valueOf(f.charAt(i)));
                }
            }
        }
        return codes;
    }

    private static String line(String[] q, String symbol, java.util.List<String> codes) {
        StringBuilder line = new StringBuilder();
        for (String code : codes) {
            if (line.length() > 0) {
                line.append(',');
            }
            line.append(value(q, symbol, code));
        }
        return line.toString();
    }

    private static String value(String[] q, String symbol, String code) {
        if (code.equals("s")) {
            return "\"" + symbol + "\"";
        }
        if (q == null) {
            return "N/A";
        }
        BigDecimal last = new BigDecimal(q[2].trim());
        BigDecimal previous = new BigDecimal(q[3].trim());
        BigDecimal change = last.subtract(previous);
        String signed = (change.signum() >= 0 ? "+" : "") + change.toPlainString();
        if (code.equals("n")) return "\"" + q[1].trim() + "\"";
        if (code.equals("l1")) return last.toPlainString();
        if (code.equals("p")) return previous.toPlainString();
        if (code.equals("o")) return q[4].trim();
        if (code.equals("g")) return q[5].trim();
        if (code.equals("h")) return q[6].trim();
        if (code.equals("j")) return q[7].trim();
        if (code.equals("k")) return q[8].trim();
        if (code.equals("v")) return q[9].trim();
        if (code.equals("c1")) return signed;
        if (code.equals("p2") || code.equals("c")) {
            String percent = (change.signum() >= 0 ? "+" : "")
                    + change.multiply(new BigDecimal(100)).divide(previous, 2, RoundingMode.HALF_UP).toPlainString() + "%";
            return "\"" + (code.equals("c") ? signed + " - " + percent : percent) + "\"";
        }
        if (code.equals("m")) return "\"" + q[5].trim() + " - " + q[6].trim() + "\"";
        if (code.equals("w")) return "\"" + q[7].trim() + " - " + q[8].trim() + "\"";
        return "N/A";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27480;
        InputStream quotes = args.length > 1 ? new FileInputStream(args[1])
                : QuoteServer.class.getClassLoader().getResourceAsStream("quotes/quotes.csv");
        start(port, quotes);
        System.out.println("quote source on http://127.0.0.1:" + port + "/d/quotes.csv");
    }
}
