/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.util;

/** The properties changed by an event update. */
public class ChangeTable implements java.io.Serializable {
}
