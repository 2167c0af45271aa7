/*
 * Wraps one shared Jackson ObjectMapper for writing objects to JSON strings and reading them back.
 * Parse and write errors surface as JsonProcessingException.
 */
package com.norvivo.core.service.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Type;

/**
 * JSON 工具类(jackson)
 */
public class JsonHelper {

	/**
	 * Unknown properties are ignored, so JSON carrying extra fields still maps onto a class that
	 * lacks them. A single mapper is reused, since a configured ObjectMapper can serve several
	 * threads.
	 */
	private static final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String toJson(Object value) throws JsonProcessingException {
		return mapper.writeValueAsString(value);
	}

	public static <T> T readValue(String content, Class<T> type) throws JsonProcessingException {
		return mapper.readValue(content, type);
	}

	public static <T> T readValue(String content, TypeReference<T> type) throws JsonProcessingException {
		return mapper.readValue(content, type);
	}

	/**
	 * Accepts any reflect Type, such as a ParameterizedType for List<String>, by first converting
	 * it to a Jackson JavaType.
	 */
	public static <T> T readValue(String content, Type type) throws JsonProcessingException {
		return mapper.readValue(content, mapper.getTypeFactory().constructType(type));
	}
}
