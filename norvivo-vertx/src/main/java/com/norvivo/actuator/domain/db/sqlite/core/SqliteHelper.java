/*
 * Stores and loads annotated entity objects in one SQLite file through plain JDBC and reflection.
 * Loading the class runs judgeAndInit, which creates the data directory, loads the driver and lets
 * TableScanner register a TableMapping per entity class in classNameOfTableMappingMap and create
 * its table. Each public data method then looks up that mapping by class name, opens a fresh
 * connection, binds values read through the mapped getters or fills new instances through the
 * mapped setters, and closes what it opened in finally. Errors raised during the database work are
 * logged or printed instead of being thrown to the caller.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import com.norvivo.actuator.config.path.DirManager;
import com.norvivo.actuator.config.path.FileManager;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqliteHelper {
    /**
     * Registry filled by TableScanner during initialization, keyed by the entity's fully qualified
     * class name. It sits above the static block because static initializers run in textual order
     * and the scan writes into this map.
     */
    protected static Map<String, TableMapping> classNameOfTableMappingMap = new HashMap<>();
    private static final String SQLITE_JDBC_CLASS = "org.sqlite.JDBC";
    /**
     * Built once when the class loads. Its directory part is the one judgeAndInit creates before
     * any connection is opened.
     */
    private static final String SQLITE_URL = "jdbc:sqlite:" + DirManager.ROOT_ACTUATOR.path() + FileManager.actuatorDb.fileName();

    protected static final Logger logger = LoggerFactory.getLogger(SqliteHelper.class);
    /**
     * Guard for judgeAndInit. It becomes true after the first attempt whether or not that attempt
     * succeeded, so a failed setup is not repeated by later calls.
     */
    private static boolean isInit = false;

    /**
     * 静态代码块，类加载时初始化数据库。
     * 1.初始化数据目录
     * 2.初始化驱动
     * 3.扫描表数据
     *      3.1 创建表
     */
    static {
        // Scanning calls createTableIfNotExist on this same class. That re-entry is allowed
        // because the JVM lets the initializing thread use a class whose initialization is still
        // in progress.
        judgeAndInit();
    }

    /**
     * Double-checked guard: the outer check skips the lock once setup is done, and the inner check
     * stops a thread that waited on the lock from running the scan a second time.
     */
    private static void judgeAndInit() {
        // 避免多次重复初始化
        if (!isInit) {
            synchronized (SqliteHelper.class){
                if (!isInit) {
                    try {
                        // 初始化数据目录
                        File rootActuatorDir = new File(DirManager.ROOT_ACTUATOR.path());
                        if (!rootActuatorDir.exists()) {
                            rootActuatorDir.mkdirs();
                        }
                        // 初始化驱动
                        Class.forName(SQLITE_JDBC_CLASS);
                        // 扫描表数据
                        TableScanner.scanTables();
                        logger.info("初始化数据库完成");
                    } catch (Exception e) {
                        // A scan that stopped partway is only logged. Entities registered before
                        // the failure remain usable, and the others are reported as missing
                        // mappings when used.
                        logger.error(e.getMessage(), e);
                    }
                    isInit = true;
                }
            }
        }
    }

    /**
     * Opens a new connection on every call. On failure it logs and returns null, so the caller's
     * next call on the connection throws inside the caller's own try block and is logged there.
     */
    private static Connection getConnection() {
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(SQLITE_URL);
        } catch (SQLException throwables) {
            logger.error(throwables.getMessage(), throwables);
        }
        return conn;
    }

    /**
     * Closes in the reverse order of opening. Null arguments are skipped, so callers can pass
     * whatever had been created before a failure.
     */
    private static void close(Connection conn, Statement stmt, ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Variant for writes, which produce no ResultSet.
     */
    private static void close(Connection conn, Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Sends the table DDL and every index DDL from the mapping's SqlCollection as one batch on a
     * single statement. It does not call judgeAndInit because TableScanner calls it during that
     * initialization while isInit is still false, and calling it here would start the scan again
     * recursively.
     */
    public static void createTableIfNotExist(TableMapping tableMapping) {
        SqlCollection sqlCollection = tableMapping.getSqlCollection();

        String createTableSql = sqlCollection.getCreateTableSql();
        List<String> createIndexSqlList = sqlCollection.getCreateIndexSqlList();

        Connection connection = getConnection();
        Statement statement = null;
        try {
            statement = connection.createStatement();
            statement.addBatch(createTableSql);
            for (String createIndexSql : createIndexSqlList) {
                statement.addBatch(createIndexSql);
            }
            statement.executeBatch();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }finally {
            close(connection, statement);
        }
    }

    /**
     * Inserts each object of pojoList as one row of the table mapped to type. Values are read
     * through the getters in tableFieldList order and bound to placeholders 1..n, so the insert
     * SQL must list its columns in that same order.
     */
    public static void insertData(Class<?> type, List<?> pojoList){
        judgeAndInit();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        // Classes that are not annotated, or whose scan failed, are logged and ignored rather than
        // rejected with an exception.
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;
        try{
            SqlCollection sqlCollection = tableMapping.getSqlCollection();
            statement = connection.prepareStatement(sqlCollection.getInsertSql());
            Map<String, Method> getterMap = tableMapping.getGetterMap();
            int insertNum = 0;
            List<String> tableFieldList = tableMapping.getTableFieldList();
            Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
            for (Object obj : pojoList) {
                for (int i = 0; i < tableFieldList.size(); i++) {
                    String field = tableFieldList.get(i);
                    Object val = getterMap.get(field).invoke(obj);
                    SqliteFieldData sqlFieldDataType = tableFieldToDataTypeMap.get(field);
                    // JDBC parameter indices start at 1, hence i+1. For example, with fields [id,
                    // name, age], name is bound to placeholder 2.
                    sqlFieldDataType.getSqlDataType().setValue(statement, i+1, val);
                }
                statement.addBatch();
                insertNum++;
                // 每1000条进行一次插入，最后把剩余没插进去的再进行一次插入
                if (insertNum % 1000 == 0) {
                    statement.executeBatch();
                    statement.clearBatch();
                }
            }
            // Flushes the remainder. For 2500 objects the loop has already executed batches at
            // 1000 and 2000, and this call sends the last 500. For an empty list this executes an
            // empty batch.
            statement.executeBatch();
            statement.clearBatch();
        }catch (Exception e){
            logger.error(e.getMessage(), e);
        }finally {
            close(connection, statement);
        }
    }

    /**
     * Reads every row of the mapped table into new instances made with the no-arg constructor,
     * calling each mapped setter with the value its SqliteDataType parses from the row. On error
     * the stack trace is printed rather than logged, and the rows built so far are still returned.
     */
    public static <T> List<T> queryAllData(Class<T> type) {
        judgeAndInit();
        List<T> result = new ArrayList<>();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return result;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            SqlCollection sqlCollection = tableMapping.getSqlCollection();
            statement = connection.prepareStatement(sqlCollection.getQueryAllSql());
            resultSet = statement.executeQuery();
            Constructor<?> constructor = tableMapping.getConstructor();
            Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
            while (resultSet.next()) {
                Object obj = constructor.newInstance();
                Map<String, Method> setterMap = tableMapping.getSetterMap();
                // Iteration follows HashMap order, not column order. Each parsed value reaches the
                // right setter because both are matched through the same table field name.
                for (SqliteFieldData sqlFieldDataType : tableFieldToDataTypeMap.values()) {
                    String sqlFieldName = sqlFieldDataType.getTableFieldName();
                    Object val = sqlFieldDataType.getSqlDataType().parseValue(resultSet, sqlFieldDataType);
                    setterMap.get(sqlFieldName).invoke(obj, val);
                }
                // The unchecked cast holds because the constructor belongs to the class registered
                // under type's name.
                result.add((T) obj);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            close(connection, statement, resultSet);
        }
        return result;
    }

    /**
     * Uses the same row mapping as queryAllData, but first binds key to placeholder 1 of the
     * by-key query with the primary field's SqliteDataType. Returns a list, which is empty when
     * nothing matches.
     */
    public static <T> List<T> queryByKey(Class<T> type, Object key) {
        judgeAndInit();
        List<T> result = new ArrayList<>();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return result;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            SqlCollection sqlCollection = tableMapping.getSqlCollection();
            statement = connection.prepareStatement(sqlCollection.getQueryByKeySql());
            tableMapping.getPrimary().getSqlDataType().setValue(statement, 1, key);
            resultSet = statement.executeQuery();
            Constructor<?> constructor = tableMapping.getConstructor();
            Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
            while (resultSet.next()) {
                Object obj = constructor.newInstance();
                Map<String, Method> setterMap = tableMapping.getSetterMap();
                for (SqliteFieldData sqlFieldDataType : tableFieldToDataTypeMap.values()) {
                    String sqlFieldName = sqlFieldDataType.getTableFieldName();
                    Object val = sqlFieldDataType.getSqlDataType().parseValue(resultSet, sqlFieldDataType);
                    setterMap.get(sqlFieldName).invoke(obj, val);
                }
                result.add((T) obj);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            close(connection, statement, resultSet);
        }
        return result;
    }

    /**
     * Deletes by primary key only. Each object's key is read through the primary field's getter
     * and bound to placeholder 1, and its other field values are ignored. Batches are flushed
     * every 1000 objects, as in insertData.
     */
    public static void deleteData(Class<?> type, List<?> pojoList) {
        judgeAndInit();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;

        try {
            SqlCollection sqlCollection = tableMapping.getSqlCollection();
            statement = connection.prepareStatement(sqlCollection.getDeleteSql());
            Map<String, Method> getterMap = tableMapping.getGetterMap();
            int deleteNum = 0;
            SqliteFieldData primary = tableMapping.getPrimary();
            for (Object obj : pojoList) {
                Object key = getterMap.get(primary.getTableFieldName()).invoke(obj);
                primary.getSqlDataType().setValue(statement, 1, key);
                statement.addBatch();
                deleteNum++;
                if (deleteNum % 1000 == 0) {
                    statement.executeBatch();
                    statement.clearBatch();
                }
            }
            statement.executeBatch();
            statement.clearBatch();
        } catch (Exception e){
            logger.error(e.getMessage(), e);
        } finally {
            close(connection, statement);
        }
    }

    /**
     * Updates the rows matched by each object's primary key, writing all non-key columns from the
     * object's getters.
     */
    public static void updateData(Class<?> type, List<?> pojoList) {
        judgeAndInit();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;
        try {
            SqlCollection sqlCollection = tableMapping.getSqlCollection();
            statement = connection.prepareStatement(sqlCollection.getUpdateSql());
            Map<String, Method> getterMap = tableMapping.getGetterMap();
            SqliteFieldData primary = tableMapping.getPrimary();
            List<String> tableFieldList = tableMapping.getTableFieldList();
            Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
            int updateNum = 0;
            for (Object obj : pojoList) {
                // Placeholders are filled with the non-key fields in tableFieldList order and then
                // the key last, which must match the update SQL. For example, with [id(key), name,
                // age], name is 1, age is 2 and id is 3.
                int curIndex = 1;
                for (String field : tableFieldList) {
                    // The key is skipped here so that it is not written as a column value and can
                    // be bound after all the others.
                    if (field.equals(primary.getTableFieldName())) {
                        continue;
                    }
                    Object val = getterMap.get(field).invoke(obj);
                    SqliteFieldData sqlFieldDataType = tableFieldToDataTypeMap.get(field);
                    sqlFieldDataType.getSqlDataType().setValue(statement, curIndex ++, val);
                }
                Object key = getterMap.get(primary.getTableFieldName()).invoke(obj);
                primary.getSqlDataType().setValue(statement, curIndex ++, key);
                statement.addBatch();
                updateNum++;
                if (updateNum % 1000 == 0) {
                    statement.executeBatch();
                    statement.clearBatch();
                }
            }
            statement.executeBatch();
            statement.clearBatch();
        } catch (Exception e){
            logger.error(e.getMessage(), e);
        } finally {
            close(connection, statement);
        }
    }

    /**
     * Runs a caller-supplied SELECT and maps each row as queryAllData does, so the query must
     * return the columns the mapping reads. Each parameter's SQL type is chosen from its runtime
     * simple class name; for example, a String parameter is looked up as "String". A null element
     * fails at getClass(), and the call then logs the error and returns an empty list.
     */
    public static <T> List<T> queryBySql(Class<T> type, String sql, List<Object> params) {
        judgeAndInit();
        List<T> result = new ArrayList<>();
        TableMapping tableMapping = classNameOfTableMappingMap.get(type.getName());
        if (tableMapping == null) {
            logger.error(type.getName() + "实体映射不存在！");
            return result;
        }
        Connection connection = getConnection();
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.prepareStatement(sql);
            for (int i = 0;i < params.size();i ++) {
                Object param = params.get(i);
                SqliteDataType sqliteDataType = JavaDataType.getJavaDefaultSqlTypeByName(param.getClass().getSimpleName());
                sqliteDataType.setValue(statement, i + 1, param);
            }
            resultSet = statement.executeQuery();
            Constructor<?> constructor = tableMapping.getConstructor();
            Map<String, SqliteFieldData> tableFieldToDataTypeMap = tableMapping.getTableFieldToDataTypeMap();
            while (resultSet.next()) {
                Object obj = constructor.newInstance();
                Map<String, Method> setterMap = tableMapping.getSetterMap();
                for (SqliteFieldData sqlFieldDataType : tableFieldToDataTypeMap.values()) {
                    String sqlFieldName = sqlFieldDataType.getTableFieldName();
                    Object val = sqlFieldDataType.getSqlDataType().parseValue(resultSet, sqlFieldDataType);
                    setterMap.get(sqlFieldName).invoke(obj, val);
                }
                result.add((T) obj);
            }
        } catch (Exception e){
            logger.error(e.getMessage(), e);
        } finally {
            close(connection, statement, resultSet);
        }
        return result;
    }
}
