/*
 * Signals that the configured module list matches no permitted deployment.
 */
package com.norvivo.core.common.services.util;

public class InvalidConfigurationException extends Exception{
    public InvalidConfigurationException(String msg) {
        super(msg);
    }
}
