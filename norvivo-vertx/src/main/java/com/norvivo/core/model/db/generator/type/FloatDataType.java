/*
 * Maps columns to Float, naming the JDBC calls after its simple name.
 */
package com.norvivo.core.model.db.generator.type;

public class FloatDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return Float.class;
    }
}
