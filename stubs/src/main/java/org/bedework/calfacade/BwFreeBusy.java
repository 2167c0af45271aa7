/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** Free-busy time of a principal. */
public class BwFreeBusy implements java.io.Serializable {
}
