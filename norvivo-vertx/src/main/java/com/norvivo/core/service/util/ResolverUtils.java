/*
 * Finds classes in a package and its subpackages through the context class loader, checking each
 * candidate against a predicate. Every classpath root that holds the package path is visited: jar
 * roots by listing all entries under that path, directory roots by walking the tree recursively.
 * Each candidate name goes through add, which loads the class without initializing it and keeps it
 * only if the predicate accepts it. Failures are logged rather than thrown, so the returned set
 * may be partial or empty.
 */
package com.norvivo.core.service.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.LoggerFactory;

/**
 * 类扫描: 在类路径(目录和 jar)中查找包及其子包下满足条件的类
 */
public class ResolverUtils {

	public static Set<Class<?>> find(String packageName, Predicate<Class<?>> predicate) {
		Set<Class<?>> classes = new HashSet<>();
		String path = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarURLConnection conn = (JarURLConnection) url.openConnection();
					conn.setUseCaches(false);
					try (JarFile jar = conn.getJarFile()) {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							// The trailing slash stops a package a.b from matching entries of
							// a.bc; the 6 removed is the length of ".class".
							if (name.startsWith(path + "/") && name.endsWith(".class")) {
								add(classes, name.substring(0, name.length() - 6).replace('/', '.'), predicate, loader);
							}
						}
					}
				} else if ("file".equals(url.getProtocol())) {
					scan(new File(URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8)), packageName, classes, predicate, loader);
				}
			}
		} catch (Exception e) {
			LoggerFactory.getLogger(ResolverUtils.class).error("扫描包[" + packageName + "]错误", e);
		}
		return classes;
	}

	private static void scan(File dir, String packageName, Set<Class<?>> classes, Predicate<Class<?>> predicate, ClassLoader loader) {
		File[] files = dir.listFiles();
		if (files == null) {
			// listFiles gives null when dir is not a readable directory, which ends this branch.
			return;
		}
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				scan(file, packageName + "." + name, classes, predicate, loader);
			} else if (name.endsWith(".class")) {
				add(classes, packageName + "." + name.substring(0, name.length() - 6), predicate, loader);
			}
		}
	}

	private static void add(Set<Class<?>> classes, String className, Predicate<Class<?>> predicate, ClassLoader loader) {
		try {
			// Passing false skips static initializers, so scanning a class does not run its static
			// code.
			Class<?> c = Class.forName(className, false, loader);
			if (predicate.test(c)) {
				classes.add(c);
			}
		} catch (Throwable e) {
			LoggerFactory.getLogger(ResolverUtils.class).warn("类[" + className + "]加载失败: " + e);
		}
	}
}
