package com.norvivo.core.common.dao.ibatis;

import com.norvivo.core.common.util.StandardCalendar;

import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Identifies an object that represents a null value from a
 * a JDBC type.
 */
public class NullObject {
    
    private static Log m_logger = LogFactory.getLog(NullObject.class);

    /**
     * Constructor.
     * 
     * @param type The type that this null value was retrieved for.
     */
    public NullObject(int type) {
        m_type = type;
    }
    
    /**
     * @return int Returns the type that this null value was retrieved for.
     */
    public int getType() {
        return m_type;
    }
    
    /**
     * NullObjects are equal if their types match.
     */
    public boolean equals(Object other) {
        
        if (other == null) {
            return false;
        }
        
        // Subclass instances also match when their type codes match.
        if (NullObject.class.isAssignableFrom(other.getClass())) {
            
            return getType() == ((NullObject) other).getType();
            
        } else {

            return false;
            
        }
    }
    
    /**
     * Returns the type of this NullObject in a friendly format.
     * 
     */       
    public String toString() {
        
        StringBuffer result = new StringBuffer("NullObject(");
        result.append(getTypeName());
        result.append(")");
        return result.toString();
    }
    
    /**
     * Determine the type name for this NullObject
     * 
     * @return String
     */

    public String getTypeName() {
        // The public fields of java.sql.Types are static int constants, so getInt(null) reads them
        // without an instance. The first field whose value matches supplies the name.
        Field[] typeFields = Types.class.getFields();

        /* Reading a field value may fail (e.g. IllegalAccessException); the search stops then. */
        try {

            for (int i = 0; i < typeFields.length; i++) {

                Field typeField = typeFields[i];

                if (typeField.getInt(null) == getType()) {

                    return typeField.getName();

                }

            }

        } catch (Exception e) {
        }

        // For example, type 9999 yields "Unkown Type #9999".
        return "Unkown Type #" + getType();

    }

    /**
     * Sets the null object into the param if the value is null, otherwise sets
     * the value.
     * 
     * @param value StandardCalendar
     * @param param Hashtable
     * @param key String
     */
    public static void checkForNull(StandardCalendar value, Hashtable param, String key) {
        // Hashtable rejects null values, so a null date is stored as the DATE_NULL_OBJECT marker
        // instead.
        if (value == null) {
            param.put(key, DATE_NULL_OBJECT);
        } else {
            param.put(key, value.convertToDate());
        }
    }

    /**
     * A null Integer is stored as INTEGER_NULL_OBJECT, because a Hashtable cannot hold null.
     */
    public static void checkForNull(Integer value, Hashtable param, String key) {
        if (value == null) {
            param.put(key, INTEGER_NULL_OBJECT);
        } else {
            param.put(key, value);
        }
    }

    /**
     * Non-null strings are stored trimmed, so "  ab " becomes "ab". Null becomes
     * VARCHAR_NULL_OBJECT.
     */
    public static void checkForNull(String value, Hashtable param, String key) {
        if (value == null) {
            param.put(key, VARCHAR_NULL_OBJECT);
        } else {
            param.put(key, value.trim());
        }
    }

    /**
     * A null Double is stored as DOUBLE_NULL_OBJECT.
     */
    public static void checkForNull(Double value, Hashtable param, String key) {
        if (value == null) {
            param.put(key, DOUBLE_NULL_OBJECT);
        } else {
            param.put(key, value);
        }
    }

    /**
     * This method returns a StandardCalendar.
     * 
     * @param o a Date, a Timestamp or null
     * @return StandardCalendar
     * 
     */

    public static StandardCalendar checkForNull(Object o) throws ClassCastException {

        // Reverses the date storage above and returns null for null input.
        if (o == null) {

            return null;
        }

        if (o instanceof Date) {

            return new StandardCalendar((Date) o);

        }

        // Timestamp extends java.util.Date, not java.sql.Date, so a Timestamp never takes the
        // branch above. Any other type, including java.util.Date, throws ClassCastException.
        if (o instanceof Timestamp) {

            return new StandardCalendar((Timestamp) o);

        }

        throw new ClassCastException();

    }

    /**
     * There is one shared marker per java.sql.Types code. Markers compare equal by type, so a
     * fresh NullObject(Types.DATE) equals DATE_NULL_OBJECT.
     */
    public static final NullObject BIT_NULL_OBJECT       = new NullObject(Types.BIT);
    public static final NullObject TINYINT_NULL_OBJECT   = new NullObject(Types.TINYINT);
    public static final NullObject SMALLINT_NULL_OBJECT  = new NullObject(Types.SMALLINT);
    public static final NullObject INTEGER_NULL_OBJECT   = new NullObject(Types.INTEGER);
    public static final NullObject BIGINT_NULL_OBJECT    = new NullObject(Types.BIGINT);
    public static final NullObject FLOAT_NULL_OBJECT     = new NullObject(Types.FLOAT);
    public static final NullObject REAL_NULL_OBJECT      = new NullObject(Types.REAL);
    public static final NullObject DOUBLE_NULL_OBJECT    = new NullObject(Types.DOUBLE);
    public static final NullObject NUMERIC_NULL_OBJECT   = new NullObject(Types.NUMERIC);
    public static final NullObject DECIMAL_NULL_OBJECT   = new NullObject(Types.DECIMAL);
    public static final NullObject CHAR_NULL_OBJECT      = new NullObject(Types.CHAR);
    public static final NullObject VARCHAR_NULL_OBJECT   = new NullObject(Types.VARCHAR);
    public static final NullObject LONGVARCHAR_NULL_OBJECT = new NullObject(Types.LONGVARCHAR);
    public static final NullObject DATE_NULL_OBJECT      = new NullObject(Types.DATE);
    public static final NullObject TIME_NULL_OBJECT      = new NullObject(Types.TIME);
    public static final NullObject TIMESTAMP_NULL_OBJECT = new NullObject(Types.TIMESTAMP);
    public static final NullObject BINARY_NULL_OBJECT    = new NullObject(Types.BINARY);
    public static final NullObject VARBINARY_NULL_OBJECT = new NullObject(Types.VARBINARY);
    public static final NullObject LONGVARBINARY_NULL_OBJECT = new NullObject(Types.LONGVARBINARY);
    public static final NullObject NULL_NULL_OBJECT      = new NullObject(Types.NULL);

    /**
     * Check for equality between two objects. This method is necessary (rather
     * than simple obj1.equals(obj2)) because one or both of the values may be
     * null. This method will return true iff (1) both are null OR (2) both are
     * not null and have equal values.
     * 
     * @param object1 java.lang.Object
     * @param object2 java.lang.Object
     * @return boolean
     */
    public static boolean areObjectsEqualWithNullCheck(Object object1, Object object2) {
        // (null, null) gives true, (null, "a") gives false, and ("a", null) defers to
        // "a".equals(null).
        if (object1 == null) {
            return object2 == null;
        } else {
            return object1.equals(object2);
        }
    }

    /**
     * A java.sql.Types code. It has no setter, so it is fixed at construction.
     */
    private int m_type;

}
