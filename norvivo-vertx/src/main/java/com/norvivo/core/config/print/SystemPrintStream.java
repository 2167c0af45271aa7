/*
 * Turns console output into SLF4J log entries. init installs the two redirect streams around the
 * streams saved in out and err. Each redirected call runs info or error, which searches the stack
 * for a frame matching getStackTraceElement's rule. Output from a log4j frame goes unchanged to
 * the saved stream. Any other match is logged under that frame's class with its method and line.
 * When no frame matches, the bare text is logged under this class.
 */
package com.norvivo.core.config.print;

import java.io.PrintStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemPrintStream {
	private static final Logger logger = LoggerFactory.getLogger(SystemPrintStream.class);
	private static final String packName = SystemPrintStream.class.getPackage().getName();
	private static final String loggerName = "org.apache.logging.log4j";
	/**
	 * info and error write to these directly, so they must remain the original streams; if they
	 * held the redirect streams, the log4j branch would call back into info or error.
	 */
	public static PrintStream out = System.out;
	public static PrintStream err = System.err;

	public static void init() {
		PrintStream ps = new OutPrintStream(out);
		PrintStream pe = new ErrPrintStream(err);
		System.setOut(ps);
		System.setErr(pe);
	}

	/**
	 * Walks the current stack to find the first frame whose class is in this package or in the
	 * log4j package, skipping the three redirect classes; returns null when no frame matches.
	 */
	private static StackTraceElement getStackTraceElement() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		StackTraceElement se = null;
		// The loop keeps the first match from the top of the stack, that is, the innermost
		// matching frame.
		for (int index = 0; index < stackTrace.length; index++) {
			StackTraceElement st = stackTrace[index];
			if (
				(st.getClassName().startsWith(packName)
					|| st.getClassName().startsWith(loggerName)
				)
				&& !st.getClassName().equalsIgnoreCase(ErrPrintStream.class.getName())
				&& !st.getClassName().equalsIgnoreCase(SystemPrintStream.class.getName())
				&& !st.getClassName().equalsIgnoreCase(OutPrintStream.class.getName())
			) {
				se = stackTrace[index];
				break;
			}
		}
		return se;
	}

	public static void info(Object info) {
		StackTraceElement se = getStackTraceElement();
		if (se != null) {
			// log4j's own console output is written straight out, so it never goes back into a
			// logger.
			if (se.getClassName().startsWith(loggerName)) {
				out.println(info);
			} else {
				try {
					Logger logger = LoggerFactory.getLogger(se.getClassName());
					logger.info(String.format("Out (%s:%sL) - %s", se.getMethodName(), se.getLineNumber(), info));
				} catch (Exception e) {
					// The local logger is out of scope in the catch, so this is the class's static
					// logger.
					logger.error("", e);
				}
			}
		} else {
			// With no matching frame there is no method or line prefix, just the text.
			Logger logger = LoggerFactory.getLogger(SystemPrintStream.class);
			logger.info(String.valueOf(info));
		}
	}

	public static void error(Object info) {
		StackTraceElement se = getStackTraceElement();
		if (se != null) {
			// Uses startsWith here, as info does on the same name.
			if (se.getClassName().startsWith(loggerName)) {
				err.println(info);
			} else {
				try {
					Logger logger = LoggerFactory.getLogger(se.getClassName());
					// Same message shape as info, with an "Err" prefix and error level.
					logger.error(String.format("Err (%s:%sL) - %s", se.getMethodName(), se.getLineNumber(), info));

				} catch (Exception e) {
					logger.error("", e);
				}
			}
		} else {
			Logger logger = LoggerFactory.getLogger(SystemPrintStream.class);
			logger.error(String.valueOf(info));
		}
	}
}
