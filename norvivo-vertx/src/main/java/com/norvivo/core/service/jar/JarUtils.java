package com.norvivo.core.service.jar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * jar 打包
 */
public class JarUtils {

	/**
	 * 把 条目名 -> 数据 写成 jar 文件
	 */
	public static void writeJar(String path, Map<String, byte[]> entries) throws IOException {
		// FileOutputStream replaces any existing file at path. Entries are written in the map's
		// iteration order, and no manifest is added unless the map contains one.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(path))) {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				// Backslash separators become '/', since jar entry names use forward slashes; for
				// example, com\a\B.class becomes com/a/B.class.
				out.putNextEntry(new JarEntry(entry.getKey().replace('\\', '/')));
				out.write(entry.getValue());
				out.closeEntry();
			}
		}
	}
}
