/*
 * Reads JSON config files into typed records, validates them, and either returns them or stores
 * them into static fields as single objects, lists, or one- or two-level maps keyed by record
 * fields read reflectively. Loading converts text through JsonLoaderHelper.jsonToObject, then runs
 * either the per-record checkData pass or, when sumField is set, the sum check, and optionally
 * checkClass, which compares the first JSON object's keys with the target class's declared fields.
 * Check failures are logged rather than passed on, so callers get the converted data back even
 * when checks fail. valueToObject also folds the checkData outcome into the shared result flag,
 * and each loaded file name is kept in loadFileList across calls.
 */
package com.norvivo.core.service.json.loader;

import com.norvivo.core.service.helper.FileHelper;

import io.vertx.core.json.Json;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * General json config file loader
 */
public class GeneralJsonLoader extends JsonLoader {
	
	protected Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * Starts true and is only ever ANDed with checkData outcomes in valueToObject, so one failed
	 * record keeps it false until setResult changes it.
	 */
	protected boolean result = true;
	
	/**
	 * When true, each record of a list is logged as JSON during checkData and checkSumData; a
	 * single non-list object is not printed.
	 */
	protected boolean print;
	
	/**
	 * Non-null switches every load from checkData to checkSumData; it names the property whose
	 * getter supplies each record's number.
	 */
	protected String sumField;
	
	/**
	 * Expected exact total of the sumField values; the default 0 matters only when sumField is
	 * set.
	 */
	protected double sumValue = 0;
	
	/**
	 * Bare file names (directories stripped by File.getName) of every file passed to loadFileData
	 * or valueToObject; two files with the same name in different folders share one entry.
	 */
	protected Set<String> loadFileList = new HashSet<String>();
	

	public GeneralJsonLoader(){}
	
	public GeneralJsonLoader(boolean print){
		this.print = print;
	}

	/**
	 * Enables sum mode: a load's check throws unless the field values add up exactly to value.
	 */
	public GeneralJsonLoader(String field,double value){
		this.sumField = field;
		this.sumValue = value;
	}
	
	public GeneralJsonLoader(String field,double value,boolean print){
		this.sumField = field;
		this.sumValue = value;
		this.print = print;
	}
	
	/**
	 * Shorthand with no ignored keys and the class check on.
	 */
	public <T> T loadFileData(String file, Class<?> checkClass) {
		return loadFileData(file, checkClass, null);
	}
	
