/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calcorei;

/** Access to an event property kind (categories, locations, contacts). */
public interface EventProperties<T, K> {
}
