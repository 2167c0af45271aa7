/*
 * Replacement for the JDBF exception (outside library, not served): only the members this project
 * calls.
 */
package com.svcon.jdbf;

public class JDBFException extends Exception {
	public JDBFException(String message) {
		super(message);
	}

	public JDBFException(Throwable cause) {
		super(cause);
	}
}
