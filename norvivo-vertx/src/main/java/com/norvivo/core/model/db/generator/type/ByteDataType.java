/*
 * Maps columns to Byte, naming the JDBC calls after its simple name.
 */
package com.norvivo.core.model.db.generator.type;

public class ByteDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return Byte.class;
    }
}
