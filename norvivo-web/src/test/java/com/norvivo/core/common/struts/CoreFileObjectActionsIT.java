/*
 * Drives the file library of the running application over HTTP. A folder is browsed by passing its
 * file URI, a tree node is selected by following the link the page shows for it, and later actions
 * such as viewFile, viewThumbnail, convertFileToPDF, upload and delete work on that selection,
 * which the session holds. Each test makes its own folder and files on disk and reads results back
 * from disk, so the server must share this machine's file system. The last test uses a folder
 * under target and expects it neither listed nor downloadable.
 */
package com.norvivo.core.common.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The file library of the started application: browsing a local folder lists its files in the
 * tree; the file selected in the tree is shown, its thumbnail made and an image converted to PDF;
 * the download action hands out a file of the folder. A folder browsed here is read-only: upload
 * and delete leave it as it is. A folder outside the library folder (setting vfs.file.library.root,
 * /tmp) is neither browsed nor downloaded from.
 */
public class CoreFileObjectActionsIT {

    @BeforeClass
    public static void login() throws Exception {
        // A single login for the class suffices because the session cookie sits in the JVM-wide
        // cookie manager that every WebAppClient uses.
        new WebAppClient().login("admin", "admin123");
    }

    private final WebAppClient client = new WebAppClient();

    @Test
    public void browsesFolderAndDownloadsItsFile() throws Exception {
        File folder = File.createTempFile("library", "");
        // Deleting the temporary file and creating a directory under its name turns a unique
        // temporary name into an empty folder.
        folder.delete();
        folder.mkdir();
        File file = new File(folder, "report.txt");
        FileWriter out = new FileWriter(file);
        out.write("library file");
        out.close();
        try {
            // The URI is URL-encoded so that its colon and slashes stay inside the uri parameter.
            String page = client.get("/core/fileObject.do?reqCode=browse&uri=" + URLEncoder.encode(folder.toURI().toString(), "UTF-8"));
            assertTrue(page, page.contains("report.txt"));
            // The selection must come first, because viewFile takes no file parameter and shows
            // whatever the session has selected.
            select(page, "report.txt");
            assertEquals("library file", client.get("/core/fileObject.do?reqCode=viewFile"));
            // Download names the file by its URI directly and does not use the selection.
            assertEquals("library file", client.get("/core/fileDownload.do?fileName=" + URLEncoder.encode(file.toURI().toString(), "UTF-8")));
        } finally {
            file.delete();
            folder.delete();
        }
    }

    @Test
    public void makesThumbnailAndConvertsImageToPdf() throws Exception {
        File folder = File.createTempFile("library", "");
        folder.delete();
        folder.mkdir();
        File photo = new File(folder, "photo.jpg");
        // The image is 300 by 200 pixels; scaled to fit 150 with its ratio kept it becomes 150 by
        // 100, which the check below accepts.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        try {
            String page = client.get("/core/fileObject.do?reqCode=browse&uri=" + URLEncoder.encode(folder.toURI().toString(), "UTF-8"));
            select(page, "photo.jpg");
            // A raw connection is used because WebAppClient returns a UTF-8 string, which would
            // mangle the JPEG bytes; cookies still flow through the default CookieHandler.
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                    + "/core/fileObject.do?reqCode=viewThumbnail").openConnection();
            assertEquals("image/jpeg", con.getContentType());
            BufferedImage thumbnail = ImageIO.read(con.getInputStream());
            // Either side may be 150, so the check holds whichever side the thumbnail is fitted
            // to.
            assertTrue(thumbnail.getWidth() == 150 || thumbnail.getHeight() == 150);
            client.get("/core/fileObject.do?reqCode=convertFileToPDF");
            assertTrue(new File(folder, "photo.pdf").isFile());
            // After conversion the PDF sits beside the image's old name and the image itself is
            // gone.
            assertTrue(!photo.exists());
        } finally {
            // Each delete tolerates a missing file, so cleanup works whether or not conversion
            // happened; files go before the folder because a folder that is not empty cannot be
            // deleted.
            photo.delete();
            new File(folder, "photo.pdf").delete();
            folder.delete();
        }
    }

    @Test
    public void browsedFolderRefusesUploadAndDelete() throws Exception {
        File folder = File.createTempFile("library", "");
        folder.delete();
        File sub = new File(folder, "sub");
        // Here the folder is not created on its own; mkdirs creates it together with sub.
        sub.mkdirs();
        File file = new File(folder, "kept.txt");
        new FileWriter(file).close();
        try {
            String page = client.get("/core/fileObject.do?reqCode=browse&uri=" + URLEncoder.encode(folder.toURI().toString(), "UTF-8"));
            select(page, "sub");
            // The multipart body is written by hand: CRLF line ends, parts opened by the boundary
            // with two leading dashes and the whole closed by the boundary followed by two more
            // dashes.
            client.postBody("/core/fileObject.do?reqCode=upload", "multipart/form-data; boundary=XyZ",
                    "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"new.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nnew\r\n--XyZ--\r\n");
            // An empty sub folder means the upload into the selected folder was refused.
            assertEquals(0, sub.list().length);
            select(page, "kept.txt");
            client.get("/core/fileObject.do?reqCode=delete");
            // The file surviving the delete request shows the browsed folder stays read-only.
            assertTrue(file.exists());
        } finally {
            file.delete();
            sub.delete();
            folder.delete();
        }
    }

    @Test
    public void leavesFolderOutsideTheLibraryUnread() throws Exception {
        // The path is relative to the working directory, so the folder lies in the build's target
        // folder rather than in the temporary directory.
        File folder = new File("target/outside-library").getAbsoluteFile();
        folder.mkdirs();
        File file = new File(folder, "outside.txt");
        FileWriter out = new FileWriter(file);
        out.write("outside file");
        out.close();
        try {
            String page = client.get("/core/fileObject.do?reqCode=browse&uri=" + URLEncoder.encode(folder.toURI().toString(), "UTF-8"));
            assertTrue(page, !page.contains("outside.txt"));
            String download;
            try {
                // get throws AssertionError on any status other than 200; catching it lets a
                // refusal by status and a refusal by page content both pass.
                download = client.get("/core/fileDownload.do?fileName=" + URLEncoder.encode(file.toURI().toString(), "UTF-8"));
            } catch (AssertionError e) {
                download = e.getMessage();
            }
            // The error message holds the status line as well as the body, so it can never equal
            // the file's content; only a download of the exact text fails the test.
            assertTrue(download, !download.equals("outside file"));
        } finally {
            file.delete();
            folder.delete();
        }
    }

    /** Selects the named node of the tree through the link the page shows. */
    private void select(String page, String name) throws Exception {
        // The pattern takes a link whose query starts with select= and whose text is exactly the
        // name followed by "<"; Pattern.quote makes the dot in "report.txt" literal, and group 1
        // is the whole select= query.
        Matcher m = Pattern.compile("href=\"[^\"]*\\?(select=[^\"]*)\">" + Pattern.quote(name) + "<").matcher(page);
        // The page is passed as the message so a failure shows what the tree held.
        assertTrue(page, m.find());
        // Requesting the tree page with that query makes the selection in the session that the
        // later action calls depend on.
        client.get("/core/files/fileObjects.jsp?" + m.group(1));
    }
}
