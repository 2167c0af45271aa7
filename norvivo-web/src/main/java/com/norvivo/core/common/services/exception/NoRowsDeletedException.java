/*
 * Extends plain Exception, unlike its siblings, so it keeps no error number and no stored trace
 * text.
 */
package com.norvivo.core.common.services.exception;

public class NoRowsDeletedException extends Exception {

    public NoRowsDeletedException() {
        super();
    }

    public NoRowsDeletedException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
