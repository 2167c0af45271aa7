package com.norvivo.core.model.db.generator.type;

import com.norvivo.core.model.db.generator.DbConfig;
import com.norvivo.core.model.db.generator.TableField;

import java.util.Set;

/**
 * Emits Java source text for binding and reading one column type. Subclasses change the Java class
 * or the JDBC getter/setter suffix.
 */
public abstract class AbstractDataType {
    /**
     * Java class type
     *
     * @return
     */
    public abstract Class<?> getType();

    /**
     * 方法名称
     *
     * @return
     */
    public String getMethodName() {
        // The JDBC accessor suffix defaults to the class's simple name, such as setString and
        // getString.
        return getType().getSimpleName();
    }

    /**
     * @param index      字段索引
     * @param fieldValue 字段值
     * @param fieldType  字段类型
     * @param stmt       PreparedStatement变量字符串
     * @param space      空格字符串
     * @param importTypes 导入的类型列表
     * @return
     */
    public String setPreparedStatement(int index, String fieldValue, Class<?> fieldType, String stmt, String space, Set<Class<?>> importTypes) {
        // Emits, for example, "ps.setString(1, name);". fieldValue is pasted in as an expression.
        return stmt + ".set" + DbConfig.toUpperCase(getMethodName()) + "(" + index + ", " + fieldValue + ");";
    }

    /**
     * @param obj         父object
     * @param set         设置set方法名称
     * @param field       字段信息
     * @param rs          ResultSet数据字符串
     * @param space       空格字符串
     * @param importTypes 导入的类型列表
     * @return
     */
    public String resultSetValue(String obj, String set, TableField field, String rs, String space, Set<Class<?>> importTypes) {
        // Emits, for example, "o.setName(rs.getString(\"name\"));", using the column name for both
        // the setter and the result label.
        return obj + "." + set + DbConfig.toUpperCase(field.getField()) + "(" + rs + ".get" + DbConfig.toUpperCase(getMethodName()) + "(\"" + field.getField() + "\"));";
    }
}
