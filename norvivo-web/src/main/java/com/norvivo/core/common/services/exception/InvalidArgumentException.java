/*
 * ApplicationException subtype that adds no state; neither constructor sets an error number, so it
 * stays 0.
 */
package com.norvivo.core.common.services.exception;

public class InvalidArgumentException extends ApplicationException {

    public InvalidArgumentException() {
        super();
    }

    public InvalidArgumentException(String aMessage) {
        super(aMessage);
    }

    public static void main(String[] args) {
    }
}
