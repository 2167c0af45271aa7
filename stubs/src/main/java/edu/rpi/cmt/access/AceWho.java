/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package edu.rpi.cmt.access;

/** Whom an access control entry is for. */
public class AceWho implements java.io.Serializable {
}
