/*
 * GetInfoException subtype with no state of its own; a catch of GetInfoException also takes it.
 */
package com.norvivo.core.common.services.exception;

public class NoRowsReturnedException extends GetInfoException {

    public NoRowsReturnedException() {
        super();
    }

    public NoRowsReturnedException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
