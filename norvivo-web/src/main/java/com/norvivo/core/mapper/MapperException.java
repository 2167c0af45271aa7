/*
 * Checked exception that carries only a message string.
 */
package com.norvivo.core.mapper;

@SuppressWarnings("serial")
public class MapperException extends Exception {

    public MapperException(String str) {
        super(str);
    }
}
