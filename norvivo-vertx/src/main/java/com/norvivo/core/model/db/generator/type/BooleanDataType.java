/*
 * Maps columns to Boolean, naming the JDBC calls after its simple name.
 */
package com.norvivo.core.model.db.generator.type;

public class BooleanDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return Boolean.class;
    }
}
