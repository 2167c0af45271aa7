/*
 * Maps columns to SerialBlob, using Blob so the generated JDBC calls are named from Blob rather
 * than SerialBlob.
 */
package com.norvivo.core.model.db.generator.type;

import javax.sql.rowset.serial.SerialBlob;

public class BlobDataType extends AbstractDataType {
    @Override
    public String getMethodName() {
        return "Blob";
    }

    @Override
    public Class<?> getType() {
        return SerialBlob.class;
    }
}
