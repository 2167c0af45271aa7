/*
 * Builds the table mappings during initialization: each class found under com.norvivo.actuator
 * that carries SqliteTable is reflected into a TableMapping, registered in SqliteHelper's map,
 * given generated SQL, and has its table created. Every SqliteField field becomes a column with a
 * getter, a setter and SqliteFieldData, while SqliteKey and SqliteIndex mark the key and index
 * fields. It is called from SqliteHelper's initialization, so it writes SqliteHelper's registry
 * while that class is still loading.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import io.netty.util.internal.StringUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableScanner {
    /**
     * Logs under SqliteHelper's logger name, so scan messages appear alongside the helper's.
     */
    protected static final Logger logger = LoggerFactory.getLogger(SqliteHelper.class);

    public static void scanTables() throws Exception {
        // 获取包下所有的类
        Set<Class<?>> classes = ClassTools.getClasses("com.norvivo.actuator");
        // 筛选出表
        for (Class<?> tClass : classes) {
            // Only ClassNotFoundException, raised when a generic field argument cannot be loaded,
            // skips a single class. Any other exception from initSqliteTable leaves this loop and
            // ends the scan for all remaining classes.
            try {
                if (tClass.isAnnotationPresent(SqliteTable.class)) {
                    // 初始化该类描述的表
                    initSqliteTable(tClass);
                }
            } catch (ClassNotFoundException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Throws when the class lacks a no-arg constructor, lacks a public getter or setter for an
     * annotated field, or does not have exactly one key field.
     */
    public static void initSqliteTable(Class<?> tClass) throws Exception {
        // 创建映射
        TableMapping tableMapping = new TableMapping();
        // 获取注解
        SqliteTable sqliteTable = tClass.getAnnotation(SqliteTable.class);
        // 表名
        String tableName = StringUtil.isNullOrEmpty(sqliteTable.tableName()) ? tClass.getSimpleName(): sqliteTable.tableName();
        tableMapping.setTableName(tableName);
        // 设置className
        tableMapping.setClassName(tClass.getName());
        tableMapping.setEntityClass(tClass);
        // 主键和索引字段列表
        List<SqliteFieldData> keyList = new ArrayList<>();
        List<SqliteFieldData> indexList = new ArrayList<>();
        // 获取类中声明的字段
        Field[] fields = tClass.getDeclaredFields();
        // 设置构造器
        Constructor<?> constructor = tClass.getDeclaredConstructor();
        // Lets a non-public no-arg constructor be used later to create instances.
        constructor.setAccessible(true);
        tableMapping.setConstructor(constructor);
        List<String> tableFieldList = new ArrayList<>();
        // 设置get/set方法映射，以表字段名为键
        Map<String, Method> getterMap = new HashMap<>();
        Map<String, Method> setterMap = new HashMap<>();
        Map<String, SqliteFieldData> tableFieldToDataTypeMap = new HashMap<>();
        // getDeclaredFields returns only fields declared on this class, not inherited ones. Fields
        // without SqliteField do not become columns.
        for (Field field : fields) {
            if (field.isAnnotationPresent(SqliteField.class)) {
                // 获取类字段名
                String classFieldName = field.getName();
                SqliteField sqliteField = field.getAnnotation(SqliteField.class);
                // 表字段名
                String tableFieldName = StringUtil.isNullOrEmpty(sqliteField.fieldName()) ? classFieldName: sqliteField.fieldName();
                String getterPrefix = "get";
                String setterPrefix = "set";
                // Primitive boolean fields use the is-prefix. For example, boolean enabled gives
                // isEnabled and setEnabled, while String name gives getName and setName.
                if ("boolean".equals(field.getType().getName()) || "Boolean".equals(field.getType().getName())) {
                    getterPrefix = "is";
                }
                // Accessor names capitalise the first letter of the Java field name, not of the
                // column name. getMethod finds only public methods, so a missing accessor throws
                // NoSuchMethodException and ends the scan.
                String getterName = getterPrefix + classFieldName.substring(0, 1).toUpperCase() + classFieldName.substring(1);
                String setterName = setterPrefix + classFieldName.substring(0, 1).toUpperCase() + classFieldName.substring(1);
                // 获取方法对象
                Method getterMethod = tClass.getMethod(getterName);
                getterMethod.setAccessible(true);
                getterMap.put(tableFieldName, getterMethod);
                // The setter must take exactly the field's declared type.
                Method setterMethod = tClass.getMethod(setterName, field.getType());
                setterMethod.setAccessible(true);
                setterMap.put(tableFieldName, setterMethod);
                // 设置字段类型映射
                SqliteFieldData fieldData = new SqliteFieldData();
                fieldData.setTableFieldName(tableFieldName);
                fieldData.setFieldLength(sqliteField.fieldLength());
                fieldData.setJavaType(field.getGenericType());
                SqliteDataType sqlDataType = sqliteField.fieldType();
                // DEFAULT means the SQL type is chosen from the field's simple Java type name.
                if (sqlDataType == SqliteDataType.DEFAULT) {
                    sqlDataType = JavaDataType.getJavaDefaultSqlTypeByName(field.getType().getSimpleName());
                }
                // 获取组合类型具体类型构造器
                List<Constructor> actualTypeConstructorList = new ArrayList<>();
                // For parameterised fields, each type argument must load by name and have a public
                // String constructor. For example, Map<String, Integer> yields String(String) and
                // Integer(String), while List<List<String>> cannot load its argument, so that
                // class is skipped.
                if (field.getGenericType() instanceof ParameterizedType parameterizedType) {
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    for (Type actualTypeArgument : actualTypeArguments) {
                        actualTypeConstructorList.add(Class.forName(actualTypeArgument.getTypeName()).getConstructor(String.class));
                    }
                }
                fieldData.setCombineTypeParamConstructorList(actualTypeConstructorList);
                fieldData.setSqlDataType(sqlDataType);
                tableFieldToDataTypeMap.put(tableFieldName, fieldData);
                if (field.isAnnotationPresent(SqliteKey.class)) {
                    fieldData.setPrimary(true);
                    keyList.add(fieldData);
                }
                if (field.isAnnotationPresent(SqliteIndex.class)) {
                    indexList.add(fieldData);
                }
                tableFieldList.add(tableFieldName);
            }
        }
        // Zero or several key fields throw here. This is not a ClassNotFoundException, so it stops
        // the whole scan.
        if (keyList.size() != 1) {
            throw new Exception(tClass.getName() + "类中主键注解" + SqliteKey.class.getSimpleName() + "必须存在一个！");
        }
        tableMapping.setTableFieldList(tableFieldList);
        tableMapping.setPrimary(keyList.get(0));
        tableMapping.setIndexList(indexList);
        tableMapping.setGetterMap(getterMap);
        tableMapping.setSetterMap(setterMap);
        tableMapping.setTableFieldToDataTypeMap(tableFieldToDataTypeMap);
        SqliteHelper.classNameOfTableMappingMap.put(tableMapping.getClassName(), tableMapping);
        // createTableIfNotExist reads the mapping's SqlCollection, so the SqlCollection must be
        // set before the table is created.
        tableMapping.setSqlCollection(SqlGenerator.buildSqlCollection(tableMapping));
        // 根据TableMapping创建相应的表
        SqliteHelper.createTableIfNotExist(tableMapping);
    }
}
