/*
 * Stores int[] fields as JSON text in a string column. Writing serialises the value with toJson
 * and reading parses it with readJsonValue, so the generated class must have both methods in
 * scope.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Set;

public class IntArrayDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return int[].class;
    }

    @Override
    public String getMethodName() {
        return "String";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(fieldType);
        importTypes.add(TypeReference.class);
        // Copies the value into field_<index> first so the null check and toJson see the same
        // reference; for example, index 2 gives field_2.
        String name = "field_" + index;
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n" + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ") : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(TypeReference.class);
        // The TypeReference uses the field's declared full name, so a "(Class:...)" tag decides
        // the parsed type, and its classes are imported.
        importTypes.addAll(field.getClassInfo().getClasses());
        String name = field.getField() + "String";
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(" + name + ", new TypeReference<" + field.getClassInfo().getFullName() + ">(){}));\n";
    }
}
