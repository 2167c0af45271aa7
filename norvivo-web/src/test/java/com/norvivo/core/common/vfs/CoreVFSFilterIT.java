package com.norvivo.core.common.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * The VFS filter of the started application serves a local file given by its path after
 * /vfs/file (the application runs on this machine), if it lies in the file library folder (/tmp).
 */
public class CoreVFSFilterIT {

    @Test
    public void servesLocalFileInline() throws Exception {
        File file = File.createTempFile("vfs", ".txt");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write("served " + file.getName());
        out.close();
        assertEquals("served " + file.getName(), new WebAppClient().get("/vfs/file" + file.getAbsolutePath()));
    }

    @Test
    public void servesNoFileOutsideTheLibraryFolder() throws Exception {
        File file = new File("target/outside-vfs.txt").getAbsoluteFile();
        FileWriter out = new FileWriter(file);
        out.write("outside");
        out.close();
        String page;
        try {
            page = new WebAppClient().get("/vfs/file" + file.getAbsolutePath());
        } catch (AssertionError e) {
            page = e.getMessage();
        } finally {
            file.delete();
        }
        assertTrue(page, !page.equals("outside"));
    }
}
