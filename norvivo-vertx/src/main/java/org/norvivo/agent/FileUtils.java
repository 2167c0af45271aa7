/*
 * File helpers for the hot-swap path: walking a directory for class files, reading a class file's
 * name and bytes, and hashing files with MD5 for change detection. The reading methods print and
 * swallow exceptions and return null when opening or parsing fails.
 */
package org.norvivo.agent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.norvivo.agent.clazz.ClassReader;

public class FileUtils {

	private static final String md5 = "MD5";

	public static String gatClassName(File file) {
		String className = null;
		InputStream inputStream = null;
		BufferedInputStream buffInputStream = null;
		try {
			inputStream = new FileInputStream(file);
			buffInputStream = new BufferedInputStream(inputStream);
			// Slashes in the name from ClassReader.analyze become dots so that Class.forName in
			// AgentMain can resolve it.
			className = ClassReader.analyze(buffInputStream).replace("/", ".");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (buffInputStream != null) {
					buffInputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return className;
	}

	public static byte[] fileToBytes(File file) {
		FileInputStream in = null;
		byte[] bytes = null;
		try {
			in = new FileInputStream(file);
			// The array is sized by available() and filled by a single read call.
			bytes = new byte[in.available()];
			in.read(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

	/**
	 * 获取md5
	 */
	public static String getMD5(File file) {
		String code = null;
		FileInputStream fis = null;
		try {
			byte[] buffer = new byte[8192];
			int len;
			MessageDigest md = MessageDigest.getInstance(md5);
			fis = new FileInputStream(file);
			// Streams the file through the digest in 8 KB chunks, so a large file is never held in
			// memory whole.
			while ((len = fis.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			byte[] b = md.digest();
			// Signum 1 keeps the value positive; hex output drops leading zeros, so a digest
			// starting 0x0a gives "a...", which is the same on every call and is all the equality
			// checks need.
			code = new BigInteger(1, b).toString(16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return code;
	}

	/**
	 * 获取文件夹下的所有文件
	 */
	public static List<File> getAllFile(String fileName, String suffix) {
		List<File> files = new ArrayList<>();
		// Returns an empty list when the path does not exist or is not a directory.
		getAllFile(files, new File(fileName), suffix);
		return files;
	}

	private static void getAllFile(List<File> files, File directory, String suffix) {
		if (directory.exists() && directory.isDirectory()) {
			File[] list = directory.listFiles();
			int len = list.length;
			for (int i = 0; i < len; i++) {
				if (list[i].isDirectory()) {
					getAllFile(files, list[i], suffix);
				} else {
					// A null suffix accepts every file; otherwise matching is a case-sensitive
					// endsWith on the file name.
					if (suffix == null || list[i].getName().endsWith(suffix)) {
						files.add(list[i]);
					}
				}
			}
		}
	}
}
