/*
 * Maps a column to BigInteger by passing the value through BigDecimal, since the generated JDBC
 * code binds and reads BigDecimal values.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Set;

public class BigIntegerDecimalDataType extends AbstractDataType{
    @Override
    public Class<?> getType() {
        return BigInteger.class;
    }

    @Override
    public String getMethodName() {
        return getType().getSimpleName();
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(BigInteger.class);
        importTypes.add(BigDecimal.class);
        // The generated code converts a non-null value with new BigDecimal(value) and binds null
        // otherwise; both classes are added so the generated file imports them.
        return stmt + ".setBigDecimal(" + index + ",  " + fieldValue + " != null ? new BigDecimal(" + fieldValue + ") : null);";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(BigInteger.class);
        importTypes.add(BigDecimal.class);
        StringBuilder sb = new StringBuilder();
        // For example, field amount yields a local amount_decimal read with
        // getBigDecimal("amount"); the setter runs only when that value is non-null, and
        // toBigInteger drops any fraction.
        String fieldName = field.getField() + "_decimal";
        sb.append("BigDecimal " + fieldName + " = " + rs + ".getBigDecimal(\"" + field.getField() + "\");\n");
        sb.append(space).append("if(" + fieldName + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField()) + "(" + fieldName + ".toBigInteger());");
        return sb.toString();
    }
}
