package com.norvivo.core.network.generator;

import com.norvivo.core.service.shell.ShellExecutor;

import java.io.File;
import java.nio.file.FileSystems;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 编译 proto: 对 {protoRoot}/proto 下的 .proto 执行 protoc, java 代码输出到 {protoRoot}/java
 * (protoc 命令取系统属性 protoc, 默认 "protoc")
 */
public class ProtoShell {

	private static final Logger logger = LoggerFactory.getLogger(ProtoShell.class);

	/**
	 * Builds one shell command line and runs it through ShellExecutor. The exit code and the
	 * collected output lines are only logged, so a failed protoc run does not throw.
	 */
	public static void shell(String protoRoot) {
		String protoPath = FileSystems.getDefault().getPath(protoRoot, "proto").toString();
		String javaOut = FileSystems.getDefault().getPath(protoRoot, "java").toString();
		// Creates the output directory first because protoc expects the --java_out directory to
		// already exist.
		new File(javaOut).mkdirs();
		String command = System.getProperty("protoc", "protoc") + " --proto_path='" + protoPath + "' --java_out='" + javaOut + "' '" + protoPath + "'/*.proto";
		List<String> lines = new ArrayList<>();
		int code = ShellExecutor.execute(command, lines);
		logger.info("[" + command + "] = " + code + " " + lines);
	}
}
