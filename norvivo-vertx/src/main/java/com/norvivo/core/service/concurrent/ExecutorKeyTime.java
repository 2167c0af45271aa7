/*
 * Holds one key's assigned worker index and its last-use time in milliseconds.
 */
package com.norvivo.core.service.concurrent;

public class ExecutorKeyTime {

    protected Object key;

    protected int index;

    protected long time;
}
