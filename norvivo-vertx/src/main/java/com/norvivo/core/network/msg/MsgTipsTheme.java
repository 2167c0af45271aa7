/*
 * Declares five named theme constants: primary, success, error, warning, info.
 */
package com.norvivo.core.network.msg;

public enum MsgTipsTheme {

    primary,

    success,

    error,

    warning,

    info;
}
