/*
 * Generates Java source that keeps a list of Long values as JSON text in a string column. It
 * writes toJson output through setString and reads the getString result back through
 * readJsonValue.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Set;

/**
 * 长整型列表类型(强制转换成json字符串)
 *
 */
public class LongListDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return ArrayList.class;
    }

    @Override
    public String getMethodName() {
        return "String";
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        importTypes.add(fieldType);
        importTypes.add(TypeReference.class);
        String name = "field_" + index;
        // A null field is emitted as setString(index, null), so the column is stored as SQL NULL.
        return "Object " + name + " = " + fieldValue + ";//先赋值给新指针，以免多线程下原来指针发生变化\n"
                + space + stmt + ".set" + getMethodName() + "(" + index + ", " + name + " != null ? toJson(" + name + ") : null);\n";
    }

    @Override
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        importTypes.addAll(field.getClassInfo().getClasses());
        importTypes.add(TypeReference.class);
        importTypes.add(ArrayList.class);
        String name = field.getField() + "String";
        // Unlike the variants that use the field's generic type, this TypeReference is fixed to
        // ArrayList<Long>, which is why ArrayList is imported. The field's declared class info
        // does not shape it, so the target setter must accept an ArrayList<Long>.
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(" + name + ", new TypeReference<ArrayList<Long>>(){}));";
    }
}
