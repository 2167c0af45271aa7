/*
 * Maps columns to java.sql.Date, naming the JDBC calls after Date.
 */
package com.norvivo.core.model.db.generator.type;

import java.sql.Date;

public class DateDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return Date.class;
    }
}
