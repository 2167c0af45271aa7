/*
 * Starts a local quote HTTP server on port 27480, fed by a classpath CSV, once for the whole
 * class. The test asks the running application's stock quote action for the HTML of two symbols
 * with one name override. It then checks the names, the last trade price and the signed changes
 * with percentages.
 */
package com.norvivo.core.finance.stock.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.quote.QuoteServer;

/**
 * The stock quote widget of the started application on the quote source stand-in of setting
 * STOCK_QUOTE_URL.YAHOO (127.0.0.1:27480): the quotes asked for, with the name overrides.
 */
public class StockQuoteActionsIT {
    private static HttpServer quotes;

    @BeforeClass
    public static void startQuoteSource() throws Exception {
        quotes = QuoteServer.start(27480, StockQuoteActionsIT.class.getClassLoader().getResourceAsStream("quotes/quotes.csv"));
    }

    @AfterClass
    public static void stopQuoteSource() {
        quotes.stop(0);
    }

    @Test
    public void quotesOfTheSymbolsAsked() throws Exception {
        String html = new WebAppClient().get("/core/stockQuote.do?reqCode=getQuoteHTML&symList=CXW,GEO&symFields=n,l1,c1,p2"
                + "&symName=CXW%7CCoreCivic&stockService=Yahoo");
        assertTrue(html, html.contains("CoreCivic"));
        assertTrue(html, html.contains("GEO Group Inc"));
        assertTrue(html, html.contains("Last Trade: 21.37"));
        // One symbol rose and one fell; the absolute change carries its sign while the percentage
        // in brackets is printed without one.
        assertTrue(html, html.contains("+0.35 (1.67%)"));
        assertTrue(html, html.contains("-0.28 (1.82%)"));
    }
}
