package com.norvivo.core.service.json.loader;

import io.vertx.core.json.Json;

/**
 * json 配置文件内容转对象
 */
public class JsonLoaderHelper {

	/**
	 * @param file    文件名(出错时提示)
	 * @param content 文件内容
	 * @param type    目标类型
	 */
	public static <T> T jsonToObject(String file, String content, Class<T> type) {
		try {
			// Decode errors are rethrown with the file name added, keeping the cause.
			return Json.decodeValue(content, type);
		} catch (RuntimeException e) {
			throw new RuntimeException("json[" + file + "]解析错误", e);
		}
	}
}
