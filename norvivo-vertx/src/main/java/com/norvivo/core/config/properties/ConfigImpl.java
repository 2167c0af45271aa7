/*
 * Extends PropertiesConfig so that, during init, only static fields are filled from the
 * properties, and every field's summary value is reported as an empty string. updateField reads
 * the key made of prefix plus field name, trims it, and parses it for the field's type. The
 * methods string and toSetString list every public field, including inherited ones, as
 * "ClassName.field=value".
 */
package com.norvivo.core.config.properties;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class ConfigImpl extends PropertiesConfig {
    /**
     * Example: prefix "db." and field port read key "db.port"; " 8080 " is trimmed and stored as
     * 8080. A missing key returns null and leaves the field as it was. A field that reflection
     * cannot write throws; the exception is printed and null is returned.
     */
    protected Object updateField(Field field, String prefix, PropertiesWrapper properties) {
        Class<?> type = field.getType();
											String name = prefix == null ? field.getName() : prefix + field.getName();
        String value = properties.getProperty(name);
        if (value != null) {
            value = value.trim();
            try {
                if (type == String.class) {
                    field.set(this, value);
                } else if (type == Integer.class || type == int.class) {
                    // Boxed values are set for primitive and boxed types alike; a malformed number
                    // throws, is printed, and the method returns null.
                    field.set(this, Integer.parseInt(value));
                } else if (type == Long.class || type == long.class) {
                    // toString on a String returns the same string.
                    field.set(this, Long.parseLong(value.toString()));
                } else if (type == Boolean.class || type == boolean.class) {
                    // parseBoolean gives true only for "true" in any case; "yes" or "1" silently
                    // stores false.
                    field.set(this, Boolean.parseBoolean(value));
                } else if (type == Double.class || type == double.class) {
                    field.set(this, Double.parseDouble(value));
                } else if (type == Float.class || type == float.class) {
                    field.set(this, Float.parseFloat(value));
                }
                // For a type not listed above, nothing is set and the field's current value is
                // returned.
                return field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected String match(Field field, String prefix, PropertiesWrapper properties) {
        // Instance fields are skipped and left untouched.
        if (!Modifier.isStatic(field.getModifiers()))
            return "";

        // The result is dropped, so init's summary shows "name = " for every field.
        updateField(field, prefix, properties);

        return "";
    }

    /**
     * Each entry is preceded by the line separator, so a non-empty result starts with one; with no
     * public fields the result is "".
     */
    public String string() {
        Field[] fields = this.getClass().getFields();
        StringBuilder sb = new StringBuilder();
		String name = this.getClass().getName();
        for (Field field : fields) {
            try {
                // For a static field the argument is ignored. A public instance field makes get
                // throw IllegalArgumentException, which is printed and that field is skipped.
                Object object = field.get(this.getClass());
				String s = name + "." + field.getName() + "=" + object;
                sb.append(System.getProperties().get("line.separator")).append(s);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

	/**
	 * Holds the same entries as string, in a HashSet, so their order is not kept.
	 */
	public Set<String> toSetString() {
		Field[] fields = this.getClass().getFields();
		String name = this.getClass().getName();
		Set<String> set = new HashSet<String>();
		for (Field field : fields) {
            try {
                Object object = field.get(this.getClass());
				String s = name + "." + field.getName() + "=" + object;
				set.add(s);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
		return set;
	}
}
