package com.norvivo.ims.ims2.job.tw;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TwSocket {
    private Socket socket;
    
    public  TwSocket (String ipaddress, String port) throws Exception {
        int twPort = 0;
        // A null or empty port falls back to 0; a non-numeric port throws NumberFormatException.
        if (!(port==null ) && !(port.equals (""))) {
            twPort = Integer.parseInt(port);
        }
        socket =  new Socket (ipaddress, twPort);
    }
    
    public Socket getSocket () {
        return socket;
    }
    /**
     * @param message
     * @throws Exception
     */
    public void writeToSocket(byte[] message) throws Exception {
        BufferedOutputStream bos = null;
        if (socket != null) {
            OutputStream os = socket.getOutputStream();
            bos = new BufferedOutputStream(os);
            // Frames the payload as 11, message bytes, 28, matching what readFromSocket expects;
            // a carriage return (13) then follows the 28.
            bos.write(11);
            bos.write(message);
            bos.write(28);
            bos.write(13);
            bos.flush();
        }
    }

    public void closeSocket () throws Exception {
        if (socket != null) {
          socket.close();
      }
        
    }
    /**
     * Reads an HL7 message framed by a start marker (11) and an end marker (28)
     * from the socket, waiting up to the given number of milliseconds.
     * Pauses 500 ms whenever no more data is available after a read.
     * @param timeout
     * @param socket
     * @return
     * @throws IOException 
     */
    public static String readFromSocket(int timeout, Socket socket) throws IOException{
        String acknowledgement = "";
        InputStream is =  null;
        boolean isLastCharRead = false;
        boolean readStarted = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        long waitTime = System.currentTimeMillis () + timeout;
        if (socket != null) {
        is = socket.getInputStream();}
        while (true) {
            // The deadline is checked only between inner loop passes, and the outer loop spins
            // without pausing while no data is available.
            if (isLastCharRead || (System.currentTimeMillis () >= waitTime) )
                break;
            int ch = 0;
            try {
                // Stopping at 28 means bytes after the end marker stay unread in the stream for
                // the next call.
                while ( (is!=null)  && (is.available() > 0) && (ch != 28)) {
                    ch = is.read();
                    if (readStarted) {
                        // The end marker 28 is also written, so the returned string ends with it
                        // when a full frame was read.
                        baos.write(ch);
                    } else {
                        //11 means VT character which is
                        //the start of the message marker for HL7
                        if (ch == 11) {
                            readStarted = true;
                        }
                    }
                    //28 means FS character which ends the HL7 message
                    if (readStarted && ch == 28) {
                        isLastCharRead = true;
                    }

                    if (is.available() == 0)
                        Thread.sleep (500);
                }
            } catch (Exception e) {
                try {
                    // Any read or sleep failure closes the socket, so the shared TwSocket cannot
                    // send again afterwards.
                    socket.close ();
                } catch (IOException ie) {
                    //just swallow the exception
                    ie.printStackTrace();
                }
            }
        }

        acknowledgement = baos.toString();
        
        return acknowledgement;
    }
}
