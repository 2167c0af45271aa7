package com.norvivo.core.common.struts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;

/**
 * Base action for the actions that send a file, a web application resource or bytes
 * to the client instead of forwarding to a view. Subclasses build the StreamInfo
 * (content type and stream) in getStreamInfo; this action sets the content type and
 * copies the stream to the response.
 */
public abstract class CoreDownloadAction extends CoreAction {

    /**
     * Size of the buffer used to copy the stream to the response.
     */
    protected static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Returns the content type and the stream to send, or null when the subclass has
     * already answered the request (for example with an error).
     */
    protected abstract StreamInfo getStreamInfo(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
        HttpServletResponse response) throws Exception;

    /**
     * Sends the stream of the StreamInfo to the response and forwards nowhere.
     */
    @Override
    protected ActionForward execute(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        // This is called before anything is written, so a subclass may still send an error or set
        // headers and then return null.
        StreamInfo info = getStreamInfo(coreMapping, coreForm, request, response);
        if (info == null) {
            // Null means the response is already complete. Returning no forward keeps Struts from
            // rendering a view.
            return null;
        }
        // The content type is set before the output stream is written, since it can no longer
        // change once the response is committed.
        response.setContentType(info.getContentType());
        InputStream stream = info.getInputStream();
        // The stream is closed in finally, so a failed or aborted copy does not leave a file or
        // resource open.
        try {
            copy(stream, response.getOutputStream());
        }
        finally {
            if (stream != null) {
                stream.close();
            }
        }
        return null;
    }

    /**
     * Copies all bytes of the input to the output.
     *
     * @return the number of bytes copied.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        // A read may return fewer bytes than the buffer holds, so only the n bytes read are
        // written. For example, 10000 bytes are copied as 4096, 4096 and 1808.
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * What a download sends: its content type and the stream of its content.
     */
    public static interface StreamInfo {
        public String getContentType();

        public InputStream getInputStream() throws IOException;
    }

    /**
     * Sends an open stream.
     */
    public static class InputStreamInfo implements StreamInfo {
        private String contentType;
        private InputStream stream;

        public InputStreamInfo(String contentType, InputStream stream) {
            this.contentType = contentType;
            this.stream = stream;
        }

        public String getContentType() {
            return contentType;
        }

        /**
         * This always returns the same stream, so this info can be sent only once. The other kinds
         * open a new stream on each call.
         */
        public InputStream getInputStream() throws IOException {
            return stream;
        }
    }

    /**
     * Sends a file.
     */
    public static class FileStreamInfo implements StreamInfo {
        private String contentType;
        private File file;

        public FileStreamInfo(String contentType, File file) {
            this.contentType = contentType;
            this.file = file;
        }

        public String getContentType() {
            return contentType;
        }

        public InputStream getInputStream() throws IOException {
            // A missing or unreadable file shows up here as an IOException, raised during execute.
            return new FileInputStream(file);
        }
    }

    /**
     * Sends a resource of the web application, e.g. "/images/noPhoto.jpg".
     */
    public static class ResourceStreamInfo implements StreamInfo {
        private String contentType;
        private ServletContext context;
        private String path;

        public ResourceStreamInfo(String contentType, ServletContext context, String path) {
            this.contentType = contentType;
            this.context = context;
            this.path = path;
        }

        public String getContentType() {
            return contentType;
        }

        public InputStream getInputStream() throws IOException {
            InputStream stream = context.getResourceAsStream(path);
            // getResourceAsStream gives null for an unknown path. That null becomes an IOException
            // so execute fails instead of copying from nothing.
            if (stream == null) {
                throw new IOException("Resource not found: " + path);
            }
            return stream;
        }
    }

    /**
     * Sends bytes held in memory.
     */
    public static class ByteArrayStreamInfo implements StreamInfo {
        private String contentType;
        private byte[] bytes;

        public ByteArrayStreamInfo(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String getContentType() {
            return contentType;
        }

        public InputStream getInputStream() throws IOException {
            return new ByteArrayInputStream(bytes);
        }
    }
}
