/*
 * Exception type for service-finder failures. Each constructor passes its arguments unchanged to
 * the matching NestingException constructor, so callers can combine an ExceptionMessage, a text
 * message and a nested cause.
 */
package com.norvivo.core.common.ejb;

import com.norvivo.core.common.exception.ExceptionMessage;
import com.norvivo.core.common.exception.NestingException;

public class ServiceFinderException extends NestingException {

    public ServiceFinderException() {
        super();
    }

    public ServiceFinderException(ExceptionMessage exceptionMessage) {
        super(exceptionMessage);
    }

    public ServiceFinderException(ExceptionMessage exceptionMessage, String message) {
        super(exceptionMessage, message);
    }

    public ServiceFinderException(ExceptionMessage exceptionMessage, String message, Throwable nestedException) {
        super(exceptionMessage, message, nestedException);
    }

    public ServiceFinderException(ExceptionMessage exceptionMessage, Throwable nestedException) {
        super(exceptionMessage, nestedException);
    }

    public ServiceFinderException(String message) {
        super(message);
    }

    public ServiceFinderException(Throwable nestedException) {
        super(nestedException);
    }

    /**
     * The cause comes before the message here, the reverse of the three-argument form above, so
     * overload resolution depends on argument order.
     */
    public ServiceFinderException(Throwable nestedException, String message) {
        super(nestedException, message);
    }

}
