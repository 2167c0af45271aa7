/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.filter;

/** A filter on events. */
public class BwFilter implements java.io.Serializable {
}
