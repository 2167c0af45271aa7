package com.norvivo.core.common.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;

import org.junit.Test;

/**
 * The file library of the started application: browsing a local folder lists its files in the
 * tree, and the download action hands out a file of it.
 */
public class CoreFileObjectActionsIT {

    private final WebAppClient client = new WebAppClient();

    @Test
    public void browsesFolderAndDownloadsItsFile() throws Exception {
        File folder = File.createTempFile("library", "");
        folder.delete();
        folder.mkdir();
        File file = new File(folder, "report.txt");
        FileWriter out = new FileWriter(file);
        out.write("library file");
        out.close();
        try {
            String page = client.get("/core/fileObject.do?reqCode=browse&uri=" + URLEncoder.encode(folder.toURI().toString(), "UTF-8"));
            assertTrue(page, page.contains("report.txt"));
            assertEquals("library file", client.get("/core/fileDownload.do?fileName=" + URLEncoder.encode(file.toURI().toString(), "UTF-8")));
        } finally {
            file.delete();
            folder.delete();
        }
    }
}
