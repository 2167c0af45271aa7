/*
 * Generates Java source that keeps a primitive long[] field as JSON text, in the same way as the
 * other JSON-backed types. On write it passes toJson of the value to setString, and on read it
 * passes the getString result to readJsonValue.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Set;

/**
 * 一维长整型数组类型(强制转换成json字符串)
 *
 */
public class LongArrayDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return long[].class;
    }

    @Override
    public String getMethodName() {
        return "String";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space
            , Set<Class<?>> importTypes) {
        // The field's own type and TypeReference go into importTypes. Because importTypes is a
        // Set, adding them again for other fields still leaves one entry each.
        importTypes.add(fieldType);
        importTypes.add(TypeReference.class);
        String name = "field_" + index;
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n"
                + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ") : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.add(TypeReference.class);
        importTypes.addAll(field.getClassInfo().getClasses());
        String name = field.getField() + "String";
        // The TypeReference is emitted as an anonymous subclass, so the full generic type from
        // getFullName is available at runtime for deserialization. The emitted null check means a
        // null column never reaches readJsonValue.
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(" + name + ", new TypeReference<"
                + field.getClassInfo().getFullName() + ">(){}));\n";
    }
}
