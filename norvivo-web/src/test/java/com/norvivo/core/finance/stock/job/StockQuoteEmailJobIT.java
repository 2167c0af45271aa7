/*
 * Runs StockQuoteEmailJob once by hand, outside any scheduler, with the job data it reads:
 * symbols, a name override, the quote service and the mail settings. A local HTTP server on port
 * 27480 serves quotes from a classpath CSV, and GreenMail listens for SMTP on port 25. Both are
 * started before execute and stopped in finally. Exactly one mail with the configured subject is
 * expected, and its body must show the override name, a name from the CSV and a price.
 */
package com.norvivo.core.finance.stock.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.sun.net.httpserver.HttpServer;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

import stubs.quote.QuoteServer;

/**
 * The closing quotes mail as quartz_jobs.xml schedules it (StockQuoteEmail, its job data), the
 * quotes read from the stand-in of setting STOCK_QUOTE_URL.YAHOO (127.0.0.1:27480) and mailed as
 * HTML to GreenMail on 127.0.0.1:25, with the name override of CXW.
 */
public class StockQuoteEmailJobIT {

    @Test
    public void mailsTheQuotesOfTheSymbolList() throws Exception {
        JobDetail detail = new JobDetail("StockQuoteEmail", "CORE", StockQuoteEmailJob.class);
        detail.getJobDataMap().put(StockQuoteEmailJob.PROP_STOCK_SYMBOLS, "CXW,GEO");
        // Each entry pairs a symbol with a display name, separated by a pipe; the mail body is
        // expected to show that display name.
        detail.getJobDataMap().put(StockQuoteEmailJob.PROP_STOCK_SYMBOL_NAMES, "CXW|CoreCivic");
        detail.getJobDataMap().put(StockQuoteEmailJob.PROP_STOCK_SERVICE, "Yahoo");
        detail.getJobDataMap().put("Mail:smtp_host", "127.0.0.1");
        detail.getJobDataMap().put("Mail:recipients", "admin@localhost");
        detail.getJobDataMap().put("Mail:sender", "scheduler@localhost");
        detail.getJobDataMap().put("Mail:subject", "Closing stock quotes");
        StockQuoteEmailJob job = new StockQuoteEmailJob();
        // The context gets no scheduler and no calendar. The cron trigger, 16:30 on weekdays, is
        // only carried along, because execute is called directly.
        JobExecutionContext context = new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new CronTrigger("StockQuoteEmailWeekdays", "CORE", "0 30 16 ? * MON-FRI"), null, false, new Date(), null, null, null), job);

        HttpServer quotes = QuoteServer.start(27480, getClass().getClassLoader().getResourceAsStream("quotes/quotes.csv"));
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            job.execute(context);
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Closing stock quotes");
            assertEquals(1, mails.length);
            String body = GreenMailUtil.getBody(mails[0]);
            assertTrue(body, body.contains("CoreCivic") && body.contains("GEO Group Inc") && body.contains("21.37"));
        } finally {
            mailServer.stop();
            quotes.stop(0);
        }
    }
}
