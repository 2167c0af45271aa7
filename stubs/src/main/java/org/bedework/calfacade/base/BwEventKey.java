/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.base;

/** The key of an event. */
public class BwEventKey implements java.io.Serializable {
}
