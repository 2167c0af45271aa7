/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade;

/** How recurring events are handed out. */
public class RecurringRetrievalMode implements java.io.Serializable {
}
