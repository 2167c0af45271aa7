/*
 * SaveInfoException subtype with no state; its two constructors set no error number, leaving it 0.
 */
package com.norvivo.core.common.services.exception;

public class NoRowsUpdatedException extends SaveInfoException {

    public NoRowsUpdatedException() {
        super();
    }

    public NoRowsUpdatedException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
