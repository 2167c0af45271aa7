/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.webcommon;

/** Called by the client filter around each request of a calendar session. */
public abstract class BwCallback implements java.io.Serializable {
}
