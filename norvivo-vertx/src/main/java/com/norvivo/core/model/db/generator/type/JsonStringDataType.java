/*
 * Generates Java source that stores a field of any type as a JSON string column. The write code
 * copies the field into a local, then calls setString with toJson of it, or with null when the
 * value is null. The read code fetches the column with getString and passes it to readJsonValue
 * with a TypeReference of the field's full type only when it is not null. A null column therefore
 * leaves the object's field untouched.
 */
package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Set;

public class JsonStringDataType extends AbstractDataType {

    @Override
    public Class<?> getType() {
        return String.class;
    }

    @Override
    public String getMethodName() {
        // This resolves to "String", which gives setString and getString in the emitted calls.
        return getType().getSimpleName();
    }

    @Override
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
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
        return "String " + name + " = " + rs + ".get" + getMethodName() + "(\"" + field.getField() + "\");\n"
                + space + "if(" + name + " != null) " + obj + "." + set + DbConfig.toUpperCase(field.getField())
                + "(readJsonValue(" + name + ", new TypeReference<"
                + field.getClassInfo().getFullName() + ">(){}));\n";
    }
}
