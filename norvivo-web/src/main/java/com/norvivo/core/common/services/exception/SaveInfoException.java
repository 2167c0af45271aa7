/*
 * ApplicationException subtype; its third constructor passes an error number and a parameter list
 * to the parent, whose getters return them.
 */
package com.norvivo.core.common.services.exception;

import java.util.List;

public class SaveInfoException extends ApplicationException {

    public SaveInfoException() {
        super();
    }

    public SaveInfoException(String aName) {
        super(aName);
    }

    public SaveInfoException(int aErrorNumber, List aErrorMessageParameters) {
        super(aErrorNumber, aErrorMessageParameters);
    }

    public static void main(String[] args) {
    }
}
