/*
 * Replaces System.err with a PrintStream whose overridden print and println overloads hand their
 * value to SystemPrintStream.error instead of writing to the wrapped stream. Both printf overloads
 * return this without any output. Overloads not overridden here keep PrintStream's own behaviour.
 */
package com.norvivo.core.config.print;

import java.io.PrintStream;
import java.util.Locale;

public class ErrPrintStream extends PrintStream {
	public ErrPrintStream(PrintStream err) {
		super(err);
	}

	/**
	 * The array goes through as an Object, not turned into text as print(char[]) does.
	 */
	public void println(char[] info) {
		SystemPrintStream.error(info);
	}

	public void println(double info) {
		SystemPrintStream.error(info);
	}

	public void println(float info) {
		SystemPrintStream.error(info);
	}

	/**
	 * String.valueOf turns a null string into the text "null".
	 */
	public void println(String info) {
		SystemPrintStream.error(String.valueOf(info));
	}

	public void println(Object info) {
		SystemPrintStream.error(info);
	}

	public void println(boolean info) {
		SystemPrintStream.error(info);
	}

	/**
	 * A bare println still makes one log call, with an empty message.
	 */
	public void println() {
		SystemPrintStream.error(String.valueOf(""));
	}

	public void println(char info) {
		SystemPrintStream.error(info);
	}

	public void println(int info) {
		SystemPrintStream.error(info);
	}

	public void println(long info) {
		SystemPrintStream.error(info);
	}

	/**
	 * print behaves like println: each call becomes its own log entry, so output is never built up
	 * across calls.
	 */
	public void print(float info) {
		SystemPrintStream.error(info);
	}

	public void print(long info) {
		SystemPrintStream.error(info);
	}

	public void print(int info) {
		SystemPrintStream.error(info);
	}

	public void print(char info) {
		SystemPrintStream.error(info);
	}

	public void print(boolean info) {
		SystemPrintStream.error(info);
	}

	public void print(Object info) {
		SystemPrintStream.error(info);
	}

	public void print(String info) {
		SystemPrintStream.error(String.valueOf(info));
	}

	/**
	 * A null array logs an empty message instead of throwing as PrintStream's own print(char[])
	 * would.
	 */
	public void print(char[] info) {
		SystemPrintStream.error(info == null ? "" : new String(info));
	}

	public void print(double info) {
		SystemPrintStream.error(info);
	}

	/**
	 * Formatted output is dropped, and the stream is returned so chained calls still work.
	 */
	public PrintStream printf(Locale l, String format, Object... args) {
		return this;
	}

	public PrintStream printf(String format, Object... args) {
		return this;
	}
}
