/*
 * Maps columns to primitive double, naming the JDBC calls after double.
 */
package com.norvivo.core.model.db.generator.type;

public class DoubleDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return double.class;
    }
}
