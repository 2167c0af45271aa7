/*
 * Loads a properties file into fields of the concrete subclass using reflection. init reads the
 * file and wraps it in PropertiesWrapper. It then passes each non-final field declared by the
 * runtime class (inherited fields excluded) to match, which subclasses may override. It returns
 * the "name = result" lines joined by the line separator, or null when reading the file fails.
 */
package com.norvivo.core.config.properties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

public class PropertiesConfig {
	/**
	 * 初始化配置文件（错误输出日志）
	 * @param file
	 */
	public String init(String file) {
		// A null prefix means property keys are the bare field names.
		return init(file, null);
	}

	public String init(String file, String prefix) {
		Properties p = new Properties();
		InputStream is = null;
		StringBuilder sBuilder = new StringBuilder();
		try {
			is = (new FileInputStream(file));
			p.load(is);
			PropertiesWrapper properties = new PropertiesWrapper(p);
			// Reflection returns these fields in no particular order, so the order of the summary
			// lines is not fixed.
			Field[] fs = getClass().getDeclaredFields();
			String br = System.getProperties().getProperty("line.separator");
			int len = fs.length;
			for (int i = 0; i < len; i++) {
				Field field = fs[i];
				if (!Modifier.isFinal(field.getModifiers())) {
					String name = prefix == null ? field.getName() : prefix +field.getName();
					// The separator is left off only at the last array index; if that last field
					// is final and skipped, the summary ends with a trailing separator.
					if (i == len-1)
						sBuilder.append(String.format("%s = %s", name, match(field, prefix, properties)));
					else
						sBuilder.append(String.format("%s = %s%s", name, match(field, prefix, properties), br));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only IOException is handled here; the finally block still closes the stream before
			// null is returned.
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sBuilder.toString();
	}

	/**
	 * Each value is trimmed and converted by the field's type, with boxed values used for
	 * primitive fields too. A missing key, or a failure such as NumberFormatException that is
	 * printed, returns null and leaves the field unchanged.
	 */
	protected Object match(Field field, String prefix, PropertiesWrapper properties) {
		Class<?> type = field.getType();
		String name = prefix == null ? field.getName() : prefix + field.getName();
		String value = properties.getProperty(name);
		if (value != null) {
			value = value.trim();
			try {
				if (type == String.class) {
					field.set(this, value);
				} else if (type == Integer.class || type == int.class) {
					field.set(this, Integer.valueOf(value));
				} else if (type == Long.class || type == long.class) {
					field.set(this, Long.valueOf(value.toString()));
				} else if (type == Boolean.class || type == boolean.class) {
					field.set(this, Boolean.valueOf(value));
				} else if (type == Double.class || type == double.class) {
					field.set(this, Double.valueOf(value));
				} else if (type == Float.class || type == float.class) {
					field.set(this, Float.valueOf(value));
				}
				// Returns the stored value read back, e.g. "port = 8080" in the summary; types not
				// listed are left as they are.
				return field.get(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
