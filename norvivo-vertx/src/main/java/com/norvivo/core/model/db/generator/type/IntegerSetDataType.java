/*
 * Stores a set of integers as JSON text in a string column. Writing uses toJson and reading uses
 * readJsonValue, so the generated class must have both in scope.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashSet;
import java.util.Set;

public class IntegerSetDataType extends AbstractDataType {
    @Override
    public Class<?> getType() {
        return HashSet.class;
    }

    @Override
    public String getMethodName() {
        return "String";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(fieldType);
        importTypes.add(TypeReference.class);
        // Copies the value into field_<index> first so the null check and toJson read the same
        // reference; for example, index 3 gives field_3.
        String name = "field_" + index;
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n" + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ") : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(TypeReference.class);
        importTypes.addAll(field.getClassInfo().getClasses());
        importTypes.add(TypeReference.class);
        importTypes.add(HashSet.class);
        String name = field.getField() + "String";
        // The read always parses as HashSet<Integer>, whatever full name is declared; for example,
        // field tags reads tagsString and calls the setter only when that string is non-null.
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n" + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField()) + "(readJsonValue(" + name + ", new TypeReference<HashSet<Integer>>(){}));";
    }
}