	public <T> T loadFileData(String file, Class<?> checkClass, Set<String> uncheck) {
		return loadFileData(file, checkClass, uncheck, true);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T loadFileData(String file, Class<?> checkClass, Set<String> uncheck, boolean needCheckClazz) {
		// Recorded before reading, so the name is listed even when reading or conversion fails.
		loadFileList.add(new File(file).getName());
		
		String content = FileHelper.readFileByBufferedReader(file);
		T t = null;
		try {
			// t is assigned before the checks run, so a record that fails validation is still
			// returned; a conversion exception is caught below and leaves t null.
			t = (T) JsonLoaderHelper.jsonToObject(file, content, checkClass);
			// The sum check replaces checkData rather than adding to it, and neither outcome
			// updates result here.
			if(sumField != null){
				checkSumData(file, t);
			}else {
				checkData(t);
			}
			// If a data check throws, the catch takes over and the class check is skipped.
			if(needCheckClazz) checkClass(checkClass, file, content, uncheck);
		} catch(Exception e){
			logger.error(String.format("json[%s]数据检测", file), e);
		}
		return t;
	}
	
	/**
	 * Indexes a list file by one field read through getValue; a record whose key equals an earlier
	 * one replaces it, and a file that does not convert to a List yields null rather than an empty
	 * map. A missing key field makes getValue return 0, so such records collapse onto key 0.
	 */
	@SuppressWarnings("unchecked")
	public <K, T> Map<K, T> loadFileToMap(String file, Class<?> checkClass, String field, Set<String> uncheck) {
		Object t = loadFileData(file, checkClass, uncheck);
		if(t instanceof List<?>) {
			List<?> list = (List<?>)t;
			Map<K, T> map = new HashMap<K, T>(list.size());
			for(int i=0,len=list.size();i<len;i++) {
				T obj = (T) list.get(i);
				map.put((K) getValue(field, obj), obj);
			}
			return map;
		}
		return null;
	}
	
	/**
	 * Same indexing as above, with the class check run without ignored keys.
	 */
	@SuppressWarnings("unchecked")
	public <K, T> Map<K, T> loadFileToMap(String file, Type type, Class<?> checkClass, String field) {
		Object t = loadFileData(file, checkClass);
		if(t instanceof List<?>) {
			List<?> list = (List<?>)t;
			Map<K, T> map = new HashMap<K, T>(list.size());
			for(int i=0,len=list.size();i<len;i++) {
				T obj = (T) list.get(i);
				map.put((K) getValue(field, obj), obj);
			}
			return map;
		}
		return null;
	}
	
	/**
	 * TreeMap orders entries by the keys' natural order, so key values must be mutually
	 * Comparable, and a null key value throws from put.
	 */
	@SuppressWarnings("unchecked")
	public <K, T> Map<K, T> loadFileToOrderedMap(String file, Class<?> checkClass, String field) {
		Object t = loadFileData(file, checkClass);
		if(t instanceof List<?>) {
			List<?> list = (List<?>)t;
			Map<K, T> map = new TreeMap<K, T>();
			for(int i=0,len=list.size();i<len;i++) {
				T obj = (T) list.get(i);
				map.put((K) getValue(field, obj), obj);
			}
			return map;
		}
		return null;
	}

	/**
	 * The outer map groups records by keyField1 and each inner HashMap indexes the group by
	 * keyField2; records (type 1, id 5), (type 1, id 6), (type 2, id 5) give {1: {5, 6}, 2: {5}}.
	 */
	@SuppressWarnings("unchecked")
	public <I, K, T> Map<I, Map<K, T>> loadFileToMap(String file, Class<?> checkClass, String keyField1, String keyField2) {
		Object t = loadFileData(file, checkClass);
		if(t instanceof List<?>) {
			List<?> list = (List<?>)t;
			Map<I, Map<K, T>> map = new HashMap<>();
			for (int i = 0, len = list.size(); i < len; i++) {
				T obj = (T) list.get(i);
				I key = (I) getValue(keyField1, obj);
				Map<K, T> itemMap = map.get(key);
				if (itemMap == null) {
					itemMap = new HashMap<>();
					map.put(key, itemMap);
				}
				itemMap.put((K) getValue(keyField2, obj), obj);
			}
			return map;
		}
		return null;
	}
	
	/**
	 * Runs each record's own checkData and ANDs the outcomes, continuing past failures so every
	 * bad record is logged; an element that is not a JsonResSerializer throws ClassCastException
	 * to the caller.
	 */
	private <T> boolean checkData(T t) throws Exception {
		boolean valid = true;
		if(t instanceof List<?>) {
			for (int i = 0, len = ((List<?>) t).size(); i < len; i++) {
				// In the list branch reset runs after checkData, while the single-object branch
				// below resets first.
				JsonResSerializer obj = (JsonResSerializer) ((List<?>) t).get(i);
				boolean checkData = obj.checkData();
				obj.reset();
				valid &= checkData;
				if (print) logger.info(Json.CODEC.toString(obj));
				if (!checkData) {
					logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", obj.getClass().getSimpleName(), "checkData", checkData, Json.CODEC.toString(obj)));
				}
			}
		} else {
			((JsonResSerializer) t).reset();
			boolean checkData = ((JsonResSerializer) t).checkData();
			valid &= checkData;
			if (!checkData) {
				logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", t.getClass().getSimpleName(), "checkData", checkData, Json.CODEC.toString(t)));
			}
		}
		return valid;
	}
	
	/**
	 * Like checkData, but adds each record's value from getDoubleValue and compares the total with
	 * sumValue; per-record outcomes are only logged because valid is overwritten by the sum
	 * comparison, so the method either returns true or throws.
	 */
	private <T> boolean checkSumData(String file, T t) throws Exception {
		double number = 0;
		boolean valid = true;
		if(t instanceof List<?>) {
			for (int i = 0, len = ((List<?>) t).size(); i < len; i++) {
				JsonResSerializer obj = (JsonResSerializer) ((List<?>) t).get(i);
				obj.reset();
				boolean checkData = obj.checkData();
				valid &= checkData;
				number += getDoubleValue(obj);
				if (print) logger.info(Json.CODEC.toString(obj));
				if (!checkData) {
					logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", obj.getClass().getSimpleName(), "checkData", checkData, Json.CODEC.toString(obj)));
				}
			}
		} else {
			((JsonResSerializer) t).reset();
			boolean checkData = ((JsonResSerializer) t).checkData();
			valid &= checkData;
			number = getDoubleValue(t);
			if (!checkData) {
				logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", t.getClass().getSimpleName(), "checkData", checkData, Json.CODEC.toString(t)));
			}
		}
		// Exact comparison: values 0.25 and 0.75 add to 1.0 and pass against sumValue 1.0, while
		// any total that differs, however slightly, throws with the file and both numbers.
		valid = Double.compare(number, sumValue) == 0;
		if(!valid){
			throw new Exception(String.format("文件[%s] 字段[%s] 的和[%s] 不等于[%s]", file, sumField, number, sumValue));
		}
		
		return valid;
	}
	
	// 通过 sumField 的 getter 读取数值
	private double getDoubleValue(Object obj){
		try {
			// getMethod finds only public getters, inherited ones included; a sumField of "weight"
			// looks up getWeight().
			Method method = obj.getClass().getMethod(getMethodName(sumField));
			// invoke boxes a double result as Double; a getter returning int boxes to Integer,
			// fails this cast, and the record then counts as 0 through the catch.
			Double val = (Double) method.invoke(obj);
			return val;
		} catch (Exception e) {
			logger.error(toString(), e);
		}
		// Any failure yields 0, so the record adds nothing to the total and the problem shows only
		// in the log.
		return 0;
	}
	
	// 在类及其父类中按字段名（忽略大小写）查找并读取字段值
	private Object getValue(String fieldName, Object obj) {
		try {
			Class<?> cls = obj.getClass();
			Field f = null;
			// Searches the runtime class first, then each superclass, taking the first field whose
			// name matches ignoring case, so a subclass field shadows a same-named parent field.
			for (Class<?> superClass = cls; superClass != null; superClass = superClass.getSuperclass()) {
				for (Field field : superClass.getDeclaredFields()) {
					if (field.getName().equalsIgnoreCase(fieldName)) {
						f = field;
						break;
					}
				}
				if (f != null) {
					break;
				}
			}
			// With no match f is null and this throws; the catch logs it and the method returns
			// Integer 0, which callers then use as a map key.
			f.setAccessible(true);
			return f.get(obj);
		} catch (Exception e) {
			logger.error("类：" + obj.getClass().getName(), e);
		}
		return 0;
	}
	
	/**
	 * Capitalises only the first character and prefixes get: "x" gives getX and "resId" gives
	 * getResId; an empty name throws from substring and a null name from length.
	 */
	protected String getMethodName(String name) {
		String str2;
		switch(name.length()) {
		case 1:
			str2 = name.toUpperCase();
			return "get" + str2;
		default:
			String first = name.substring(0, 1).toUpperCase();
			str2 = "get" + first + name.substring(1);
			break;
		}
		return str2;
	}
	
    /**
     * Compares the first JSON object in content with the fields declared on cls and its
     * superclasses, logging each mismatch in either direction. Only the first record is examined
     * and every path returns false, so findings reach the maintainer only through the log.
     */
    protected boolean checkClass(Class<?> cls, String fileName, String content, Set<String> uncheck) {
        int startIndex = content.indexOf("{");
        if (startIndex < 0) {
        	return false;
        }
        // Each '{' found before the current '}' pushes the end to the next '}'. For
        // [{"a":1,"b":{"c":2}},{...}] the first '}' closes b, the nested '{' lies before it, so
        // the end moves on; the second record's '{' lies after that, ending the loop with
        // {"a":1,"b":{"c":2}}.
        int endIndex = content.indexOf("}", startIndex + 1);
        int startIndex2 = content.indexOf("{", startIndex + 1);
        while ((startIndex2 > -1) && (startIndex2 < endIndex)) {
            endIndex = content.indexOf("}", endIndex + 1);
            startIndex2 = content.indexOf("{", startIndex2 + 1);
        }

        // Reached when no closing brace exists, since indexOf then gives -1.
        if (endIndex <= startIndex) {
        	return false;
        }
        String firstRecord = content.substring(startIndex, endIndex + 1);

        List<Field> fieldList = new ArrayList<Field>();
        Field[] fields = cls.getDeclaredFields();
        int i = 0, len = fields.length;
        for(;i<len;i++) {
        	fieldList.add(fields[i]);
        }
        // Superclass fields are appended after the class's own, static ones included; this order
        // decides what the JsonUncheck stop below skips.
        for (Class<?> superClass = cls.getSuperclass(); superClass != null; superClass = superClass.getSuperclass()) {
        	fields = superClass.getDeclaredFields();
        	i = 0;
        	len = fields.length;
        	for(;i<len;i++) {
        		fieldList.add(fields[i]);
        	}
        }
        // Strips both / and \ directory parts so the messages name only the file.
        String sname = fileName;
        int index = sname.lastIndexOf("/");
        if (index > -1) {
        	sname = sname.substring(index + 1);
        }
        index = sname.lastIndexOf("\\");
        if (index > -1) {
        	sname = sname.substring(index + 1);
        }

        @SuppressWarnings("unchecked")
		Map<String, Object> retMap = Json.CODEC.fromString(firstRecord, Map.class);
        // JSON keys are matched to field names case-sensitively here, unlike getValue; keys in
        // uncheck are skipped.
        for (Map.Entry<String, Object> e : retMap.entrySet()) {
            if ((uncheck != null) && uncheck.contains(e.getKey())) {
            	continue;
            }
            boolean has = false;
            for(i=0,len=fieldList.size();i<len;i++){
            	Field field = fieldList.get(i);
            	if(field.getName().equals(e.getKey())){
            		has = true;
            		break;
            	}
            }
            if(!has){
            	logger.error("", new Exception(String.format("类[%s]相对于[%s]缺少字段%s", cls.getName(), sname, e.getKey())));
            }
        }
        
        // Reverse direction: every non-transient field absent from the record is reported, static
        // fields included.
        for(i=0,len=fieldList.size();i<len;i++){
        	Field field = fieldList.get(i);
        	// Because superclass fields come last, a marked field on the class itself also leaves
        	// all parent fields unchecked.
        	JsonUncheck jsonUncheck = field.getAnnotation(JsonUncheck.class);
        	if(jsonUncheck != null && jsonUncheck.value() == true) {// 遇到标记为不检查的字段时停止后续检查
        		break;
        	}
        	if (uncheck != null && uncheck.contains(field.getName())) {
            	continue;
            }
            if (!retMap.containsKey(field.getName()) && !Modifier.isTransient(field.getModifiers())) {
            	logger.error("", new Exception(String.format("类[%s]字段[%s]在[%s]中没有,如果不是json录入字段可以加transient修饰符", cls.getName(), field.getName(), sname)));
            }
        }

        return false;
    }
	
	/**
	 * 关键属性字段转存成Map
	 * @param field	转成Map的字段
	 * @param list	从json文件读出来的记录
	 * @param fields 数组如果是2的话,只能是Map<K,<Map<T,L>>>这种结构,0表示key的字段,1表示次级key字段
	 * @param loadClass	json文件映射的类
	 */
	@SuppressWarnings("unchecked")
	public <K, T, L> void valueToMap(Field field, List<Object> list, Class<?> loadClass, String[] fields) {
		// With one key field the result is Map<key, record>; with two it is Map<key1,
		// HashMap<key2, record>>, the inner maps stored through the outer map by unchecked casts.
		if(fields.length> 2) throw new RuntimeException("fields长度不能超过2,只能Map<K,T>,Map<K,<Map<T,L>>>");
		Map<K, T> map = new HashMap<K, T>();
		Map<T, L> itemMap = null;
		if(fields.length == 2) {
			itemMap = new HashMap<T, L>();
		}
		for(int i = 0, size = list.size(); i < size; i++) {
			T obj = (T) list.get(i);
			if(fields.length == 1) {
				try {
					K key = (K) getValue(fields[0], obj);
					map.put(key, obj);
				} catch(Exception e) {
					System.out.println();
				}
			} else {
				K key1 = (K) getValue(fields[0], obj);
				T key2 = (T) getValue(fields[1], obj);
				itemMap = (HashMap<T, L>)map.get(key1);
				if (itemMap == null) {
					itemMap = new HashMap<>();
					map.put(key1, (T) itemMap);
				}
				itemMap.put(key2,  (L)obj);
			}
		}
		try {
			// The null target works only when field is static.
			field.set(null, map);
		} catch(IllegalArgumentException e) {
			logger.error("", e);
		} catch(IllegalAccessException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 关键属性字段转存成Map
	 * @param field	转成Map的字段
	 * @param list	从json文件读出来的记录
	 * @param fields 数组如果是2的话,只能是Map<K,<Map<T,L>>>这种结构,0表示key的字段,1表示次级key字段
	 * @param loadClass	json文件映射的类
	 * @param file	json文件名
	 */
	@SuppressWarnings("unchecked")
	public <K, T, L> void valueToMap(String file, Field field, List<Object> list, Class<?> loadClass, String[] fields, String[] bigNumber, Set<String> uncheck) {
		// Here list holds raw parsed JSON objects, and each is converted to loadClass through
		// valueToObject before being keyed.
		if(fields.length> 2) throw new RuntimeException("fields长度不能超过2,只能Map<K,T>,Map<K,<Map<T,L>>>");
		Map<K, T> map = null;
		Class<?> type = field.getType();
		// The map type follows the field's declared type: an interface or abstract type such as
		// Map gets a HashMap, a concrete one such as TreeMap is built with its no-arg constructor;
		// construction failures are only printed.
		if(type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
			map = new HashMap<K, T>();
		} else {
			try {
				map = (Map<K, T>) type.getDeclaredConstructor().newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		for(int i = 0, size = list.size(); i < size; i++) {
			Object item = list.get(i);
			Map<String, Object> elementMap = (Map<String, Object>)item;
			// Each element is re-serialised to text for conversion, and only the first record (i
			// == 0) runs the class check, which examines a single record anyway.
			Object obj = valueToObject(file, Json.CODEC.toString(elementMap), loadClass, uncheck, i == 0);
			if(fields.length == 1) {
				K key = (K) getValue(fields[0], obj);
				map.put(key, (T)obj);
			} else {
				K key1 = (K) getValue(fields[0], obj);
				T key2 = (T) getValue(fields[1], obj);
				Map<T, L> itemMap = (Map<T, L>)map.get(key1);
				if (itemMap == null) {
					Class<?> itemMapClass = null;
					// The inner map class comes from the field's second type argument:
					// Map<Integer, TreeMap<Integer, Item>> yields TreeMap, while Map<Integer,
					// Map<Integer, Item>> or a raw Map falls back to HashMap.
					Type genericType = field.getGenericType();
					if(genericType instanceof ParameterizedType) {
						ParameterizedType parameterizedType = (ParameterizedType)genericType;
						Type types[] = parameterizedType.getActualTypeArguments();
						if(types != null && types.length > 1 && types[1] instanceof ParameterizedType) {
							itemMapClass = (Class<?>) ((ParameterizedType)types[1]).getRawType();
						}
					}
					if(itemMapClass == null || itemMapClass.isInterface() || Modifier.isAbstract(itemMapClass.getModifiers())) {
						itemMap = new HashMap<T, L>();
					} else {
						try {
							itemMap = (Map<T, L>) itemMapClass.getDeclaredConstructor().newInstance();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
					map.put(key1, (T) itemMap);
				}
				itemMap.put(key2,  (L)obj);
			}
		}
		try {
			field.set(null, map);
		} catch(IllegalArgumentException e) {
			logger.error("", e);
		} catch(IllegalAccessException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 数据转存成field（List<Object>）
	 * @param field	转成List的字段
	 * @param list	从json文件读出来的记录
	 */
	@SuppressWarnings("unchecked")
	public void valueToList(String file, Field field, List<Object> list, Class<?> loadClass, Set<String> uncheck) {
		List<Object> objList = null;
		Class<?> type = field.getType();
		// A declared interface such as List gets an ArrayList; a top-level class such as
		// LinkedList is built with its no-arg constructor, and a construction failure is only
		// printed.
		if(type.isInterface() || Modifier.isStatic(type.getModifiers())) {
			objList = new ArrayList<Object>();
		} else {
			try {
				objList = (List<Object>) type.getDeclaredConstructor().newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		for(int i = 0, size = list.size(); i < size; i++) {
			Object obj = list.get(i);
			// Records are converted in file order; only the first runs the class check.
			objList.add(valueToObject(file, Json.CODEC.toString(obj), loadClass, uncheck, i == 0));
		}
		try {
			field.set(null, objList);
		} catch(IllegalArgumentException e) {
			logger.error("", e);
		} catch(IllegalAccessException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * 数据转存成field（List<Object>）
	 * @param field	转成List的字段
	 * @param list	从json文件读出来的记录
	 */
	public void valueToList(Field field, List<Object> list) {
		// Stores the list as given, with no conversion, checks or file recording.
		try {
			field.set(null, list);
		} catch(IllegalArgumentException e) {
			logger.error("", e);
		} catch(IllegalAccessException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * Converts one record's JSON text to loadClass and checks it as loadFileData does, but also
	 * ANDs the checkData outcome into result. Conversion sits outside the try, so its exception
	 * reaches the caller, while check failures are only logged and the object is still returned.
	 */
	private Object valueToObject(String file, String content, Class<?> loadClass, Set<String> uncheck, boolean checkClass) {
		loadFileList.add(new File(file).getName());
		Object object = JsonLoaderHelper.jsonToObject(file, content, loadClass);
		try {
			// When the converted object is a single record rather than a List, checkSumData
			// compares that one record's value with sumValue, and result is left unchanged.
			if(sumField != null){
				checkSumData(file, object);
			} else {
				boolean r = checkData(object);
				if(r == false) {
					logger.error(String.format("类【%s】方法【%s = %s】加载数据【%s】验证出错", loadClass.getSimpleName(), "checkData", r, content));
				}
				// isResult() reads the same field, so once false it stays false for later records
				// and files.
				result = isResult() & r;
			}
			if(checkClass) checkClass(loadClass, file, content, uncheck);
		} catch (Exception e) {
			logger.error(String.format("json[%s]数据检测", file), e);
		}
		return object;
	}
	
	/**
	 * json文件转存成field（对象）
	 * @param field	转成对象的字段
	 * @param list	从json文件读出来的记录
	 * @param loadClass	json文件映射的类
	 * @param file	json文件名
	 */
	public void valueToClass(String file, Field field, List<Object> list, Class<?> loadClass, Set<String> uncheck) {
		// 只取第一条记录
		Object object = list.get(0);
		// Later records are neither converted nor validated, and an empty list already threw at
		// get(0); this record always gets the class check.
		String content = Json.CODEC.toString(object);
		Object obj = valueToObject(file, content, loadClass, uncheck, true);
		try {
			field.set(null, obj);
		} catch(IllegalArgumentException e) {
			logger.error("", e);
		} catch(IllegalAccessException e) {
			logger.error("", e);
		}
	}
	
	/**
	 * Always returns null; this loader's work goes through the methods above.
	 */
	@Override
	public Object load(String json) {
		return null;
	}
	

	public boolean isResult() {
		return result;
	}

	/**
	 * The only way to turn result back to true after a failed check.
	 */
	public void setResult(boolean result) {
		this.result = result;
	}

	/**
	 * Returns the field's own set, so callers see names added by later loads and can modify it.
	 */
	public Set<String> getLoadFileList() {
		return loadFileList;
	}
}
