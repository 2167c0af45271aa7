/*
 * Checked exception that captures a stack trace as text when it is built and serves that text from
 * getPrintStackTrace and printStackTrace. The Throwable constructor stores the wrapped cause's
 * trace instead of its own.
 */
package com.norvivo.core.common.services.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PersistStackTraceException extends Exception {

    private String m_StackTrace;

    public PersistStackTraceException() {
        persistStackTrace();
    }

    public PersistStackTraceException(Throwable aThrowable) {
        // When the cause's message is null, its class name becomes the message, for example
        // "java.lang.IllegalStateException".
        this(aThrowable.getMessage() == null ? aThrowable.getClass().getName() :
             aThrowable.getMessage());
        setStackTrace(aThrowable);
    }

    public PersistStackTraceException(String aName) {
        super(aName);
        persistStackTrace();
    }

    private void persistStackTrace() {
        StringWriter buffer = new StringWriter();
        PrintWriter temp = new PrintWriter(buffer);

        // Calls the PrintWriter overload, which is not overridden here, so the real frames are
        // written rather than the stored text.
        printStackTrace(temp);

        m_StackTrace = buffer.toString();
    }

    public String getPrintStackTrace() {
        return m_StackTrace;
    }

    @Override
    public void printStackTrace() {
        System.err.println(m_StackTrace);
    }

    public void setStackTrace(Throwable aThrowable) {
        StringWriter buffer = new StringWriter();
        PrintWriter temp = new PrintWriter(buffer);

        aThrowable.printStackTrace(temp);

        m_StackTrace = buffer.toString();
    }

    public static void main(String[] args) {
    }
}
