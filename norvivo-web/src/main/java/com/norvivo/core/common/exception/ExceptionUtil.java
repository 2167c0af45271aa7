package com.norvivo.core.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helper for the nesting exceptions: keeps the stack traces of the causes as text.
 *
 */
public class ExceptionUtil {
	//--------------------------------------------------------------------------
	/**
	 * Returns the given stack trace text with the cause's stack trace appended,
	 * or the cause's stack trace alone when the text is null.
	 */
	public String nestStackTrace (String stackTrace, Throwable cause) {
		StringWriter out = new StringWriter ();
		PrintWriter writer = new PrintWriter (out);
		// A null cause throws NullPointerException; only the stack trace text may be null.
		cause.printStackTrace (writer);
		writer.flush ();
		if (stackTrace == null) {
			return out.toString ();
		} // end if
		// The given text comes first, joined to the cause's trace by one newline.
		return stackTrace + "\n" + out.toString ();
	} // end nestStackTrace (String, Throwable)
} // end ExceptionUtil class definition
