/*
 * Declares String as the Java type; all column handling is inherited.
 */
package com.norvivo.core.model.db.generator.type;

/**
 * java.lang.String
 *
 */
public class StringDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return String.class;
    }
}
