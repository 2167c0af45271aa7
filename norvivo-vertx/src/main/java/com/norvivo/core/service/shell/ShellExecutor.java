/*
 * Runs a command through sh -c with stderr merged into stdout, adds each output line to the
 * caller's list, and returns the exit code, or -1 when starting, reading or waiting fails.
 */
package com.norvivo.core.service.shell;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * 执行 shell 命令, 输出按行加入 lines
 */
public class ShellExecutor {

	/**
	 * 依次执行多条命令(同一个 shell, 前一条成功才执行下一条)
	 */
	public static int execute(String[] commands, List<String> lines) {
		return execute(String.join(" && ", commands), lines);
	}

	public static int execute(String command, List<String> lines) {
		try {
			Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
			}
			// Output is read to the end before waiting, so the process cannot stall on a full
			// output pipe.
			return process.waitFor();
		} catch (Exception e) {
			LoggerFactory.getLogger(ShellExecutor.class).error("执行[" + command + "]错误", e);
			return -1;
		}
	}
}
