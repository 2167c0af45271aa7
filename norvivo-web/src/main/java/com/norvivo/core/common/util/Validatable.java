package com.norvivo.core.common.util;

/**
 * A simple interface for validating an instance's content.
 */
public interface Validatable {
    /**
     * Throw an IllegalStateException if the instance's content is invalid
     * @throws IllegalStateException When the instance content does not pass business logic validations
     */
    public void validate() throws IllegalStateException;

    /**
     * Return true if the instance's content is valid
     * @return true if the instance's content is valid
     */
    public boolean isValid();
}
