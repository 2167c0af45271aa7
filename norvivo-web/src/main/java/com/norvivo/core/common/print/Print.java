package com.norvivo.core.common.print;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Printer helpers.
 */
public class Print {
    private static Log m_logger = LogFactory.getLog(Print.class);

    /**
     * Returns the printers this server can print to, and logs their names.
     */
    public static PrintService[] findAllPrinters() {
        // With no flavor and no attributes nothing is filtered, so every service is returned. The
        // array is empty when none are installed.
        PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
        for (int i = 0; i < services.length; i++) {
            // Numbered from 1 for the log.
            m_logger.info("Printer " + (i + 1) + ": " + services[i].getName());
        }
        return services;
    }
}
