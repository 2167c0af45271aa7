package com.norvivo.core.common.struts;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The relay action of the started application hands the request on to the forward named by
 * relayTo, with the query string given after that name.
 */
public class CoreRelayActionIT {

    @BeforeClass
    public static void login() throws Exception {
        new WebAppClient().login("admin", "admin123");
    }

    @Test
    public void relaysToNamedForwardWithItsParameters() throws Exception {
        File folder = File.createTempFile("relay", "");
        folder.delete();
        folder.mkdir();
        File file = new File(folder, "relayed.txt");
        FileWriter out = new FileWriter(file);
        out.write("x");
        out.close();
        try {
            // The inner query is not encoded here. Encoding relayTo once as a whole keeps its &
            // from splitting the outer query, so relay.do receives it as a single parameter.
            String relayTo = "fileLibrary?reqCode=browse&uri=" + folder.toURI();
            // A fresh client still carries the session from login through the shared cookie store.
            String page = new WebAppClient().get("/core/relay.do?relayTo=" + URLEncoder.encode(relayTo, "UTF-8"));
            assertTrue(page, page.contains("relayed.txt"));
        } finally {
            file.delete();
            folder.delete();
        }
    }
}
