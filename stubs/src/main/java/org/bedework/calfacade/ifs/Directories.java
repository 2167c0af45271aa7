/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.ifs;

/** A directory of users and groups. */
public interface Directories {
}
