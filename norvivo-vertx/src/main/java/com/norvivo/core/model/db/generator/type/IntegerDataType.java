/*
 * Maps columns to primitive int, using Int as the JDBC method suffix because the simple name is
 * int.
 */
package com.norvivo.core.model.db.generator.type;

public class IntegerDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return int.class;
    }

    @Override
    public String getMethodName() {
        return "Int";
    }
}
