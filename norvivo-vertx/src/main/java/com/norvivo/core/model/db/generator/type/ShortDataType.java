/*
 * Declares the boxed Short as the Java type; everything else is inherited.
 */
package com.norvivo.core.model.db.generator.type;

/**
 * 短整型
 */
public class ShortDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return Short.class;
    }
}
