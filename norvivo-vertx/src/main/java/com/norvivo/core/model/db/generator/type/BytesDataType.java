/*
 * Maps columns to byte[], using Bytes for method names because byte[] cannot form one.
 */
package com.norvivo.core.model.db.generator.type;

public class BytesDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return byte[].class;
    }

    @Override
    public String getMethodName() {
        return "Bytes";
    }
}
