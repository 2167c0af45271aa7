package com.norvivo.core.common.exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 * A helper to the ExceptionUtil class.
 */
public class ExceptionResourceBundle extends PropertyResourceBundle
    implements Serializable {
  private static final String DEFAULT = "default";
  //--------------------------------------------------------------------------
  /**
   * Instantiate a new ExceptionResourceBundle from an InputStream.
   */
  public ExceptionResourceBundle(InputStream resourceStream) throws
      IOException {
    super(resourceStream);
  } // end ExceptionResourceBundle (InputStream)
  //--------------------------------------------------------------------------
  /**
   * Returns the message for the given ExceptionCode, or the default
   * message if the bundle has none for it.
   */
  public String getMessage(ExceptionCode code) {
    String message;
    try {
      // A code with no entry in the bundle falls back to the "default" message instead of failing.
      message = this.getString(code.getCode());
    } catch (MissingResourceException e) {
      message = null;
    } // end try
    if (message == null) {
      message = this.getMessage();
    } // end if

    return message;
  } // end getMessage (ExceptionCode)
  //--------------------------------------------------------------------------
  /**
   * Returns default message from resource bundle.
   */
  public String getMessage() {
    // Unlike getMessage(ExceptionCode), this throws MissingResourceException when the bundle has
    // no "default" entry.
    return this.getString(DEFAULT);
  } // end getMessage()
} // end ExceptionResourceBundle class definition
