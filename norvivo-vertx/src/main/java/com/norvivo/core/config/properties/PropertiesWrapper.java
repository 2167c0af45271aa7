/*
 * Wraps a Properties object for read-only key lookups. getProperty returns null for a key that is
 * absent and has no default.
 */
package com.norvivo.core.config.properties;

import java.util.Properties;

/**
 * 配置读取(包装 Properties)
 */
public class PropertiesWrapper {

	private final Properties properties;

	public PropertiesWrapper(Properties properties) {
		this.properties = properties;
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
}
