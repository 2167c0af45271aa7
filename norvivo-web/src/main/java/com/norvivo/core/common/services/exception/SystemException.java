/*
 * Extends PersistStackTraceException rather than ApplicationException, so it holds trace text but
 * no error number.
 */
package com.norvivo.core.common.services.exception;

public class SystemException extends PersistStackTraceException {

    public SystemException() {
        super();
    }

    public SystemException(Throwable aThrowable) {
        super(aThrowable);
    }

    public SystemException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
