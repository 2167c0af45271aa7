/*
 * ApplicationException subtype with no added state; both constructors pass straight to the parent.
 */
package com.norvivo.core.common.services.exception;

public class GetInfoException extends ApplicationException {

    public GetInfoException() {
        super();
    }

    public GetInfoException(String aName) {
        super(aName);
    }

    public static void main(String[] args) {
    }
}
