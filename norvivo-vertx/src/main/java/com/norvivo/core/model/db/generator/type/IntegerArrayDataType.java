/*
 * Generates JDBC code for an Integer[] field kept as a JSON string column. setPreparedStatement
 * emits code that binds the value through toJson. resultSetValue emits code that reads the string
 * and parses it with readJsonValue into the field's declared type. Both record the imports that
 * the emitted code needs in importTypes.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Set;

/**
 * Stored as JSON text. The element type comes from the column's Class tag.
 */
public class IntegerArrayDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return Integer[].class;
    }

    @Override
    public String getMethodName() {
        // The emitted code calls setString and getString.
        return "String";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(fieldType);
        importTypes.add(TypeReference.class);
        // Suffixing the name with the index keeps locals unique within one generated method.
        String name = "field_" + index;
        // The local copy means the null check and toJson see one value, and null binds SQL NULL.
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n"
                + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ") : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(TypeReference.class);
        importTypes.addAll(field.getClassInfo().getClasses());
        String name = field.getField() + "String";
        // If the column is NULL, the setter is never called.
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(" + name + ", new TypeReference<" + field.getClassInfo().getFullName() + ">(){}));\n";
    }
}
