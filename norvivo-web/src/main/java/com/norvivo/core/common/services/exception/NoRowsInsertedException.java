/*
 * SaveInfoException subtype with no state of its own, so a catch of SaveInfoException also takes
 * it.
 */
package com.norvivo.core.common.services.exception;

public class NoRowsInsertedException extends SaveInfoException {

    public NoRowsInsertedException() {
        super();
    }

    public NoRowsInsertedException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
