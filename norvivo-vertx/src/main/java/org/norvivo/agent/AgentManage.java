/*
 * Watches a directory of class files and hot-swaps changed classes into the running JVM by
 * attaching to its own process and loading an agent jar whose agentmain receives the changed
 * paths. init records the jar, directory and listener, derives the process id, snapshots each
 * class file's modification time and MD5, then schedules a scan every ten seconds. Each scan
 * collects files whose time and digest both differ from the snapshot and passes their comma-joined
 * paths to detach. An init call must come first, since detach relies on pid and agentJar.
 */
package org.norvivo.agent;

import com.sun.tools.attach.VirtualMachine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AgentManage {
	// jar包文件路径
	private static String agentJar;

	private static String classpath;

	private static ScheduledExecutorService scheduledExecutorService;

	// 文件上次修改时间
	private static Map<String, Long> fileLastModifiedTimeMap;

	// 文件md5值
	private static Map<String, String> fileMd5Map;

	protected static AgentListener agentListener;

	private static String pid;

	/**
	 * 初始化
	 * 
	 * @param isCheckClassFile 是否监测class文件修改，自动热更。
	 * @param agentJar         jar包文件路径
	 * @param classpath        class文件路径
	 * @param agentListener    热更后的监听实现类
	 */
	public static void init(boolean isCheckClassFile, String agentJar, String classpath, AgentListener agentListener) {
		AgentManage.agentJar = agentJar;
		AgentManage.classpath = classpath;
		AgentManage.agentListener = agentListener;
		String property = System.getProperties().getProperty("jdk.attach.allowAttachSelf");
		// Each check only prints a warning and init carries on regardless; because of the else-if
		// chain only the first failing check is reported.
		if (!"true".equals(property)) {
			new Exception("为了支持热更新，请在JVM 启动参数中设置 -Djdk.attach.allowAttachSelf=true").printStackTrace();
		} else if (agentJar == null || !new File(agentJar).exists()) {
			new Exception("jar文件不存在[" + agentJar + "]").printStackTrace();
		} else if (isCheckClassFile && (classpath == null || !new File(classpath).exists())) {
			new Exception("classpath文件不存在[" + classpath + "]").printStackTrace();
		}
		// The runtime name commonly has the form pid@host; the part before '@' is the id
		// VirtualMachine.attach needs, and without '@' the string "null" is stored.
		String name = ManagementFactory.getRuntimeMXBean().getName();
		int index = name.indexOf("@");
		// 获取进程
		pid = index > -1 ? name.substring(0, index).trim() : "null";
		// The executor null check means only the first init that enables checking builds the
		// snapshot and starts scanning; later calls just replace the jar, directory and listener
		// fields.
		if (isCheckClassFile && classpath != null && scheduledExecutorService == null) {
			fileLastModifiedTimeMap = new HashMap<>();
			fileMd5Map = new HashMap<>();
			getAllFileModifiedTimeAndMd5();
			// A daemon thread, so the scanner alone never keeps the JVM running.
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor((r) -> {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			});
			long delay = 10 * 1000;
			// Zero initial delay and a fixed delay: the first scan runs at once, the next ten
			// seconds after the previous one finishes, so scans never overlap.
			scheduledExecutorService.scheduleWithFixedDelay(() -> {
				acton();
			}, 0, delay, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * 初始化
	 */
	public static void init(String configFile) {
		Properties p = new Properties();
		InputStream is = null;
		boolean isCheckClassFile = false;
		String agentJar = null;
		String classpath = null;
		AgentListener agentListener = null;
		try {
			is = new FileInputStream(configFile);
			p.load(is);
			String checkClassFile = p.getProperty("isCheckClassFile");
			if (checkClassFile != null && checkClassFile.trim().length() > 0) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other text
				// leaves checking off.
				isCheckClassFile = Boolean.valueOf(checkClassFile.trim());
			}
			agentJar = p.getProperty("agentJar");
			if (agentJar != null && agentJar.trim().length() > 0) {
				agentJar = agentJar.trim();
			} else {
				// agentJar stays as read (null or blank), and init then reports the missing jar
				// again.
				new Exception("缺少配置【agentJar】").printStackTrace();
			}
			classpath = p.getProperty("classpath");
			if (classpath != null && classpath.trim().length() > 0) {
				classpath = classpath.trim();
			} else {
				classpath = null;
			}
			String agentListenerClass = p.getProperty("agentListener");
			if (agentListenerClass != null && agentListenerClass.trim().length() > 0) {
				agentListener = (AgentListener) Class.forName(agentListenerClass.trim()).getDeclaredConstructor().newInstance();
			}
		} catch (Exception e) {
			// Any failure above, such as a missing config file or a listener class without an
			// accessible no-argument constructor, is only printed; init below still runs with
			// whatever values were read before it.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		init(isCheckClassFile, agentJar, classpath, agentListener);
	}

	/**
	 * 定时执行
	 */
	private static void acton() {
		detach(getUpdateOptions());
	}

	/**
	 * 执行热更
	 */
	public static void detach(String options) {
		// Null means the scan found no changed files, so no attach happens.
		if (options != null) {
			try {
				// Attaches to this same process; loadAgent runs the jar's agentmain with options
				// as its argument, then detach releases the attach connection.
				VirtualMachine virtualMachine = VirtualMachine.attach(pid);
				virtualMachine.loadAgent(agentJar, options);
				virtualMachine.detach();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 执行热更
	 * 
	 * @param files class文件路径
	 */
	public static void detach(List<String> files) {
		StringBuilder sb = new StringBuilder();
		int len = files.size();
		for (int i = 0; i < len; i++) {
			sb.append(files.get(i)).append(",");
		}
		// An empty list leaves the builder empty, so nothing is attached; otherwise the trailing
		// comma is removed first.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
			detach(sb.toString());
		}
	}

	/**
	 * 判断需要替换的文件路径
	 */
	private static String getUpdateOptions() {
		String options = null;
		List<File> list = FileUtils.getAllFile(classpath, ".class");
		StringBuilder sb = new StringBuilder();
		int len = list.size();
		for (int i = 0; i < len; i++) {
			File file = list.get(i);
			if (checkFileIsUpdate(file)) {
				sb.append(file.getPath()).append(",");
			}
		}

		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
			options = sb.toString();
		}
		return options;
	}

	/**
	 * Builds the baseline and must run before the first scan, because checkFileIsUpdate ignores
	 * any path missing from these maps.
	 */
	private static void getAllFileModifiedTimeAndMd5() {
		List<File> list = FileUtils.getAllFile(classpath, ".class");
		int len = list.size();
		for (int i = 0; i < len; i++) {
			File file = list.get(i);
			String path = file.getPath();
			fileLastModifiedTimeMap.put(path, file.lastModified());
			fileMd5Map.put(path, FileUtils.getMD5(file));
		}
	}

	/**
	 * 检测当前文件是否是修改过的文件
	 */
	private static boolean checkFileIsUpdate(File file) {
		boolean isUpdate = false;
		String path = file.getPath();
		Long time = fileLastModifiedTimeMap.get(path);
		// A file is reported only if it was in the initial snapshot, its time differs and its MD5
		// changed; files added after init are never reported, and a touched but identical file is
		// skipped.
		if (time != null && file.lastModified() != time) {
			String md5 = FileUtils.getMD5(file);
			if (md5 != null && !md5.equals(fileMd5Map.get(path))) {
				// Only the digest is refreshed and the stored time keeps its init value, so once a
				// file's time has changed, every later scan recomputes its MD5.
				fileMd5Map.put(path, md5);
				isUpdate = true;
			}
		}
		return isUpdate;
	}

}
