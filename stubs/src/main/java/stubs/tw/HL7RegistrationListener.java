/*
 * Stand-in for the HL7 listener of the clinic system that takes the inmates' patient registrations
 * (PatientRegistrationNC through TwSocket: each message framed by 0x0B ... 0x1C on a TCP
 * connection): a server on 127.0.0.1 that keeps every message received and answers each with an
 * acknowledgement (MSA|AA) of its message control id, framed the same way. Each message received
 * is printed, one segment a line.
 *
 * Run: java stubs.tw.HL7RegistrationListener [port]   (default 27487)
 */
package stubs.tw;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HL7RegistrationListener implements Runnable {
    private final ServerSocket server;
    private final List<String> messages = new CopyOnWriteArrayList<String>();

    public HL7RegistrationListener(int port) throws Exception {
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this, "hl7-listener");
        t.setDaemon(true);
        t.start();
    }

    /** The messages received so far, segments separated by carriage returns. */
    public List<String> getMessages() {
        return messages;
    }

    public void close() throws Exception {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                ByteArrayOutputStream message = null;
                for (int ch; (ch = in.read()) >= 0;) {
                    if (ch == 0x0B) {
                        message = new ByteArrayOutputStream();
                    } else if (ch == 0x1C && message != null) {
                        String text = message.toString("UTF-8");
                        messages.add(text);
                        System.out.println(text.replace('\r', '\n'));
                        out.write(0x0B);
                        out.write(("MSH|^~\\&|CLINIC||||||ACK||P|2.2\rMSA|AA|" + field(text, 10) + "\r").getBytes("UTF-8"));
                        out.write(0x1C);
                        out.write(0x0D);
                        out.flush();
                        message = null;
                    } else if (message != null) {
                        message.write(ch);
                    }
                }
            } catch (Exception e) {
                // the connection ended or the server was closed
            }
        }
    }

    /** Field n of the message header (MSH-1 being the separator itself). */
    private static String field(String message, int n) {
        String[] fields = message.split("\r")[0].split("\\|", -1);
        return n - 1 < fields.length ? fields[n - 1] : "";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27487;
        new HL7RegistrationListener(port);
        System.out.println("clinic HL7 registration listener on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
