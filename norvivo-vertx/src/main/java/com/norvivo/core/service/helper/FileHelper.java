package com.norvivo.core.service.helper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.slf4j.LoggerFactory;

/**
 * 文件读取
 */
public class FileHelper {

	/**
	 * 按行读取整个文件(UTF-8), 读取失败返回 null
	 */
	public static String readFileByBufferedReader(String file) {
		StringBuilder sb = new StringBuilder();
		// try-with-resources closes the reader, and the stream underneath it, even when reading
		// fails.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Every line gets '\n' appended, so Windows line endings become '\n' and a file
				// without a final newline gains one. An empty file yields an empty string, which
				// differs from the null returned on a read failure.
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			LoggerFactory.getLogger(FileHelper.class).error("读取文件[" + file + "]错误", e);
			return null;
		}
		return sb.toString();
	}
}
