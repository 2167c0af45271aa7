/*
 * Replaces System.out with a PrintStream whose overridden print and println overloads pass their
 * value to SystemPrintStream.info instead of the wrapped stream. The printf overloads return this
 * and write nothing.
 */
package com.norvivo.core.config.print;

import java.io.PrintStream;
import java.util.Locale;

public class OutPrintStream extends PrintStream {
	public OutPrintStream(PrintStream out) {
		super(out);
	}

	/**
	 * The array is passed as an Object, unlike print(char[]), which converts it to text.
	 */
	public void println(char[] info) {
		SystemPrintStream.info(info);
	}

	public void println(double info) {
		SystemPrintStream.info(info);
	}

	public void println(float info) {
		SystemPrintStream.info(info);
	}

	/**
	 * A null string arrives as the text "null".
	 */
	public void println(String info) {
		SystemPrintStream.info(String.valueOf(info));
	}

	public void println(Object info) {
		SystemPrintStream.info(info);
	}

	public void println(boolean info) {
		SystemPrintStream.info(info);
	}

	/**
	 * An empty println still yields one info entry with an empty message.
	 */
	public void println() {
		SystemPrintStream.info(String.valueOf(""));
	}

	public void println(char info) {
		SystemPrintStream.info(info);
	}

	public void println(int info) {
		SystemPrintStream.info(info);
	}

	public void println(long info) {
		SystemPrintStream.info(info);
	}

	/**
	 * Each print is logged separately, exactly as println is, with no line buffering.
	 */
	public void print(float info) {
		SystemPrintStream.info(info);
	}

	public void print(long info) {
		SystemPrintStream.info(info);
	}

	public void print(int info) {
		SystemPrintStream.info(info);
	}

	public void print(char info) {
		SystemPrintStream.info(info);
	}

	public void print(boolean info) {
		SystemPrintStream.info(info);
	}

	public void print(Object info) {
		SystemPrintStream.info(info);
	}

	public void print(String info) {
		SystemPrintStream.info(String.valueOf(info));
	}

	/**
	 * null becomes an empty message rather than a NullPointerException.
	 */
	public void print(char[] info) {
		SystemPrintStream.info(info == null ? "" : new String(info));
	}

	public void print(double info) {
		SystemPrintStream.info(info);
	}

	/**
	 * Nothing is logged for formatted output, and returning this keeps call chains working.
	 */
	public PrintStream printf(Locale l, String format, Object... args) {
		return this;
	}

	public PrintStream printf(String format, Object... args) {
		return this;
	}
}
