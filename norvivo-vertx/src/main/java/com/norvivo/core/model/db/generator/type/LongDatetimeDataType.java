/*
 * Generates Java source that stores a long field holding epoch milliseconds in a timestamp column.
 * The write code wraps the value in new Timestamp(...) for setTimestamp. The read code fetches the
 * column with getTimestamp and calls the setter with getTime() only when the column is not null.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;

import java.sql.Timestamp;
import java.util.Set;

/**
 * 长整型时间 对应Timestamp
 *
 */
public class LongDatetimeDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return long.class;
    }

    @Override
    public String getMethodName() {
        return getType().getSimpleName();
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(Timestamp.class);
        // No null check is emitted because a long cannot be null. For example, index 1, value
        // this.created and stmt ps give "ps.setTimestamp(1, new Timestamp(this.created));".
        return stmt + ".setTimestamp(" + index + ", new Timestamp(" + fieldValue + "));";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(Timestamp.class);
        StringBuilder sb = new StringBuilder();
        String fieldTimestamp = field.getField() + "_timestamp";
        sb.append("Timestamp " + fieldTimestamp + " = " + rs + ".getTimestamp(\"" + field.getField() + "\");\n");
        sb.append(space)
                .append("if(" + fieldTimestamp + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField()) + "(" + fieldTimestamp + ".getTime());");
        return sb.toString();
    }
}
