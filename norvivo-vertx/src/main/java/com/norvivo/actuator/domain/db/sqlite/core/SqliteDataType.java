/*
 * Names the SQLite column types a mapped field can use and, for each constant, how its Java value
 * is bound into a prepared statement and read back from a result set. The SQL type text defaults
 * to the constant's name, while SET and JSON are stored as VARCHAR text. setValue binds at a JDBC
 * parameter index after a cast, so a value of the wrong Java class throws ClassCastException.
 * parseValue reads the column by the mapped field's table name. DEFAULT binds nothing and reads
 * null.
 */
package com.norvivo.actuator.domain.db.sqlite.core;

import com.norvivo.core.service.json.JsonHelper;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sqlite 数据类型
 */
public enum SqliteDataType {

    /**
     * Default for a SqliteField annotation that gives no type; it keeps the base no-op setValue
     * and the null parseValue.
     */
    DEFAULT {},

    CHAR {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getString(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setString(index, (String) value);
        }
    },

    VARCHAR {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getString(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setString(index, (String) value);
        }
    },

    TINYINT {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // Booleans live in a TINYINT column; as with the other primitive getters, SQL NULL
            // comes back as false rather than null.
            return rs.getBoolean(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            // The value must be a non-null Boolean; null fails when it is unboxed, and the same
            // holds for the other primitive-backed types.
            statement.setBoolean(index, (Boolean) value);
        }
    },

    INT {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // SQL NULL reads as 0, the JDBC default for getInt.
            return rs.getInt(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setInt(index, (Integer) value);
        }
    },

    BIGINT {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getLong(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setLong(index, (Long) value);
        }
    },

    FLOAT {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getFloat(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setFloat(index, (Float) value);
        }
    },

    DOUBLE {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getDouble(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setDouble(index, (Double) value);
        }
    },

    INTEGER {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // Same reading and binding as INT; only the SQL type text differs.
            return rs.getInt(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setInt(index, (Integer) value);
        }
    },

    DECIMAL {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // getBigDecimal returns null for SQL NULL, unlike the primitive getters above.
            return rs.getBigDecimal(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setBigDecimal(index, (BigDecimal) value);
        }
    },

    TEXT {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            return rs.getString(sqliteFieldData.getTableFieldName());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setString(index, (String) value);
        }
    },

    DATETIME {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // Read and written through java.sql.Date and turned into java.util.Date; a null value
            // reads back as null.
            java.sql.Date date = rs.getDate(sqliteFieldData.getTableFieldName());
            return date == null ? null : new Date(date.getTime());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            // The value must be a non-null java.util.Date; null throws at getTime, and values of
            // other classes fail the cast.
            statement.setDate(index, new java.sql.Date(((Date) value).getTime()));
        }
    },

    TIMESTAMP {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws SQLException {
            // Behaves exactly like DATETIME; only the column type text differs.
            java.sql.Date date = rs.getDate(sqliteFieldData.getTableFieldName());
            return date == null ? null : new Date(date.getTime());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws SQLException {
            statement.setDate(index, new java.sql.Date(((Date) value).getTime()));
        }
    },

    // 数字多值类型
    SET("VARCHAR") {
        // 以$分割拼接value
        // 分割符
        private static final String VALUE_SPLIT = "$";
        // split takes a regex, and a bare $ there means end of input, so the character class is
        // needed to match the literal separator.
        private static final String VALUE_SPLIT_REGEX = "[$]";

        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws Exception {
            // A SQL NULL column leaves valueStr null and split then throws, so a stored set is
            // expected to be at least an empty string.
            String valueStr = rs.getString(sqliteFieldData.getTableFieldName());
            String[] values = valueStr.split(VALUE_SPLIT_REGEX);
            Set set = new HashSet<>();
            List<Constructor> constructors = sqliteFieldData.getCombineTypeParamConstructorList();
            // Each piece is passed as a string to the field's first listed constructor; e.g.
            // stored "3$7" with Integer(String) gives {3, 7}. With no constructor, the result is
            // an empty set whatever was stored.
            if (constructors.size() > 0) {
                Constructor constructor = constructors.get(0);
                for (String value : values) {
                    // 空集合存储为空串
                    if (value.isEmpty()) {
                        // "".split gives one empty piece, and this skip turns it into an empty set
                        // instead of a constructor call on "".
                        continue;
                    }
                    // Duplicate pieces collapse because the result is a HashSet.
                    set.add(constructor.newInstance(value));
                }
            }
            return set;
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws Exception {
            Set<Object> set = (Set<Object>) value;
            StringBuilder valueBuilder = new StringBuilder();
            int curNum = 0;
            // Elements are written with toString in the set's iteration order, with separators
            // only between them. An empty set writes "", and an element whose text contains $
            // reads back as several pieces.
            for (Object obj : set) {
                valueBuilder.append(obj);
                curNum++;
                if (curNum < set.size()) {
                    valueBuilder.append(VALUE_SPLIT);
                }
            }
            statement.setString(index, valueBuilder.toString());
        }
    },

    // 其他类型
    JSON("VARCHAR") {
        @Override
        public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws Exception {
            String content = rs.getString(sqliteFieldData.getTableFieldName());
            // Passes the field's declared type, generics included, to JsonHelper.readValue as the
            // target type.
            return JsonHelper.readValue(content, sqliteFieldData.getJavaType());
        }

        @Override
        public void setValue(PreparedStatement statement, int index, Object value) throws Exception {
            // Written as JSON text into the VARCHAR column that this constant declares.
            statement.setString(index, JsonHelper.toJson(value));
        }
    };


    /**
     * Column type text used in CREATE TABLE through SqliteFieldData.buildSqlDataType.
     */
    private final String sqlType;

    SqliteDataType() {
        // Constants without an argument use their own name, e.g. BIGINT gives "BIGINT".
        sqlType = name();
    }

    SqliteDataType(String sqlType) {
        this.sqlType = sqlType;
    }

    /**
     * Base behaviour, overridden by every constant except DEFAULT; the same holds for parseValue.
     */
    public void setValue(PreparedStatement statement, int index, Object value) throws Exception{
        //noop
    }

    public Object parseValue(ResultSet rs, SqliteFieldData sqliteFieldData) throws Exception {
        return null;
    }

    public String sqlType() {
        return sqlType;
    }
}
