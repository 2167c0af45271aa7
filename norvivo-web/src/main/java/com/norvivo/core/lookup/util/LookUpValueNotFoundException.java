/*
 * Unchecked exception raised when a lookup description has no numeric id.
 */
package com.norvivo.core.lookup.util;

public class LookUpValueNotFoundException extends RuntimeException {

    public LookUpValueNotFoundException() {
        super();
    }

    public LookUpValueNotFoundException(String message) {
        super(message);
    }
}
