/*
 * Static configuration for a database code generator. It maps type names, both SQL column
 * spellings and Java spellings, to data-type handler objects, and lists the field names that
 * trigger extra lookup and ordering methods. It also maps short collection names to classes and
 * turns underscore names into camel case. The static blocks run in textual order, so typeMap is
 * filled before setDateType and setDecimalType add the "datetime" and "decimal" entries. Calling
 * those setters later replaces those two entries in the shared static map.
 */
package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.generator.type.AbstractDataType;
import com.norvivo.core.model.db.generator.type.BigIntegerDecimalDataType;
import com.norvivo.core.model.db.generator.type.BooleanDataType;
import com.norvivo.core.model.db.generator.type.ByteDataType;
import com.norvivo.core.model.db.generator.type.BytesDataType;
import com.norvivo.core.model.db.generator.type.DateDataType;
import com.norvivo.core.model.db.generator.type.DoubleDataType;
import com.norvivo.core.model.db.generator.type.IntArrayDataType;
import com.norvivo.core.model.db.generator.type.IntListDataType;
import com.norvivo.core.model.db.generator.type.IntegerArrayDataType;
import com.norvivo.core.model.db.generator.type.IntegerDataType;
import com.norvivo.core.model.db.generator.type.IntegerSetDataType;
import com.norvivo.core.model.db.generator.type.JsonBytesDataType;
import com.norvivo.core.model.db.generator.type.JsonStringDataType;
import com.norvivo.core.model.db.generator.type.Long2ArrayDataType;
import com.norvivo.core.model.db.generator.type.LongArrayDataType;
import com.norvivo.core.model.db.generator.type.LongDataType;
import com.norvivo.core.model.db.generator.type.LongDatetimeDataType;
import com.norvivo.core.model.db.generator.type.LongListDataType;
import com.norvivo.core.model.db.generator.type.LongSetDataType;
import com.norvivo.core.model.db.generator.type.ShortDataType;
import com.norvivo.core.model.db.generator.type.StringArray2DataType;
import com.norvivo.core.model.db.generator.type.StringArrayDataType;
import com.norvivo.core.model.db.generator.type.StringDataType;
import com.norvivo.core.model.db.generator.type.TimestampDataType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DbConfig {

	public static Set<String> byFields = new HashSet<>();

	public static Set<String> orderByFields = new HashSet<>();

	//字段是否生成索引
	static {

		//如果用到了roleId，就会生成getByRoleId、listByRoleId等，返回单个实体或List<实体>
		byFields.add("roleId");

		//如果用到了sort，就会生成orderBySort等，返回List<实体>
		orderByFields.add("sort");
	}

	/**
	 * Mode values for setDateType. Only DATETIME_TO_LONG_TYPE is tested for, so any other number
	 * acts as the timestamp mode.
	 */
	public static final int DATETIME_TO_LONG_TYPE = 1;

	public static final int DATETIME_TO_TIMESTAMP_TYPE = 2;

	/**
	 * This initializer runs before the static block below reads the field, so the timestamp mode
	 * is applied when the class loads.
	 */
	private static int datetimeType = DATETIME_TO_TIMESTAMP_TYPE;

	public static final int DECIMAL_TO_DOUBLE_TYPE = 1;

	public static final int DECIMAL_TO_BIGINTEGER_TYPE = 2;

	private static int decimalType = DECIMAL_TO_BIGINTEGER_TYPE;
	
	/**
	 * The loop at the end of the next static block maps each of these names to one shared
	 * StringDataType, so "json" columns get the plain string handler, not jsonStringDataType.
	 */
	public static final Set<String> stringTypes = new HashSet<>(Arrays.asList("string","String","varchar","text","tinytext","mediumtext","json"));

	public static final JsonStringDataType jsonStringDataType = new JsonStringDataType();

	public static final JsonBytesDataType jsonBytesDataType = new JsonBytesDataType();

	/**
	 * Keys are case-sensitive, so aliases such as "boolean" and "Boolean" are each registered. A
	 * name with no entry gives null from get. Most aliases of one kind share a single handler
	 * instance.
	 */
	public static Map<String,AbstractDataType> typeMap= new HashMap<>();
	
	static {
		BooleanDataType booleanDataType = new BooleanDataType();
		ByteDataType byteDataType=new ByteDataType();
		BytesDataType bytesDataType = new BytesDataType();
		DoubleDataType doubleDataType = new DoubleDataType();
		IntegerDataType integerDataType = new IntegerDataType();
		LongDataType longDataType = new LongDataType();
		ShortDataType shortDataType=new ShortDataType();
		StringDataType stringDataType = new StringDataType();

		typeMap.put("boolean", booleanDataType);
		typeMap.put("Boolean", booleanDataType);
		typeMap.put("bool", booleanDataType);

		typeMap.put("byte", byteDataType);
		typeMap.put("Byte", byteDataType);

		typeMap.put("blob", bytesDataType);
		typeMap.put("Blob", bytesDataType);
		typeMap.put("tinyblob", bytesDataType);
		typeMap.put("longblob", bytesDataType);
		typeMap.put("binary", bytesDataType);
		typeMap.put("varbinary", bytesDataType);
		typeMap.put("bit", bytesDataType);
		typeMap.put("mediumblob", bytesDataType);

		typeMap.put("date", new DateDataType());
		typeMap.put("double", doubleDataType);
		typeMap.put("Double", doubleDataType);
		typeMap.put("float", doubleDataType);
		typeMap.put("Float", doubleDataType);
		typeMap.put("Integer", integerDataType);
		typeMap.put("int", integerDataType);
		typeMap.put("smallint", integerDataType);
		typeMap.put("tinyint", integerDataType);
		typeMap.put("mediumint", integerDataType);
		typeMap.put("long", longDataType);
		typeMap.put("bigint", longDataType);
		typeMap.put("short", shortDataType);
		typeMap.put("Short", shortDataType);
		
		typeMap.put("Integer[]", new IntegerArrayDataType());
		typeMap.put("int[]", new IntArrayDataType());
		typeMap.put("String[]", new StringArrayDataType());
		typeMap.put("String[][]", new StringArray2DataType());

		typeMap.put("Long[]", new Long2ArrayDataType());
		typeMap.put("long[]", new LongArrayDataType());
		
		typeMap.put("List<Long>", new LongListDataType());
		typeMap.put("List<Integer>", new IntListDataType());
		
		typeMap.put("Set<Long>", new LongSetDataType());
		typeMap.put("Set<Integer>", new IntegerSetDataType());
		
		for(String stringType : stringTypes) {
			typeMap.put(stringType, stringDataType);
		}

		// These two entries go through the setters so that class loading and later reconfiguration
		// use the same branch logic.
		setDateType(datetimeType);
		setDecimalType(decimalType);
		
	}

	/**
	 * Resolves an unqualified collection name, interface or implementation, to its Class object.
	 */
	public static Map<String,Class<?>>  shortNameClassMap= new HashMap<>();
	
	static {
		shortNameClassMap.put("ConcurrentMap", ConcurrentMap.class);
		shortNameClassMap.put("ConcurrentHashMap", ConcurrentHashMap.class);
		shortNameClassMap.put("LinkedHashMap", LinkedHashMap.class);
		shortNameClassMap.put("HashMap", HashMap.class);
		shortNameClassMap.put("Map", Map.class);
		shortNameClassMap.put("ArrayList", ArrayList.class);
		shortNameClassMap.put("List", List.class);
		shortNameClassMap.put("LinkedHashSet", LinkedHashSet.class);
		shortNameClassMap.put("HashSet", HashSet.class);
		shortNameClassMap.put("Set", Set.class);
		shortNameClassMap.put("Collection", Collection.class);
	}

	/**
	 * Overwrites the "datetime" entry, affecting only later lookups. For example, 1 installs
	 * LongDatetimeDataType, while 2 or any other value installs TimestampDataType.
	 */
	public static void setDateType(int dateType) {
		DbConfig.datetimeType = dateType;

		if(DbConfig.datetimeType == DATETIME_TO_LONG_TYPE) {
			DbConfig.typeMap.put("datetime", new LongDatetimeDataType());
		}else {
			DbConfig.typeMap.put("datetime", new TimestampDataType());
		}
	}

	/**
	 * Only 2 installs BigIntegerDecimalDataType. Any other value, including 1, installs a new
	 * DoubleDataType, separate from the instance shared by "double" and "float".
	 */
	public static void setDecimalType(int decimalType) {
		DbConfig.decimalType = decimalType;

		if(DbConfig.decimalType == DECIMAL_TO_BIGINTEGER_TYPE) {
			DbConfig.typeMap.put("decimal", new BigIntegerDecimalDataType());
		}else {
			DbConfig.typeMap.put("decimal", new DoubleDataType());
		}
	}

	//下划线命名转为首字母大写的驼峰命名
	public static String toUpperCase(String name) {
		// Null input throws here. An empty string skips to the final return and comes back empty.
		if(name.length()>0) {
			int index = name.indexOf("_");
			// The loop only joins an underscore that has at least two characters before it and one
			// after, which keeps substring(index + 1, index + 2) in range. It stops at the first
			// underscore that fails this, leaving that one and any later ones in place. For
			// example, "a_b_c" gives "A_b_c" and "role_" gives "Role_".
			while (index > 1 && index < (name.length() - 1)) {
				name = name.substring(0,index) + name.substring(index + 1,(index + 2)).toUpperCase() + name.substring(index + 2);
				index = name.indexOf("_");
			}
			return name.substring(0,1).toUpperCase() + name.substring(1);
		}
		return name.toUpperCase();
	}

	//下划线命名转为首字母小写的命名，下划线后的字母转为小写
	public static String toLowerCase(String name) {
		if(name.length()>0) {
			int index = name.indexOf("_");
			// Same guard as in toUpperCase, so underscores near the start or end are kept.
			while (index > 1 && index < (name.length() - 1)) {
				name = name.substring(0,index) + name.substring(index + 1,(index + 2)).toLowerCase() + name.substring(index + 2);
				index = name.indexOf("_");
			}
			return name.substring(0,1).toLowerCase() + name.substring(1);
		}
		return name.toUpperCase();
	}
}
