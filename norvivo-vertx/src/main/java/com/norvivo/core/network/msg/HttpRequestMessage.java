/*
 * Carries one public long field, _time_, read and written directly.
 */
package com.norvivo.core.network.msg;

public class HttpRequestMessage {

    public long _time_;
}
