/*
 * Declares java.sql.Timestamp as the Java type and leaves both setting and reading to inherited
 * code.
 */
package com.norvivo.core.model.db.generator.type;

import java.sql.Timestamp;

/**
 * java.sql.Timestamp
 *
 */
public class TimestampDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return Timestamp.class;
    }
}
