/*
 * Fills static fields of a holder class from JSON files by reflection. loadAll walks every
 * declared field of the class, and load walks a chosen list of fields. Both pass each field to
 * loadItem and return true whatever each item returns. loadItem derives the file name and reads
 * the text. It either stores a custom loader's result, or parses the text as a list and hands it
 * to GeneralJsonLoader by the field's declared type, then checks that the field ended up non-null
 * and non-empty. getFiled maps a file name back to its field by the same naming rules.
 */
package com.norvivo.core.service.json.loader;

import com.norvivo.core.service.helper.FileHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * json 数据管理类
 */
public class JsonDataManager {
	private static Logger logger = LogManager.getLogger(JsonDataManager.class);

	/**
	 * 加载所有json
	 */
	public static boolean loadAll(Class<?> refCollectionClazz, String jsonFilePath,GeneralJsonLoader generalJsonLoader) {
		Field[] fields = refCollectionClazz.getDeclaredFields();
		int len = fields.length;
		for (int i = 0; i < len; i++) {
			loadItem(jsonFilePath, generalJsonLoader, fields[i]);
		}
		return true;
	}

	/**
	 * 加载部分json
	 */
	public static boolean load(List<Field> fields, String jsonFilePath,GeneralJsonLoader generalJsonLoader) {
		int len = fields.size();
		for (int i = 0; i < len; i++) {
			loadItem(jsonFilePath, generalJsonLoader, fields.get(i));
		}
		return true;
	}

