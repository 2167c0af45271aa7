/*
 * Declares primitive long as the Java type; everything else is inherited.
 */
package com.norvivo.core.model.db.generator.type;

/**
 * 长整型
 */
public class LongDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return long.class;
    }
}
