/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package edu.rpi.cmt.access;

/** An access control entry. */
public class Ace implements java.io.Serializable {
}