	/**
	 * 加载指定 json文件
	 */
	public static boolean loadItem(String jsonFilePath,GeneralJsonLoader generalJsonLoader, Field field) {
		// Fields marked unload are skipped and report false; fields without the annotation keep
		// the defaults: key resId, no bigNumber entries, no unchecked fields.
		JsonAnnotation annotation = field.getAnnotation(JsonAnnotation.class);
		if(annotation!=null && annotation.unload()) {
			return false;
		}
		Class<?> resClass = null;
		String[] fieldKeys = { "resId" };
		String[] bigNumber = {};
		Set<String> uncheck = new HashSet<String>();
		// 获取json文件名称
		String fileJsonName = getJsonFileName(field, annotation);
		// The path is plain concatenation, so jsonFilePath must end with its own separator, e.g.
		// "data/" + "item.json".
		String content = FileHelper.readFileByBufferedReader(jsonFilePath + fileJsonName);
		if (annotation != null) {
			// A loader other than GeneralJsonLoader is built through its no-arg constructor and
			// its result is stored directly; set gets a null target, so the field must be static.
			// If a reflective step throws, the error is logged and the general path below runs
			// instead.
			if (!GeneralJsonLoader.class.equals(annotation.loader())) {
				try {
					JsonLoader jsonLoader = annotation.loader().getDeclaredConstructor().newInstance();
					Object object = jsonLoader.load(content);
					field.set(null, object);
					return true;
				} catch (IllegalArgumentException e) {
					logger.error("", e);
				} catch (IllegalAccessException e) {
					logger.error("", e);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				;
			}
			for (String fieldStr : annotation.uncheckFields()) {
				uncheck.add(fieldStr);
			}
			fieldKeys = annotation.keys() == null ? fieldKeys : annotation.keys();
			bigNumber = annotation.bigNumber() == null ? fieldKeys : annotation.bigNumber();
		}
		resClass = resClass == null ? getLoadClass(field.getGenericType()) : resClass;
		Type fileType = field.getType();
		List<Object> list = JsonLoaderHelper.jsonToObject(fileJsonName, content, List.class);
		// A field typed as the resource class itself holds one object; otherwise List and Map
		// fields are filled, and a field of any other type is not assigned here.
		if (fileType.equals(resClass)) {
			generalJsonLoader.valueToClass(fileJsonName, field, list, resClass, uncheck);
		} else {
			// 是列表 map对象
			if (List.class.isAssignableFrom((Class<?>) fileType)) {
				generalJsonLoader.valueToList(fileJsonName, field, list, resClass, uncheck);
			} else if (Map.class.isAssignableFrom((Class<?>) fileType)) {
				generalJsonLoader.valueToMap(fileJsonName, field, list, resClass, fieldKeys, bigNumber, uncheck);
			}
		}
		try {
			Object object = field.get(null);
			// 检查内容不为空每一个都有数据
			int size = 0;
			if (object == null) {
				logger.error(String.format("%s=null  没有数值", field.getName()));
				return false;
			} else {
				// Only fields declared exactly as List or Map are measured; any other non-null
				// value, including one declared as ArrayList or HashMap, counts as size 1.
				if (fileType.equals(List.class)) {
					List<?> itemList = (List<?>)object;
					size = itemList.size();
				} else if (fileType.equals(Map.class)) {
					Map<?,?> map = (Map<?,?>)object;
					size = map.size();
				} else {
					if (object != null) {
						size = 1;
					}
				}
			}
			if (size != 0) {
				return true;
			} else {
				logger.error(String.format("%s.size=0  没有数值", field.getName()));
				return false;
			}
		} catch (IllegalArgumentException e) {
			logger.error("", e);
			return true;
		} catch (IllegalAccessException e) {
			logger.error("", e);
			return true;
		}
	}

	/**
	 * 获取json的文件名称
	 */
	private static String getJsonFileName(Field field, JsonAnnotation annotation) {
		// 获取json文件名称
		String name = annotation == null ? null : annotation.jsonFileName();
		if (isEmpty(name)) {
			name = field.getName();
			// Without an annotated name, the field name is used minus a trailing Map or List:
			// itemMap and itemList both give item.json.
			if (name.endsWith("Map")) {
				name = name.substring(0, name.length() - 3);
			} else if (name.endsWith("List")) {
				name = name.substring(0, name.length() - 4);
			}
		}
		return name + ".json";
	}


	/**
	 * 检查是否符合指定类
	 */
	private static boolean checkClass(Class<?> loadClass) {
		return JsonResSerializer.class.isAssignableFrom(loadClass);
	}

	/**
	 * 获取指定类型
	 */
	private static Class<?> getLoadClass(Type genericType) {
		// Finds the JsonResSerializer subclass a field holds: the type itself, or the first
		// matching type argument. For Map<Integer, Item>, Integer fails the check and Item is
		// returned. For Map<Integer, List<Item>>, List<Item> is not a Class, so the search
		// recurses into it and returns Item. Null means nothing matched.
		if (genericType instanceof Class) {
			Class<?> loadClass = (Class<?>) genericType;
			if (checkClass(loadClass)) {
				return loadClass;
			}
		} else {
			ParameterizedType parameterized = (ParameterizedType) genericType;
			for (Type type : parameterized.getActualTypeArguments()) {
				if (!(type instanceof Class)) {
					return getLoadClass(type);
				}
				Class<?> loadClass = (Class<?>) type;
				if (checkClass(loadClass)) {
					return loadClass;
				}
			}
		}
		return null;
	}

	/**
	 * 判断空字符
	 */
	private static boolean isEmpty(String msg) {
		return msg == null || msg.length() == 0;
	}

	/**
	 * 获取json对应的字段
	 */
	public static Field getFiled(Class<?> refCollectionClazz,String jsonFileName) {
		// Strips .json, then returns the first declared field whose annotated name, own name, or
		// name plus List or Map matches; item.json finds a field named itemMap.
		if (jsonFileName.endsWith(".json")) {
			jsonFileName = jsonFileName.substring(0, jsonFileName.length() - 5);
		}
		Field[] fields = refCollectionClazz.getDeclaredFields();
		int len = fields.length;
		for (int i = 0; i < len; i++) {
			Field field = fields[i];
			JsonAnnotation annotation = field.getAnnotation(JsonAnnotation.class);
			if (annotation != null && jsonFileName.equals(annotation.jsonFileName())) {
				return field;
			}
			if (jsonFileName.equals(field.getName())) {
				return field;
			}
			if ((jsonFileName + "List").equals(field.getName())) {
				return field;
			}
			if ((jsonFileName + "Map").equals(field.getName())) {
				return field;
			}
		}
		return null;
	}
}
