/*
 * Custom loader: turns a JSON file's raw text into the field's value.
 */
package com.norvivo.core.service.json.loader;

/**
 * 自定义加载器
 */
public abstract class JsonLoader<T> {

	public abstract T load(String content);
}
