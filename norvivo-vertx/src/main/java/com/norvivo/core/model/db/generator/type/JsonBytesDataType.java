/*
 * Generates Java source that stores a field as JSON in a binary column and reads it back. The
 * write code serializes a non-null value with toJson, encodes it as UTF-8 bytes and passes them to
 * setBytes. The read code fetches the column with getBytes, decodes it as UTF-8 and passes the
 * text to readJsonValue. It uses a TypeReference built from the field's full generic type name.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public class JsonBytesDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return byte[].class;
    }

    @Override
    public String getMethodName() {
        return "Bytes";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        // StandardCharsets is imported because both the emitted write code and the emitted read
        // code name it, and the read side has to decode with the same charset the write side
        // encoded with.
        importTypes.add(StandardCharsets.class);
        importTypes.add(TypeReference.class);
        String name = "field_" + index;
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n"
                + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ").getBytes(StandardCharsets.UTF_8) : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(StandardCharsets.class);
        importTypes.add(TypeReference.class);
        importTypes.addAll(field.getClassInfo().getClasses());
        String name = field + "Bytes";
        return "byte[] " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(new String(" + name + ", StandardCharsets.UTF_8), new TypeReference<"
                + field.getClassInfo().getFullName() + ">(){}));\n";
    }
}
